/*
 * Holds one table's name, generated class name, package name and an ordered list of Field objects.
 * Field additions and removals made through addField, deleteField and addDefaultField go to
 * FieldChangedListeners, while setter changes go out as bound property events. Project sorts
 * tables by toString and uses isReadyForGeneration to pick the tables that are ready.
 */
package com.alrirex.dbgen;

import com.alrirex.dbgen.view.Util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.sql.Types;
import java.util.EventObject;
import java.util.Vector;

public class Table implements Serializable
{
Vector fieldFields;
/**
 * Transient, so this is null after deserialization; addPropertyChangeListener and
 * firePropertyChange create it again on demand.
 */
protected transient PropertyChangeSupport propertyChange =
    new PropertyChangeSupport(this);
/**
 * This field is transient, so it is null after deserialization until addFieldChangedListener
 * or fireFieldChanged recreates it.
 */
protected transient Vector fieldChangedListeners = new Vector();
/**
 * With empty-string defaults the getters return "" rather than null for a new table, and a getter
 * also stores "" if a setter had put null.
 */
String fieldPackageName="";
String fieldClassName="";
String fieldTableName="";

/**
 * Initializers do not run for transient fields on deserialization, so this becomes 0, which
 * toString() shows by the table name as it does VIEW_TABLE_NAME.
 */
protected transient byte viewStyle = VIEW_TABLE_NAME;
/**
 * Static constants are not part of the serialized state; toString tests only for VIEW_CLASS_NAME.
 */
protected static final transient byte VIEW_TABLE_NAME = 1;
protected static final transient byte VIEW_CLASS_NAME = 2;
public static final long serialVersionUID = 1002;
public Table() {
    super();
}
public Table(String name) {
    super();
    setTableName(name);
}
public void addDefaultField() {
    // "Field" names start at 1 and increase until an unused "Field" name is found.
    int fieldCount = 1;
    String defaultName;
    // Example: with Field1 and Field3 present, Field1 is taken, so the count moves to 2; Field2 is
    // free and is used.
    while(true) {
        defaultName = "Field"+fieldCount;
        if(fieldExists(defaultName))
            fieldCount++;
        else
            break;
    }
    addField(new Field(false, defaultName, Types.VARCHAR, 1, 0));
}
/**
 * Appends without checking for a duplicate name; only addDefaultField avoids name clashes.
 */
public void addField(Field f) {
	getFields().addElement(f);
	fireFieldChanged(f, true/*addition*/);
}
/**
 * This lock is shared with the copy step in fireFieldChanged, so a listener added during a
 * dispatch hears only later events.
 */
public synchronized void addFieldChangedListener(FieldChangedListener l) {
	if(fieldChangedListeners == null)
		fieldChangedListeners = new Vector();
	fieldChangedListeners.addElement(l);
}
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
    if(propertyChange == null) {
        propertyChange = new PropertyChangeSupport(this);
    }
    propertyChange.addPropertyChangeListener(listener);
}
/**
 * The deleted event fires even when f was not in the list, because the result of removeElement is
 * not checked.
 */
public void deleteField(Field f) {
	getFields().removeElement(f);
	fireFieldChanged(f, false/*addition*/);
}
public void dump() {
    Debug.println("** Dumping Table "+getTableName()+" **");
    Debug.println("Class Name = "+getClassName());
    Debug.println("Package Name = "+getPackageName());
    for(int i=0; i < getFields().size(); i++) {
        Field f = (Field)getFields().elementAt(i);
        Debug.println(
            (i+1)+". "+           
            ((f.getIsKey())?"<Key> ":"")+
            f.getName()+", "+FieldTypes.id2string(f.getType())+", "+f.getLength()+", "+f.getScale()
        );
    }
}
/**
 * Uses an exact, case-sensitive equals on Field.getName, so "field1" does not block Field1.
 */
protected boolean fieldExists(String name) {
    Vector fields = getFields();
    for(int i=0; i < fields.size(); i++) {
        if( ((Field)fields.elementAt(i)).getName().equals(name) ) {
            return true;
        }
    }
    return false;
}
/**
 * Returns the first field whose name equals the argument, or null if none does, so callers must
 * check the result.
 */
