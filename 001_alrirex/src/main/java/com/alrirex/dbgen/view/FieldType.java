package com.alrirex.dbgen.view;

import com.alrirex.dbgen.FieldTypes;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Holds one integer field type id and reports every change of it to listeners as a "type" property
 * change.
 */
public class FieldType
{
	int fieldType;
	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);

public FieldType(int type)
{
	super();
	// The listener support is created by its field initializer before this body runs, so setType
	// can already fire here, though no listener is registered yet.
	setType(type);
}
/**
 * Adds a PropertyChangeListener to the listener list.
 * The listener is registered for all properties.
 * A PropertyChangeEvent will get fired when a property is changed.
 *
 * @param listener  The PropertyChangeListener to be added
 */
synchronized public void addPropertyChangeListener(PropertyChangeListener listener) {
             
            propertyChange.addPropertyChangeListener(listener);
    }
/**
 * Two field types are equal when they have the same type id.
 */
public boolean equals(Object obj)
{
	if (!(obj instanceof FieldType)) return false;
	// Two field types are compared by type id only; their listeners play no part.
	return getType() == ((FieldType)obj).getType();
}
/**
 * To fire a PropertyChangeEvent
 *
 * @param propertyName  The programmatic name of the property that was changed.
 * @param oldValue  The old value of the property.
 * @param newValue  The new value of the property.
 */
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {            
            propertyChange.firePropertyChange(propertyName, oldValue, newValue);
    }
public int getType()
{
	return fieldType;
}
/**
 * Removes a PropertyChangeListener from the listener list.
 * This removes a PropertyChangeListener that was registered for all properties.
 *
 * @param listener  The PropertyChangeListener to be removed
 */
synchronized public void removePropertyChangeListener(PropertyChangeListener listener) {
            
            propertyChange.removePropertyChangeListener(listener);
    }
public void setType(int type)
{
	int old = fieldType;
	this.fieldType = type;
	// PropertyChangeSupport fires nothing when old and new values are equal, so setting the same
	// id again notifies no one.
	firePropertyChange("type",new Integer(old), new Integer(type));
}
public String toString()
{
	return FieldTypes.id2string(getType());	
}
}
