package com.alrirex.dbgen;

import java.util.EventObject;

/**
 * Event fired whenever a field is deleted from a table.
 */

public class FieldDeletedEvent extends EventObject
{
	private Field field;

	public FieldDeletedEvent(Object source)
	{
		super(source);
	}

	public FieldDeletedEvent(Object source, Field f)
	{
		super(source);
		field = f;
	}

	public Field getField()
	{
		return field;
	}
}
