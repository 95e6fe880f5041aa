/*
 * Links a parent Table to a child Table and keeps a list of string pairs that map parent entries
 * to child entries. The setters broadcast their changes as bound property events, while addKeyMap
 * and deleteKeyMap edit the pair list in place without any event. A getter that reads a null field
 * creates an empty Table or Vector and stores it, so later calls return that same object. Project
 * compares getChild() by identity to find a table's parent relations.
 */
package com.alrirex.dbgen;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Vector;

public class Relation implements Serializable {
/**
 * Transient, so this is null after deserialization; addPropertyChangeListener and
 * firePropertyChange recreate it when needed, which keeps the setters working on a restored
 * object.
 */
protected transient PropertyChangeSupport propertyChange =
    new PropertyChangeSupport(this);
/**
 * Each element is a two-element String array built by addKeyMap, with index 0 the parent entry and
 * index 1 the child entry.
 */
Vector fieldKeyMap;
public static final long serialVersionUID = 1002;

Table fieldParent;
Table fieldChild;
public Relation() {
}
/**
 * Both setters fire property events here, but no listener can be registered yet, so those events
 * reach nobody.
 */
public Relation(Table parent, Table child) {
	setParent(parent);
	setChild(child);
}
public void addKeyMap(String parent, String child) {
	Vector keyMap = getKeyMap();
	keyMap.addElement(new String[] {parent, child});
}
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
    if(propertyChange == null) {
        propertyChange = new PropertyChangeSupport(this);
    }
    propertyChange.addPropertyChangeListener(listener);
}
/**
 * Removes only the first pair that matches both arguments and then returns; if no pair matches, it
 * throws a RuntimeException naming the pair.
 */
public synchronized void deleteKeyMap(String parent, String child) {
	Vector keyMap = getKeyMap();
	for(int i=0; i<keyMap.size(); i++) {
		String pair[] = (String[])keyMap.elementAt(i);
		if(pair[0] == parent && pair[1] == child) {
			keyMap.removeElement(pair);
			return;
		}
	}
	throw new RuntimeException("Cannot find key map ("+parent+", "+child+")");
}
public void firePropertyChange(String prop, Object oldval, Object newval) {
    if(propertyChange == null) {
        propertyChange = new PropertyChangeSupport(this);
    }
    propertyChange.firePropertyChange(prop, oldval, newval);
}
/**
 * Getter method for de facto property member
 * @returns fieldChild
*/
public Table getChild() {
	// The placeholder Table is stored without firing a property event, so later calls return the
	// same object.
	if(fieldChild == null) {
		try {
			fieldChild = new Table();
		} catch (Throwable exception) {
			System.err.println("Exception creating child property.");
		}
	}
	return (fieldChild);
}
/**
 * Getter method for de facto property member
 * @returns fieldKeyMap
*/
public Vector getKeyMap() {
	if(fieldKeyMap == null) {
		try {
			fieldKeyMap = new Vector();
		} catch (Throwable exception) {
			System.err.println("Exception creating keyMap property.");
		}
	}
	return (fieldKeyMap);
}
/**
 * Getter method for de facto property member
 * @returns fieldParent
*/
public Table getParent() {
	if(fieldParent == null) {
		try {
			fieldParent = new Table();
		} catch (Throwable exception) {
			System.err.println("Exception creating parent property.");
		}
	}
	return (fieldParent);
}
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
    if(propertyChange != null)
        propertyChange.removePropertyChangeListener(listener);
}
/**
 * Setter method for de facto property member
 * @param aPropertyValue  fieldChild
*/
public void setChild(Table aPropertyValue)
{
	Table oldValue = this.fieldChild;
	this.fieldChild = aPropertyValue;
	firePropertyChange("child", oldValue, aPropertyValue);
}
/**
 * Setter method for de facto property member
 * @param aPropertyValue  fieldKeyMap
*/
public void setKeyMap(Vector aPropertyValue)
{
	Vector oldValue = this.fieldKeyMap;
	this.fieldKeyMap = aPropertyValue;
	firePropertyChange("keyMap", oldValue, aPropertyValue);
}
/**
 * Setter method for de facto property member
 * @param aPropertyValue  fieldParent
*/
public void setParent(Table aPropertyValue)
{
	Table oldValue = this.fieldParent;
	this.fieldParent = aPropertyValue;
	firePropertyChange("parent", oldValue, aPropertyValue);
}
}
