package com.alrirex.dbgen;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Vector;

/**
 * Holds a schema's tables, kept sorted by name, and the relations between them. It fires bean
 * property changes and table added/deleted events.
 */
public class Project implements Serializable
{

Vector fieldTables;
/**
 * This field is transient, so it is null after deserialization until addPropertyChangeListener
 * or firePropertyChange recreates it.
 */
protected transient PropertyChangeSupport propertyChange =
    new PropertyChangeSupport(this);
protected transient Vector aTableChangedListener;
String fieldProjectName="";
String fieldDefaultPackageName="";
String fieldOutputDirectory="";
Vector fieldRelations;
Relation fieldRelationChange;
/**
 * Holds RELATION_ADDED or RELATION_DELETED after the first relation change, and 0 before it.
 */
byte fieldRelationChangeType=0;
public final static byte RELATION_ADDED = 1;
public final static byte RELATION_DELETED = 2;

int fieldTargetDatabase;
/**
 * Project, Relation and Table all share this value. Changing it stops previously serialized
 * projects from loading.
 */
public final static long serialVersionUID = 1002;


public Project() {
    super();
}
public Project(String name) {
    super();
    setProjectName(name);
}
/**
 * Rebuilds the support object, which a deserialized project does not have.
 */
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
    if(propertyChange == null) {
        propertyChange = new PropertyChangeSupport(this);
    }
    propertyChange.addPropertyChangeListener(listener);
}
/**
 * The change type is set before setRelationChange so that "relationChange" listeners read the
 * matching type. PropertyChangeSupport skips equal non-null values, so re-adding the same relation
 * fires nothing.
 */
public void addRelation(Relation r) {
	if(fieldRelations == null)
		fieldRelations = new Vector();
	synchronized(fieldRelations) {
		fieldRelations.addElement(r);
	}
	fieldRelationChangeType = RELATION_ADDED;
	setRelationChange(r);
}
/**
 * Inserts before the first table whose toString() sorts after the new one, so equal names go after
 * existing ones. For example, with "A" and "C" present, "B" lands at index 1. Duplicates are
 * accepted.
 */
public void addTable(Table newTable) {
	// Keep 'fieldTables' sorted by table name.  Add the new table in the
	// appropriate spot;
	int addIdx = 0;
	Vector tablev = getTables();
	// compare with each existing table in 'fieldTables' until we have found one
	// whose name we should precede.
	for(;addIdx < tablev.size(); addIdx++) {
		Table t = (Table)tablev.elementAt(addIdx);
		if(newTable.toString().compareTo(t.toString()) < 0)
		break;
	}

	// The vector is changed in place, so only a TableAddedEvent is sent and no "tables" property
	// change.
	tablev.insertElementAt(newTable, addIdx);

	fireTableAdded(new TableAddedEvent(this, newTable));
}
public void addTableChangedListener(TableChangedListener aListener) {
	if(aTableChangedListener == null)
		aTableChangedListener = new Vector();
	aTableChangedListener.addElement(aListener);
}
/**
 * The type is set and the change is announced even when the relation was not in the list.
 */
public void deleteRelation(Relation r) {
	synchronized(fieldRelations) {
		fieldRelations.removeElement(r);
	};
	fieldRelationChangeType = RELATION_DELETED;
	setRelationChange(r);
}
/**
 * This method is called when you're deleting the table from the
 * vector of tables that make up the Schema.
 */
public void deleteTable(Table baddy) {
	Debug.println("Removing table " + baddy);
	// Only the first equal element is removed. Listeners are notified even if nothing was removed,
	// and relations that name this table are left as they are.
	getTables().removeElement(baddy);

	Debug.println("Notifying TableDelete Listeners...");
	fireTableDeleted(new TableDeletedEvent(this, baddy));
	Debug.println("Done");
}
public void firePropertyChange(String prop, Object oldval, Object newval) {
    if(propertyChange == null) {
        propertyChange = new PropertyChangeSupport(this);
    }
    propertyChange.firePropertyChange(prop, oldval, newval);
}
/**
 * Null entries in the listener list are skipped.
 */
protected void fireTableAdded(TableAddedEvent e) {
  if(aTableChangedListener == null)
      return;

  Vector listeners = (Vector)aTableChangedListener.clone();
  int size = listeners.size();

  Object listener = null;
  for(int i = 0; i < size; i++) {
     listener = listeners.elementAt(i);
     if(listener != null)
         ((TableChangedListener) listener).tableAdded(e);
  }
}
protected void fireTableDeleted(TableDeletedEvent e) {
  if(aTableChangedListener == null)
      return;

  Vector listeners = (Vector)aTableChangedListener.clone();
  int size = listeners.size();

  Object listener = null;
  for(int i = 0; i < size; i++) {
	  listener = listeners.elementAt(i);
	  if(listener != null) {
		  Debug.println("  sending TableDelete signal to " + listener);
		  ((TableChangedListener)listener).tableDeleted(e);
	  }
  }
}
/**
 * Getter method for de facto property member
 * @returns fieldDefaultPackageName
*/
public String getDefaultPackageName() {
	// A null value set through the setter reads back as an empty string, without firing a change.
	if(fieldDefaultPackageName == null) {
		try {
			fieldDefaultPackageName = new String();
		} catch (Throwable exception) {
			System.err.println("Exception creating defaultPackageName property.");
		}
	}
	return (fieldDefaultPackageName);
}
/**
 * Getter method for de facto property member
 * @returns fieldOutputDirectory
*/
public String getOutputDirectory() {
	if(fieldOutputDirectory == null) {
		try {
			fieldOutputDirectory = new String();
		} catch (Throwable exception) {
			System.err.println("Exception creating outputDirectory property.");
		}
	}
	return (fieldOutputDirectory);
}
/**
 * Returns the relations whose child is this exact Table instance, matched by reference. The result
 * is empty if there are none.
 */
