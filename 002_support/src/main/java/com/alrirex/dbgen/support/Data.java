package com.alrirex.dbgen.support;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface Data {
	// Returns the keys + updateable columns for sql insert
	public abstract String getInsertValues();

	// Returns sql keys/condition for update, delete, etc.
	public abstract String getKeyConditions();

	// Returns the database table name that this class represents
	public abstract String getTableName();

	// Returns updateable columns in sql update format
	public abstract String getUpdateValues();

	public abstract Data makeObject(ResultSet rs)
			throws SQLException;

	// Copies the key values of the given parent record into this object
	public abstract void setKeysFromParent(Data d);

}
