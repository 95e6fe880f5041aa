package com.alrirex.dbgen;

import java.util.EventObject;

/**
 * Event fired during a new field is added to a table.
 */

public class FieldAddedEvent extends EventObject
{
	private Field field;

	public FieldAddedEvent(Object source)
	{
		super(source);
	}

	public FieldAddedEvent(Object source, Field f)
	{
		super(source);
		field = f;
	}

	public Field getField()
	{
		return field;
	}
}