public Field findField(String name) {
	Vector tablev = getFields();
	for(int i=0; i<tablev.size(); i++) {
		Field field = (Field)tablev.elementAt(i);
		if(field.getName().equals(name))
			return field;
	}
	return null;
}
public void fireFieldChanged(Field f, boolean addition) {
    EventObject evt = addition ? new FieldAddedEvent(f) : new FieldDeletedEvent(f);
    Vector listeners;
    // The list is copied under the lock and walked outside it, so listeners can add or remove
    // listeners from their callbacks without disturbing this loop.
    synchronized(this) {
        if(fieldChangedListeners == null)
            fieldChangedListeners = new Vector();
        listeners = (Vector)fieldChangedListeners.clone();
    }
    for(int i = 0; i < listeners.size(); i++) {
    	FieldChangedListener listener = (FieldChangedListener)listeners.elementAt(i);
    	if(addition)
    		listener.fieldAdded( (FieldAddedEvent)evt );
    	else
    		listener.fieldDeleted( (FieldDeletedEvent)evt );
    }
}
public void firePropertyChange(String prop, Object oldval, Object newval) {
    if(propertyChange == null) {
        propertyChange = new PropertyChangeSupport(this);
    }
    propertyChange.firePropertyChange(prop, oldval, newval);
}
public String getClassName() {
	if(fieldClassName == null) {
		try {
			fieldClassName = new String();
		} catch (Throwable exception) {
			System.err.println("Exception creating className property.");
		}
	}
	return (fieldClassName);
}
public Field getField(int i) {
	return (Field)getFields().elementAt(i);
}
/**
 * Getter method for de facto property member
 * @returns fieldFields
*/
public Vector getFields() {
	if(fieldFields == null) {
		try {
			fieldFields = new Vector();
		} catch (Throwable exception) {
			System.err.println("Exception creating fields property.");
		}
	}
	return (fieldFields);
}
/**
 * Keeps field order, but returns null instead of an empty Vector when no field is a key;
 * isReadyForGeneration checks for that null.
 */
public Vector getKeyFields() {
	Vector key = new Vector();
	Vector fields = getFields();
	for(int i=0; i<fields.size(); i++) {
		Field field = (Field)fields.elementAt(i);
		if(field.getIsKey())
			key.addElement(field);
	}
	return key.size() > 0 ? key : null;
}
public String getPackageName() {
	if(fieldPackageName == null) {
		try {
			fieldPackageName = new String();
		} catch (Throwable exception) {
			System.err.println("Exception creating packageName property.");
		}
	}
	return (fieldPackageName);
}
public String getTableName() {
	if(fieldTableName == null) {
		try {
			fieldTableName = new String();
		} catch (Throwable exception) {
			System.err.println("Exception creating tableName property.");
		}
	}
	return (fieldTableName);
}
/**
 * The checks run in order, and the first failure is logged through Debug and ends the method.
 * Example: a table with a valid class name and three fields, none of them marked as key, fails
 * only at the last check.
 */
public boolean isReadyForGeneration() {
    String errPrefix = "ReadyTable: ";

    if(getTableName() == null) {
        Debug.println(errPrefix+"No table name.");
        return false; 
    }

    String className = getClassName();
    if(className == null || className.length() == 0) {
        Debug.println(errPrefix+"Table "+getTableName()+" has no class name.");
        return false;
    }

    if(!Util.isValidClassName(className)) {
        Debug.println(errPrefix+"Table "+getTableName()+" has invalid class name: "+className);
        return false;
    }

    Vector fields = getFields();
    if(fields == null || fields.size() == 0) {
        Debug.println(errPrefix+"Table "+getTableName()+" has no fields.");
        return false; 
    }

    Vector keyFields = getKeyFields();
    if(keyFields == null || keyFields.size() == 0) {
        Debug.println(errPrefix+"Table "+getTableName()+" has no KEY fields.");
        return false; 
    }

    return true;
}
public synchronized void removeFieldChangedListener(FieldChangedListener l) {
	if(fieldChangedListeners != null)
		fieldChangedListeners.removeElement(l);
}
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
    if(propertyChange != null)
        propertyChange.removePropertyChangeListener(listener);
}
/**
 * Setter method for de facto property member
 * @param aPropertyValue  fieldClassName
*/
public void setClassName(String aPropertyValue)
{
	String oldValue = this.fieldClassName;
	this.fieldClassName = aPropertyValue;
	firePropertyChange("className", oldValue, aPropertyValue);
}
/**
 * Setter method for de facto property member
 * @param aPropertyValue  fieldFields
*/
public void setFields(Vector aPropertyValue)
{
	// Replacing the whole list fires only a fields property event; FieldChangedListeners hear
	// nothing about the old or the new fields.
	Vector oldValue = this.fieldFields;
	this.fieldFields = aPropertyValue;
	firePropertyChange("fields", oldValue, aPropertyValue);
}
public void setPackageName(String aPropertyValue) {
	String oldValue = this.fieldPackageName;
	this.fieldPackageName = aPropertyValue;
	firePropertyChange("packageName", oldValue, aPropertyValue);
}
public void setTableName(String aPropertyValue) {
	String oldValue = this.fieldTableName;
	this.fieldTableName = aPropertyValue;
	firePropertyChange("tableName", oldValue, aPropertyValue);
}
/**
 * Project.addTable sorts tables by this string, so a table set to show its class name is placed by
 * class name.
 */
public String toString() {
    if(viewStyle != VIEW_CLASS_NAME) {
        return getTableName();
    } else {
        return getClassName();
    }
}
}
