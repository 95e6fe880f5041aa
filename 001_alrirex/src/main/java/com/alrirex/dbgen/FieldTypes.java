/*
 * Supplies the JDBC type codes offered for selection, in a fixed order with their names, and says
 * whether a type takes a length or a scale. The list is built once on first use and shared
 * statically; both lookups scan it linearly.
 */
package com.alrirex.dbgen;

import java.sql.Types;
import java.util.Vector;

/**
 * This class contains some methods to assist UI system on the
 * display.
 */

public class FieldTypes
{
	/**
	 * Null until getMap first runs; both lookups call getMap, so it is filled before use.
	 */
	protected static Vector map = null;

	/**
	 * Codes in neither list, such as Types.NULL, throw a RuntimeException, so a type added to
	 * getMap must be added here and in getHasScale.
	 */
	static public boolean getHasLength(int type)
	{
		switch(type)
		{
			case Types.BINARY:
			case Types.CHAR:
			case Types.DECIMAL:
			case Types.VARCHAR:
			case Types.NUMERIC:
			case Types.VARBINARY:
				return true;

			case Types.DATE:
			case Types.FLOAT:
			case Types.REAL:
			case Types.BIT:
			case Types.TIME:
			case Types.SMALLINT:
			case Types.LONGVARCHAR:
			case Types.LONGVARBINARY:
			case Types.OTHER:
			case Types.INTEGER:
			case Types.BIGINT:
			case Types.DOUBLE:
			case Types.TIMESTAMP:
			case Types.TINYINT:
			    return false;

            default:
				throw new RuntimeException("BUG: FieldTypes.getHasLength() incomplete.");
       	}
	}

	/**
	 * DECIMAL and NUMERIC are the only types with a scale, and both also report a length.
	 */
	static public boolean getHasScale(int type)
	{
		switch(type)
		{
			case Types.CHAR:
			case Types.DATE:
			case Types.FLOAT:
			case Types.REAL:
			case Types.BIT:
			case Types.TIME:
			case Types.SMALLINT:
			case Types.LONGVARCHAR:
			case Types.LONGVARBINARY:
			case Types.BINARY:
			case Types.INTEGER:
			case Types.BIGINT:
			case Types.VARCHAR:
			case Types.DOUBLE:
			case Types.TIMESTAMP:
			case Types.TINYINT:
			case Types.VARBINARY:
			case Types.OTHER:
				return false;

			case Types.DECIMAL:
			case Types.NUMERIC:
				return true;

            default:
				throw new RuntimeException("BUG: FieldTypes.getHasScale() incomplete.");
       	}
	}

	static public Vector getMap()
	{
		if(map == null)
		{
			map = new Vector();
			// Insertion order is the order callers see, and the lookups stop at the first matching
			// entry.
			map.addElement(new Map(Types.CHAR, "CHAR"));
			map.addElement(new Map(Types.VARCHAR, "VARCHAR"));
			map.addElement(new Map(Types.LONGVARCHAR, "LONGVARCHAR"));
			map.addElement(new Map(Types.DECIMAL, "DECIMAL"));
			map.addElement(new Map(Types.NUMERIC, "NUMERIC"));
			map.addElement(new Map(Types.BIT, "BIT"));
			map.addElement(new Map(Types.TINYINT, "TINYINT"));
			map.addElement(new Map(Types.SMALLINT, "SMALLINT"));
			map.addElement(new Map(Types.INTEGER, "INTEGER"));
			map.addElement(new Map(Types.BIGINT, "BIGINT"));
			map.addElement(new Map(Types.REAL, "REAL"));
			map.addElement(new Map(Types.FLOAT, "FLOAT"));
			map.addElement(new Map(Types.DOUBLE, "DOUBLE"));
			map.addElement(new Map(Types.DATE, "DATE"));
			map.addElement(new Map(Types.TIME, "TIME"));
			map.addElement(new Map(Types.TIMESTAMP, "TIMESTAMP"));
			map.addElement(new Map(Types.OTHER, "OTHER"));
        }

		return map;
	}

	static public String id2string(int type)
	{
		Vector map = getMap();

		for(int i=0; i<map.size(); i++)
		{
			Map m = (Map)map.elementAt(i);

			if(m.key == type)
				return m.value;
		}

		// Null marks an unlisted code; MetaImporter relies on this to spot vendor-specific types.
		return null;
	}

    static public int string2id(String name)
	{
		Vector map = getMap();

		for(int i=0; i<map.size(); i++)
		{
			Map m = (Map)map.elementAt(i);

			// Case-sensitive: "VARCHAR" gives Types.VARCHAR, while "varchar" falls through to
			// -9999.
			if(m.value.equals(name))
				return m.key;
		}

		// Not-found result; callers must test for it before treating the value as a type code.
		return -9999;
	}
}
