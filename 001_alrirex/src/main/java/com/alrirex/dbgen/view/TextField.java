/*
 * Text field that hands its text, with a fixed id, to one TextFieldListener when Enter is pressed
 * or when it loses focus, and selects all of its text when it gains focus. addSetFieldListener
 * must be called first, since callTextFieldListener calls the listener with no null check.
 */
package com.alrirex.dbgen.view;

import javax.swing.JTextField;
import javax.swing.text.Document;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class TextField extends JTextField
       implements ActionListener, FocusListener {

  protected transient TextFieldListener listener;
  /**
   * Passed back to the listener so it can tell which field the text came from.
   */
  protected transient int id;

  public TextField() {
    super();
  }
  public TextField(int columns) {
    super(columns);
  }
  public TextField(Document doc, String text, int columns) {
    super(doc, text, columns);
  }
  public TextField(String text) {
    super(text);
  }
  public TextField(String text, int columns) {
    super(text, columns);
  }


  /**
   * A second call replaces the listener but adds this object again as action and focus listener,
   * so each event would report twice.
   */
  public void addSetFieldListener(TextFieldListener AListener, int id) {
    listener = AListener;
    this.id = id;
    addActionListener(this);
    addFocusListener(this);
  }
  public void actionPerformed(ActionEvent e) {
    callTextFieldListener();
  }
  public void focusGained(FocusEvent e) {
    selectAll();
  }
  public void focusLost(FocusEvent e) {
    callTextFieldListener();
  }

  public void callTextFieldListener() {
    listener.setField(id, getText());
  }
}
