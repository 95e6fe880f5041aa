package com.alrirex.dbgen.view;

/*
  TextField listener. The TextField passes its id so the listener
  knows which field the value came from.
*/
public interface TextFieldListener {

  /**
   * id is the one given to addSetFieldListener; value is the field's whole text.
   */
  public void setField(int id, String value);

}
