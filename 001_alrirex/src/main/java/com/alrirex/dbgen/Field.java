/*
 * Holds one column definition (key flag, name, java.sql.Types code, length and scale) as a
 * serializable bean whose setters each fire a property change event with the old and new value.
 * The listener support is transient, so after deserialization it is null; registration and firing
 * both rebuild it on demand. The type predicates sort JDBC codes into string, number, decimal,
 * date and boolean families.
 */
package com.alrirex.dbgen;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.sql.Types;

/**
 * This class represents a field. It's designed for DbGen.
 */

public class Field implements Serializable
{
	boolean fieldIsKey = false; 
	/**
	 * Transient, so listeners are not written out; after readObject this stays null until
	 * addPropertyChangeListener or firePropertyChange recreates it.
	 */
	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
	String fieldName = "";
	int fieldType;
	int fieldLength; 
	int fieldScale;	
    /**
     * A fixed value lets saved instances be read back as long as the field layout stays
     * compatible.
     */
    public static final long serialVersionUID = 1002;

	public Field()
	{
	}

	/**
	 * Each setter fires an event, but no listener can be registered yet, so these reach nobody.
	 */
	public Field(boolean isKey, String fieldName, int fieldType, int fieldLength, int fieldScale)
	{
		setIsKey(isKey);
		setName(fieldName);
		setType(fieldType);
		setLength(fieldLength);
		setScale(fieldScale);
	}

	/**
	 * Add PropertyChangeListener.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		if(propertyChange == null)
		{
			propertyChange = new PropertyChangeSupport(this);
		}

		propertyChange.addPropertyChangeListener(listener);
	}

	/**
	 * Support for triggering property change events.
	 */
	public void firePropertyChange(String property, Object oldValue, Object newValue)
	{
		// Recreated here too because a deserialized field's setters would otherwise hit a null
		// support object.
		if(propertyChange == null)
		{
			propertyChange = new PropertyChangeSupport(this);
		}

		propertyChange.firePropertyChange(property, oldValue, newValue);
	}

	public boolean getIsKey()
	{
		return fieldIsKey;
	}

	public int getLength()
	{
		return fieldLength;
	}

	public String getName()
	{
		// A null set through setName or read from a stream is replaced by an empty string, so this
		// getter does not hand back null.
		if(fieldName == null)
		{
			try
			{
				fieldName = new String();
			}

			catch (Throwable exc)
			{
				System.err.println("Exception creating name property.");
			}
		}

		return fieldName;
	}

	public int getScale()
	{
		return fieldScale;
	}

	public int getType()
	{
		return fieldType;
	}

	public boolean isBooleanType()
	{
		return getType() == Types.BIT;
	}

	public boolean isDateType()
	{
		int type = getType();
		return type == Types.DATE || type == Types.TIME || type == Types.TIMESTAMP;
	}

	public boolean isDecimalType()
	{
		int type = getType();
		return type == Types.DECIMAL || type == Types.NUMERIC;
	}

	/**
	 * DECIMAL and NUMERIC belong to isDecimalType instead; no type code appears in more than one
	 * of these predicates.
	 */
	public boolean isNumberType()
	{
		int type = getType();

		return (
			type==Types.TINYINT
			|| type==Types.INTEGER
			|| type==Types.SMALLINT
			|| type==Types.FLOAT
			|| type==Types.REAL
			|| type==Types.BIGINT
			|| type==Types.DOUBLE);
	}

	public boolean isStringType()
	{
		int type = getType();
		return type == Types.CHAR || type == Types.LONGVARCHAR || type == Types.VARCHAR;
	}

	/**
	 * Remove a PropertyChangeListener.
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		if(propertyChange != null)
			propertyChange.removePropertyChangeListener(listener);
	}

	public void setIsKey(boolean isKey)
	{
		boolean oldValue = fieldIsKey;
		fieldIsKey = isKey;
		firePropertyChange("isKey", new Boolean(oldValue), new Boolean(isKey));
	}

	public void setLength(int length)
	{
		int oldValue = this.fieldLength;
		this.fieldLength = length;
		firePropertyChange("length", new Integer(oldValue), new Integer(length));
	}

	public void setName(String name)
	{
		String oldValue = this.fieldName;
		this.fieldName = name;
		firePropertyChange("name", oldValue, name);
	}

	public void setScale(int scale)
	{
		int oldValue = this.fieldScale;
		this.fieldScale = scale;
		firePropertyChange("scale", new Integer(oldValue), new Integer(scale));
	}

	public void setType(int type)
	{
		int oldValue = this.fieldType;
		this.fieldType = type;
		firePropertyChange("type", new Integer(oldValue), new Integer(type));
	}
}
