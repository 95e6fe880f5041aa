package com.alrirex.dbgen;

/**
 * A key and the name it stands for, such as a java.sql.Types id and
 * its type name. Lists and combo boxes show it by its name.
 */

public class Map
{
	public int key;
	public String value;

	public Map(int key, String value)
	{
		this.key = key;
		this.value = value;
	}

	public String toString()
	{
		return value;
	}
}
