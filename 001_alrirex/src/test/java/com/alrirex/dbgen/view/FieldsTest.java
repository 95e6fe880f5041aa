/*
 * Edits a table's fields through the model behind the Fields tab and its Add and Delete buttons,
 * with the table taken from a fresh start with one project and one default table. The columns hold
 * the key flag, name, type, length and scale, in that order. The Lite edition stops at eight
 * fields.
 */
package com.alrirex.dbgen.view;

import com.alrirex.dbgen.Field;
import com.alrirex.dbgen.Gui;
import com.alrirex.dbgen.Table;
import com.alrirex.dbgen.action.ActionHolder;

import java.io.File;
import java.sql.Types;
import javax.swing.AbstractButton;
import javax.swing.table.TableModel;
import org.junit.Test;

import static org.junit.Assert.*;

/** The Fields tab of the table definition. */
public class FieldsTest {
  static TableView startWithTable() throws Exception {
    MainWindow win = Gui.start(new File(Gui.tempDir(), "p.dat"));
    Gui.act(ActionHolder.ADD_PROJECT);
    Gui.act(ActionHolder.ADD_TABLE);
    return win.getTableView();
  }

  @Test
  public void addEditAndDeleteFields() throws Exception {
    TableView view = startWithTable();
    Table t = view.getTable();
    AbstractButton add = Gui.button(view, "Add Data Field"), delete = Gui.button(view, "Delete Data Field");
    TableModel m = view.getFieldsTable().getModel();
    // The type column has class Object, and the view's own cellEditor edits it, as the check below
    // shows.
    assertEquals(Object.class, m.getColumnClass(2));
    // Delete with no fields at all must do nothing rather than fail.
    Gui.edt(delete::doClick);
    Gui.edt(() -> { add.doClick(); add.doClick(); });
    // New fields are named Field1, Field2 and so on, by position.
    assertEquals("Field1", t.getField(0).getName());
    assertEquals("Field2", t.getField(1).getName());
    assertSame(view.cellEditor, view.getFieldsTable().getCellEditor(0, 2));

    Gui.edt(() -> {
      m.setValueAt(Boolean.TRUE, 0, 0);
      m.setValueAt("SSN", 0, 1);
      m.setValueAt(Integer.valueOf(12), 0, 3);
      // Choosing DECIMAL fills in length 19 and scale 4.
      m.setValueAt(new FieldType(Types.DECIMAL), 1, 2);
    });
    Field f0 = t.getField(0), f1 = t.getField(1);
    assertTrue(f0.getIsKey());
    assertEquals("SSN", f0.getName());
    assertEquals(12, f0.getLength());
    assertEquals(Types.DECIMAL, f1.getType());
    assertEquals(19, f1.getLength());
    assertEquals(4, f1.getScale());
    Gui.edt(() -> {
      // A scale given as the string "2" is taken; the length "x" is ignored, so the length stays
      // 19; switching to NUMERIC keeps both values.
      m.setValueAt("2", 1, 4);
      m.setValueAt("x", 1, 3);
      m.setValueAt(new FieldType(Types.NUMERIC), 1, 2);
    });
    assertEquals(19, f1.getLength());
    assertEquals(2, f1.getScale());

    Gui.edt(() -> {
      view.getFieldsTable().setRowSelectionInterval(0, 0);
      // Deleting the selected first row leaves f1, which moves to index 0.
      delete.doClick();
    });
    assertEquals(1, t.getFields().size());
    assertSame(f1, t.getField(0));
    assertEquals(1, m.getRowCount());
    // A second click removes the remaining row as well.
    Gui.edt(delete::doClick);
    assertEquals(0, m.getRowCount());
  }

  @Test
  public void liteEditionRefusesANinthField() throws Exception {
    TableView view = startWithTable();
    AbstractButton add = Gui.button(view, "Add Data Field");
    // Eight adds succeed; the ninth is refused with a message and the field count stays at 8.
    Gui.edt(() -> { for (int i = 0; i < 8; i++) add.doClick(); });
    Gui.shown.clear();
    Gui.edt(add::doClick);
    assertEquals(8, view.getTable().getFields().size());
    assertTrue(Gui.shown.get(0).contains("cannot add more than 8 fields"));
  }
}