public Vector getParentRelations(Table t) {
	Vector parents = new Vector();
	Vector relations = getRelations();
	for(int j=0; j<relations.size(); j++) {
		Relation r = (Relation)relations.elementAt(j);
		if(r.getChild()==t)
			parents.addElement(r);
	}
	return parents;
}
/**
 * Getter method for de facto property member
 * @returns fieldProjectName
*/
public String getProjectName() {
	if(fieldProjectName == null) {
		try {
			fieldProjectName = new String();
		} catch (Throwable exception) {
			System.err.println("Exception creating projectName property.");
		}
	}
	return (fieldProjectName);
}
/**
 * Get a vector of all the table in the Schema that are ready for generation.
 */
public Vector getReadyTables() {
    Vector v = new Vector();
    Vector tables = getTables();
    for(int i=0; i < tables.size(); i++) {
        Table t = (Table)tables.elementAt(i);
        if(t.isReadyForGeneration()) {
            v.addElement(t);
        }
    }
    return v;
}
/**
 * Getter method for de facto property member
 * @returns fieldRelationChange
*/
public Relation getRelationChange() {
	// If no relation has changed yet, an empty Relation is stored and returned without an event.
	if(fieldRelationChange == null) {
		try {
			fieldRelationChange = new Relation();
		} catch (Throwable exception) {
			System.err.println("Exception creating relationChange property.");
		}
	}
	return (fieldRelationChange);
}
public byte getRelationChangeType() {
	return fieldRelationChangeType;
}
/**
 * Getter method for de facto property member
 * @returns fieldRelations
*/
public Vector getRelations() {
	if(fieldRelations == null) {
		try {
			fieldRelations = new Vector();
		} catch (Throwable exception) {
			System.err.println("Exception creating relations property.");
		}
	}
	return (fieldRelations);
}
public Vector getTables() {
	if(fieldTables == null) {
		try {
			fieldTables = new Vector();
		} catch (Throwable exception) {
			System.err.println("Exception creating tables property.");
		}
	}
	return (fieldTables);
}
/**
 * Getter method for de facto property member
 * @returns fieldTargetDatabase
*/
public int getTargetDatabase() {
	return (fieldTargetDatabase);
}
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
    if(propertyChange != null)
        propertyChange.removePropertyChangeListener(listener);
}
public void removeTableChangedListener(TableChangedListener tcl) {
	if(aTableChangedListener != null)
		aTableChangedListener.removeElement(tcl);
}
/**
 * Setter method for de facto property member
 * @param aPropertyValue  fieldDefaultPackageName
*/
public void setDefaultPackageName(String aPropertyValue)
{
	String oldValue = this.fieldDefaultPackageName;
	this.fieldDefaultPackageName = aPropertyValue;
	firePropertyChange("defaultPackageName", oldValue, aPropertyValue);
}
/**
 * Setter method for de facto property member
 * @param aPropertyValue  fieldOutputDirectory
*/
public void setOutputDirectory(String aPropertyValue)
{
	String oldValue = this.fieldOutputDirectory;
	this.fieldOutputDirectory = aPropertyValue;
	firePropertyChange("outputDirectory", oldValue, aPropertyValue);
}
/**
 * Setter method for de facto property member
 * @param aPropertyValue  fieldProjectName
*/
public void setProjectName(String aPropertyValue)
{
	String oldValue = this.fieldProjectName;
	this.fieldProjectName = aPropertyValue;
	firePropertyChange("projectName", oldValue, aPropertyValue);
}
/**
 * Setter method for de facto property member
 * @param aPropertyValue  fieldRelationChange
*/
public void setRelationChange(Relation aPropertyValue)
{
	Relation oldValue = this.fieldRelationChange;
	this.fieldRelationChange = aPropertyValue;
	firePropertyChange("relationChange", oldValue, aPropertyValue);
}
/**
 * Setter method for de facto property member
 * @param aPropertyValue  fieldRelations
*/
public void setRelations(Vector aPropertyValue)
{
	Vector oldValue = this.fieldRelations;
	this.fieldRelations = aPropertyValue;
	firePropertyChange("relations", oldValue, aPropertyValue);
}
public void setTables(Vector v) {
    Vector oldTables = fieldTables;
    fieldTables = v;
    firePropertyChange("tables", oldTables, v);
}
/**
 * Setter method for de facto property member
 * @param aPropertyValue  fieldTargetDatabase
*/
public void setTargetDatabase(int aPropertyValue)
{
	int oldValue = this.fieldTargetDatabase;
	this.fieldTargetDatabase = aPropertyValue;
	// Values are boxed for PropertyChangeSupport, which fires nothing when the old and new values
	// are equal.
	firePropertyChange("targetDatabase", new Integer(oldValue), new Integer(aPropertyValue));
}
/**
 * Lists and sorting show the project by its name alone.
 */
public String toString() {
    return getProjectName();
}

/**
 * Produces "#(name package directory)", for example "#(Demo com.x out)".
 */
public String toStringRep() {
    return "#("+getProjectName()+" "+
                getDefaultPackageName()+" "+
                getOutputDirectory()+")";
}

}
