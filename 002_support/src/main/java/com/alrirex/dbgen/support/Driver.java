package com.alrirex.dbgen.support;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class Driver {
	DbAccess dbAccess;

	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);

	public Driver() {
		super();
	}

	public Driver(DbAccess dba) {
		super();
		setDBA(dba);
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChange.addPropertyChangeListener(l);
	}

	/**
	 * Throws an exception if no DBA property is specified.
	 */
	private final void checkDbAccess() throws SQLException {
		if (getDBA() == null) {
			throw new SQLException();
		}
	}

	/**
	 * Deletes the record from its table
	 */
	public int delete(Data d) throws SQLException {
		checkDbAccess();
		String sq = "DELETE FROM " + d.getTableName() + " WHERE " + d.getKeyConditions();

		return getDBA().executeUpdate(sq);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Gets up to batchSize records at a time.
	 * Returns null if ResultSet is finished.
	 */
	public Vector getBatchRecords(Data d, ResultSet rs, int batchSize) throws SQLException {
		Vector records = new Vector();
		int i;

		for (i = 0; i < batchSize; i++) {
			// Retrieve object from current record
			Data nextData = getNextRecord(d, rs);

			// If null (i.e. resultset has completed),
			// then break out and return records
			if (nextData == null) {
				break;
			}

			// Add retrieved data to records
			records.addElement(nextData);
		}

		if (i > 0) {
			// Return results, because <batchSize> records were read
			// (even if it was fewer than <batchSize> records on last
			// batch (because that implies the next call with more
			// records will fail).
			return records;
		}
		else {
			// No records, so return null so caller knows at end
			return null;
		}
	}

	public Data[] getBatchRecordsAsArray(Data d, ResultSet rs, int batchSize) throws SQLException {
		Vector v = getBatchRecords(d, rs, batchSize);
		return toDataArray(v);
	}

	public DbAccess getDBA() {
		// Lazy instantiation of this property
		if (dbAccess == null) {
			try {
				dbAccess = new DbAccess();
			}
			catch (Throwable ex) {
				System.err.println("Exception creating DBA property.");
			}
		}
		return dbAccess;
	}

	public Data getNextRecord(Data d, ResultSet rs) throws SQLException {
		// If ResultSet is null, return null
		if (rs == null) {
			return null;
		}

		// Get new record, if there is one
		if (rs.next()) {
			return d.makeObject(rs);
		}
		else {
			// Close resultset before returning null
			getDBA().close(rs);
			return null;
		}
	}

	/**
	 * Get total rows in table or matching the where clause.
	 */
	public int getNumRows(Data d, String whereClause) throws java.lang.ClassNotFoundException, java.sql.SQLException {
		checkDbAccess();
		String sq = "SELECT COUNT(*) FROM " + d.getTableName();
		if (whereClause != null && whereClause.length() > 0) {
			sq += " WHERE " + whereClause;
		}
		ResultSet rs = getDBA().executeQuery(sq);
		rs.next();
		int ans = rs.getInt(1);
		getDBA().close(rs);
		return ans;
	}

	public int insert(Data d) throws SQLException {
		checkDbAccess();
		String sq = "INSERT INTO " + d.getTableName() + " VALUES (" + d.getInsertValues() + ")";
		return getDBA().executeUpdate(sq);
	}

	/**
	 * Utility routine for converting a vector to a data array;
	 * null, for no records, gives an empty array
	 */
	private static Data[] toDataArray(Vector v) {
		if (v == null) {
			return new Data[0];
		}
		Data[] records = new Data[v.size()];
		for (int i = 0; i < v.size(); i++) {
			records[i] = (Data) v.elementAt(i);
		}
		return records;
	}

	/**
	 * Returns the resultset from an executed SQL statement.
	 */
	public ResultSet query(Data d, String whereClause, String orderClause) throws SQLException {
		checkDbAccess();
		String sq = "SELECT * FROM " + d.getTableName();

		if (whereClause != null && whereClause.length() > 0) {
			sq += " WHERE " + whereClause;
		}

		if (orderClause != null && orderClause.length() > 0) {
			sq += " ORDER BY " + orderClause;
		}

		// Execute query
		return getDBA().executeQuery(sq);

	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChange.removePropertyChangeListener(l);
	}

	/**
	 * Retrieve record from table that matches the passed in 
	 * record/keys and return it.
	 */
	public Data retrieve(Data d) throws SQLException, RecordNotFoundException {

		String whereClause = d.getKeyConditions();

		// Execute query
		ResultSet rs = query(d, whereClause, null);

		// Get the first record, if it exists, because it matched pkey
		Data found = getNextRecord(d, rs);

		if (found == null) // without pkey, we can only get 1 record
		{
			throw new RecordNotFoundException("Cannot find record for data " + d);
		}
		else // The only resultset to expect is 1 record
		{
			while (getNextRecord(d, rs) != null) {
				;
			}
			return found;
		}
	}

	/**
	 * Retrieves all records that match keys in 'd'
	 */
	public Vector retrieve(Data d, String whereClause, String orderClause) throws SQLException {
		Vector recs = new Vector();
		Data temp;

		// Execute query
		ResultSet rs = query(d, whereClause, orderClause);

		while ((temp = getNextRecord(d, rs)) != null) {
			recs.addElement(temp);
		}

		if (recs.size() > 0) {
			return recs;
		}
		else {
			return null;
		}
	}

	public Data[] retrieveAsArray(Data d, String whereClause, String orderClause) throws SQLException {
		Vector recs = retrieve(d, whereClause, orderClause);
		return toDataArray(recs);
	}

	/**
	 * retrieveChildRecord() is like a retrieve() but 
	 * its logic is to get key from the parent record (passed in)
	 * then populate the child record (child.setKeysFromParent())
	 * and then use that populated child object to do a retrieve()
	 * to the db, making a new concrete child object to return.
	 */
	public Data retrieveChildRecord(Data parent, Data child) throws SQLException, RecordNotFoundException {
		child.setKeysFromParent(parent);
		return retrieve(child);
	}

	public void setDBA(DbAccess newDBA) {
		DbAccess old = dbAccess;
		dbAccess = newDBA;
		firePropertyChange("DBA", old, dbAccess);
	}

	/**
	 * Updates the record identified by its key conditions.
	 */
	public int update(Data d) throws SQLException {
		checkDbAccess();
		String sq = "UPDATE " + d.getTableName() + " SET " + d.getUpdateValues() + " WHERE " + d.getKeyConditions();

		return getDBA().executeUpdate(sq);
	}

}
