/*
 * Tree node that carries a Table as its user object, so a JTree shows the table through the node.
 * setTable stores the table, announces the "table" property, makes the table the user object and
 * registers the node to hear the table's property changes, which propertyChange ignores. getTable
 * creates an empty Table when none was set.
 */
package com.alrirex.dbgen.view;

import javax.swing.tree.DefaultMutableTreeNode;
import com.alrirex.dbgen.Table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class TableTreeNode extends DefaultMutableTreeNode
       implements PropertyChangeListener {

  Table currentTable;
  protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);

  public TableTreeNode() {
  }

  /**
   * AValue must be a non-null Table: another type fails the cast, and null fails in setTable.
   */
  public TableTreeNode(Object AValue) {
    super(AValue);
    setTable((Table)AValue);
  }

  public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyChange.addPropertyChangeListener(listener);
  }

  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    propertyChange.firePropertyChange(propertyName, oldValue, newValue);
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

  public void propertyChange(PropertyChangeEvent event) {
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChange.removePropertyChangeListener(listener);
  }

  public void setTable(Table AValue) {
    Table oldValue = currentTable;
    currentTable = AValue;
    firePropertyChange("table", oldValue, AValue);
    // The tree shows the user object, so replacing it makes the node display the new table.
    setUserObject(AValue);
    AValue.addPropertyChangeListener(this);
  }
}
