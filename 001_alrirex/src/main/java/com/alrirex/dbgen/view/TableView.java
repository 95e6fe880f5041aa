/*
 * Editing panel for one Table, with a General tab of three name fields, a Fields tab holding a
 * JTable and add and delete buttons, and a Relations tab that only shows a label. Each name field
 * reports its text with an id to setField, which writes the matching Table property. setTable
 * loads a table into the fields, gives the JTable a new TableFieldsModel on it and installs the
 * shared type editor. The buttons lead to actionPerformed, which changes the table's field list
 * and then selects a row. Components come from getters that create them on first use, so
 * initialize and setTable work in either order.
 */
package com.alrirex.dbgen.view;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import com.alrirex.dbgen.DbGenPro;
import com.alrirex.dbgen.Debug;
import com.alrirex.dbgen.Field;
import com.alrirex.dbgen.Table;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TableView extends JPanel 
       implements TextFieldListener, ActionListener {

  JTabbedPane tab;
  JPanel generalPanel;
  JPanel fieldsPanel;
  JPanel relationsPanel;
  TextField tableNameField;
  TextField classNameField;
  TextField packageNameField;
  /**
   * Ids given to the text fields and matched by the cases in setField.
   */
  protected final static int TABLE_NAME_FIELD = 1;
  protected final static int CLASS_NAME_FIELD = 2;
  protected final static int PACKAGE_NAME_FIELD = 3;
  protected final static int OUTPUT_DIRECTORY_FIELD = 4;
  Table currentTable;
  JTable fieldsTable;
  JButton addFieldButton;
  JButton deleteFieldButton;
  /**
   * One combo box editor, listing every entry of FieldTypes, serves every model that setTable
   * installs.
   */
  TableCellEditor cellEditor = new DefaultCellEditor(Util.createFieldTypesComboBox());

  public TableView() {
    initialize();
  }

  /**
   * Changes the field list according to which button fired, leaving in sel the row to select
   * afterwards.
   */
  public void actionPerformed(ActionEvent event) {
    JButton button = (JButton)event.getSource();
    int sel;
    if (button == addFieldButton) {
      // The count before adding becomes the row selected after: with 3 fields, row 3 is selected.
      sel = getTable().getFields().size();
      // When DbGenPro.level is 1, a table with 8 fields refuses a ninth and nothing changes.
      if (DbGenPro.level == 1 && sel >= 8) {
        JOptionPane.showMessageDialog(this,
            "Sorry, cannot add more than " + 8 + " fields in\nthis DbGen Lite version.",
            "DbGen Message", 
            JOptionPane.ERROR_MESSAGE);
        return;
      }
      getTable().addDefaultField();
    }
    else if (button == deleteFieldButton) {
      sel = getFieldsTable().getSelectedRow();
      // With no row selected there is nothing to delete.
      if (sel < 0) return;
      // Deleting row 3 of 4 leaves 3 rows, so the step below selects row 2; deleting the only
      // field leaves sel at -1.
      getTable().deleteField(getTable().getField(sel));
      //the last row was deleted: select the new last row
      if (sel == getTable().getFields().size()) sel--;
    }
    else {
      // Any other source throws, since this panel listens only to its two buttons.
      throw new RuntimeException("BUG: Cannot find action button " + event);
    }
    Debug.println("Selecting row " + sel);
    // Nothing is selected when sel is -1, after the last remaining field was deleted.
    if (sel >= 0) getFieldsTable().setRowSelectionInterval(sel, sel);
  }

  public TextField getClassNameField() {
    if (classNameField == null) {
      try {
        classNameField = new TextField();
        // Registering this panel with its id makes Enter or focus loss in the field call setField
        // with CLASS_NAME_FIELD.
        classNameField.addSetFieldListener(this, CLASS_NAME_FIELD);
      } catch (Throwable e) {
        System.err.println("Exception creating classNameField property.");
      }
    }
    return classNameField;
  }

  public JPanel getFieldsPanel() {
    if (fieldsPanel == null) {
      try {
        fieldsPanel = new JPanel();
      } catch (Throwable e) {
        System.err.println("Exception creating fieldsPanel property.");
      }
    }
    return fieldsPanel;
  }

  public JTable getFieldsTable() {
    if (fieldsTable == null) {
      try {
        // The table has no model of fields until setTable installs one.
        fieldsTable = new JTable();
      } catch (Throwable e) {
        System.err.println("Exception creating fieldsTable property.");
      }
    }
    return fieldsTable;
  }

  public JPanel getGeneralPanel() {
    if (generalPanel == null) {
      try {
        generalPanel = new JPanel();
      } catch (Throwable e) {
        System.err.println("Exception creating generalPanel property.");
      }
    }
    return generalPanel;
  }

  public TextField getPackageNameField() {
    if (packageNameField == null) {
      try {
        packageNameField = new TextField();
        packageNameField.addSetFieldListener(this, PACKAGE_NAME_FIELD);
      } catch (Throwable e) {
        System.err.println("Exception creating packageNameField property.");
      }
    }
    return packageNameField;
  }

  public JPanel getRelationsPanel() {
    if (relationsPanel == null) {
      try {
        relationsPanel = new JPanel();
      } catch (Throwable e) {
        System.err.println("Exception creating relationsPanel property.");
      }
    }
    return relationsPanel;
  }

  public JTabbedPane getTab() {
    if (tab == null) {
      try {
        tab = new JTabbedPane();
      } catch (Throwable e) {
        System.err.println("Exception creating tab property.");
      }
    }
    return tab;
  }

  /**
   * Without an earlier setTable, edits and button actions go to an empty Table made here.
   */
  public Table getTable() {
    if (currentTable == null) {
      try {
        currentTable = new Table();
      } catch (Throwable e) {
        System.err.println("Exception creating table property.");
      }
    }
    return currentTable;
  }

  public TextField getTableNameField() {
    if (tableNameField == null) {
      try {
        tableNameField = new TextField();
        tableNameField.addSetFieldListener(this, TABLE_NAME_FIELD);
      } catch (Throwable e) {
        System.err.println("Exception creating tableNameField property.");
      }
    }
    return tableNameField;
  }

  public void initialize() {
    // Each component gets its own row: odd rows hold labels and even rows the text fields, and
    // from row 3 on each label gets a wider top gap.
    int i = 0;
    JPanel general = getGeneralPanel();
    JPanel pane;
    JScrollPane scroll;

    GridBagConstraints c = new GridBagConstraints();
    general.setLayout(new GridBagLayout());
    Util.addGridBagComponent(general, c, ++i, new JLabel("Table Name"));
    Util.addGridBagComponent(general, c, ++i, getTableNameField());
    Util.addGridBagComponent(general, c, ++i, new JLabel("Class Name"));
    Util.addGridBagComponent(general, c, ++i, getClassNameField());
    Util.addGridBagComponent(general, c, ++i, new JLabel("Package Name (overrides project setting)"));
    Util.addGridBagComponent(general, c, ++i, getPackageNameField());

    pane = getFieldsPanel();
    pane.setLayout(new BorderLayout());
    scroll = new JScrollPane(getFieldsTable());
    JPanel buttons = new JPanel(new GridLayout(1, 2));
    buttons.add(addFieldButton = new JButton("Add Data Field"));
    buttons.add(deleteFieldButton = new JButton("Delete Data Field"));
    addFieldButton.addActionListener(this);
    deleteFieldButton.addActionListener(this);
    // String constraints name the BorderLayout regions.
    pane.add("Center", scroll);
    pane.add("South", buttons);

    // pane now holds the relations panel, which is also what the third tab gets.
    pane = getRelationsPanel();
    pane.setLayout(new BorderLayout());
    pane.add("Center", new JLabel("Not available yet.", JLabel.CENTER));

    // The local tab hides the field, but the getter returns the same object.
    JTabbedPane tab = getTab();
    tab.addTab("General", null, general);
    tab.addTab("Fields", null, getFieldsPanel());
    tab.addTab("Relations", null, pane);

    setLayout(new BorderLayout());
    add("Center", tab);
  }

  /**
   * Sends a text field's value to the table property that its id selects; an unknown id throws.
   */
  public void setField(int id, String value) {
    switch(id) {
      case TABLE_NAME_FIELD:
        getTable().setTableName(value);
        break;
      case CLASS_NAME_FIELD:
        getTable().setClassName(value);
        break;
      case PACKAGE_NAME_FIELD:
        getTable().setPackageName(value);
        break;
      default:
        throw new RuntimeException("BUG: Cannot set table field id="+id+" value="+value);
    }
  }

  /**
   * Fills the name fields from AValue and gives the fields table a new model on it each time. Text
   * still being edited goes to the previous table first, since the field loses the focus only after
   * this switch.
   */
  public void setTable(Table AValue) {
    Table oldValue = currentTable;
    if (oldValue != null) {
      if (getTableNameField().isFocusOwner()) getTableNameField().callTextFieldListener();
      if (getClassNameField().isFocusOwner()) getClassNameField().callTextFieldListener();
      if (getPackageNameField().isFocusOwner()) getPackageNameField().callTextFieldListener();
    }
    currentTable = AValue;
    // Goes to listeners registered on this panel.
    firePropertyChange("table", oldValue, AValue);
    getTableNameField().setText(AValue.getTableName());
    getClassNameField().setText(AValue.getClassName());
    getPackageNameField().setText(AValue.getPackageName());
    // Each new model registers itself with AValue as a field listener.
    getFieldsTable().setModel(new TableFieldsModel(AValue));
    // Column 2 reports FieldType once there are rows, so its cells use the type combo box editor.
    getFieldsTable().setDefaultEditor(FieldType.class, cellEditor);
    // One selected row at a time, so the delete button acts on a single field.
    getFieldsTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  /**
   * Builds a five-field sample table and shows it in its own frame; args are not read.
   */
  public static void test(String[] args) {
    Table t = new Table();
    t.setPackageName("com.alrirex.test");
    t.setClassName("Zip");
    t.setTableName("zip");
    t.addField(new Field(true, "zip_code", java.sql.Types.VARCHAR, 10, 0));
    t.addField(new Field(false, "state_code", java.sql.Types.CHAR, 2, 0));
    t.addField(new Field(false, "city_name", java.sql.Types.VARCHAR, 30, 0));
    t.addField(new Field(false, "county_name", java.sql.Types.VARCHAR, 30, 0));
    t.addField(new Field(false, "county_code", java.sql.Types.VARCHAR, 4, 0));

    JFrame frame = new JFrame("TableView Test");
    TableView view = new TableView();
    view.setTable(t);
    frame.getContentPane().add(view);
    frame.pack();
    frame.show();
  }

}
