/*
 * Shows a Table's field list as a five-column Swing table model, one row per Field: key, name,
 * type, length and scale. Reads come live from the table's field vector, and setValueAt writes
 * edits straight into the Field objects. The model registers with its table as a field listener,
 * and answers every addition or deletion with one event that makes the JTable rebuild its rows and
 * header. isCellEditable looks at the row's type code to decide whether the length and scale cells
 * take edits.
 */
package com.alrirex.dbgen.view;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import com.alrirex.dbgen.Debug;
import com.alrirex.dbgen.Field;
import com.alrirex.dbgen.FieldAddedEvent;
import com.alrirex.dbgen.FieldChangedListener;
import com.alrirex.dbgen.FieldDeletedEvent;
import com.alrirex.dbgen.FieldTypes;
import com.alrirex.dbgen.Table;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class TableFieldsModel extends AbstractTableModel 
       implements FieldChangedListener {

  /**
   * Shown table; getTable creates an empty Table on first use if none was set.
   */
  Table currentTable;
  protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
  /**
   * Header order matches the column numbers used by the switches in getValueAt and setValueAt.
   */
  protected final static String[] columns = new String[] {"Key", "Name", "Type", "Length", "Scale"};

  public TableFieldsModel() {
  }

  /**
   * AValue must not be null, since setTable calls a method on it.
   */
  public TableFieldsModel(Table AValue) {
    setTable(AValue);
  }

  public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyChange.addPropertyChangeListener(listener);
  }

  public void fieldAdded(FieldAddedEvent event) {
    refresh();
  }

  public void fieldDeleted(FieldDeletedEvent event) {
    refresh();
  }

  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    propertyChange.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * The class of a column is that of row 0's value, so Length and Scale report Integer or String
   * depending on the first field's type. JTable picks the Type column's editor from this. With no
   * fields, every column reports Object.
   */
  public Class getColumnClass(int i) {
    if (getRowCount() == 0) return super.getColumnClass(i);
    return getValueAt(0, i).getClass();
  }

  public int getColumnCount() {
    return columns.length;
  }

  public String getColumnName(int i) {
    return columns[i];
  }

  public int getRowCount() {
    // Counted anew on each call from the table's vector, so the count reflects adds and deletes at
    // once.
    return getTable().getFields().size();
  }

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

  public Object getValueAt(int row, int col) {
    Field f = (Field)getTable().getFields().elementAt(row);
    int t = f.getType();
    // These flags decide whether columns 3 and 4 show the number or an empty string; a field whose
    // type has no scale shows "" under Scale.
    boolean hasLength = FieldTypes.getHasLength(t);
    boolean hasScale = FieldTypes.getHasScale(t);
    switch (col) {
      case 0: //iskey
        return new Boolean(f.getIsKey());
      case 1: //name
        return new String(f.getName());
      case 2: //type
        // Wrapping the code in FieldType gives this column the class for which TableView registers
        // its type combo box editor.
        return new FieldType(f.getType());
      case 3: //length
        return (hasLength)? new Integer(f.getLength()) : new String("");
      case 4: //scale
        return (hasScale)? new Integer(f.getScale()) : new String("");
    }
    // Reached only for a column outside 0 to 4.
    return null;
  }

  public boolean isCellEditable(int r, int c) {
    // Key, name and type can always be edited; length and scale depend on the type below.
    if (c < 3) return true;
    // Fixed-size types allow neither, BINARY, VARBINARY, CHAR and VARCHAR allow length only,
    // NUMERIC and DECIMAL allow both; a CHAR row gives true for column 3 and false for column 4.
    switch(((FieldType)getValueAt(r,2)).getType()) {
      case java.sql.Types.BIT:
      case java.sql.Types.TINYINT:
      case java.sql.Types.LONGVARBINARY:
      case java.sql.Types.LONGVARCHAR:
      case java.sql.Types.INTEGER:
      case java.sql.Types.BIGINT:
      case java.sql.Types.SMALLINT:
      case java.sql.Types.FLOAT:
      case java.sql.Types.REAL:
      case java.sql.Types.DOUBLE:
      case java.sql.Types.DATE:
      case java.sql.Types.TIME:
      case java.sql.Types.TIMESTAMP:
      case java.sql.Types.OTHER:
        return false;
      case java.sql.Types.BINARY:
      case java.sql.Types.VARBINARY:
      case java.sql.Types.CHAR:
      case java.sql.Types.VARCHAR:
        return (c==3);
      case java.sql.Types.NUMERIC:
      case java.sql.Types.DECIMAL:
        return true;
    }
    // A type code not listed above throws instead of returning an answer.
    throw new RuntimeException("BUG: TableFieldsModel.isCellEditable incomplete.");
  }

  public void refresh() {
    // With HEADER_ROW as the first row, JTable treats the event as a change of structure and
    // rebuilds its columns as well as its rows.
    fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW, TableModelEvent.HEADER_ROW));
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChange.removePropertyChangeListener(listener);
  }

  /**
   * Registers this model with the new table only after the "table" event has gone out, and leaves
   * the old one.
   */
  public void setTable(Table AValue) {
    Table oldValue = currentTable;
    // The old table stops calling this model, so events from it no longer refresh this view.
    if (oldValue != null) oldValue.removeFieldChangedListener(this);
    currentTable = AValue;
    firePropertyChange("table", oldValue, AValue);
    AValue.addFieldChangedListener(this);
  }

  public void setValueAt(Object aValue, int row, int col) {
    // aValue must not be null, since its class is printed here.
    Debug.println("Setting ("+row+","+col+") value to: "+aValue+"<"+aValue.getClass()+">");
    Field f = (Field)getTable().getFields().elementAt(row);
    int t;
    switch (col) {
      case 0: //iskey
        f.setIsKey((Boolean)aValue);
        break;
      case 1: //name
        f.setName((String)aValue);
        break;
      case 2: //type
        t = ((FieldType)aValue).getType();
        f.setType(t);
        // Switching to a type with a scale sets length 19 and scale 4 only if the scale is 0 or
        // less; a field already at scale 2 keeps its length and scale.
        if (FieldTypes.getHasScale(t) && f.getScale() < 1) {
          f.setLength(19); //default
          f.setScale(4); //default
        }
        break;
      case 3: //length
        try {
          // The edited value, a String or an Integer, is parsed from its text.
          f.setLength(Integer.parseInt(aValue.toString()));
        } catch (NumberFormatException e) {
          //not a number: keep the old length
        }
        break;
      case 4: //scale
        try {
          f.setScale(Integer.parseInt(aValue.toString()));
        } catch (NumberFormatException e) {
          //not a number: keep the old scale
        }
        break;
      default:
        // Any column outside 0 to 4 throws.
        throw new RuntimeException("BUG: TableFieldsModel.setValueAt() incomplete.");
    }
  }
}
