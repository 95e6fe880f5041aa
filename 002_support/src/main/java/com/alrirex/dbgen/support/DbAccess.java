/*
 * Wraps one JDBC connection and a growing pool of statement/result-set pairs that queries and
 * updates reuse. executeQuery and executeUpdate first connect if no connection is held, then take
 * a free pair (or a new statement) and run the SQL on it. An update frees its pair at once. A
 * query's pair stays in use until the caller hands its result set to close(rs). Driver-loading
 * failures go to the optional error handler before being rethrown as SQLException.
 */
package com.alrirex.dbgen.support;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DbAccess {
	protected Connection conn;

	protected String driver;

	protected String url;

	protected String user;

	protected String password;

	/**
	 * Each entry holds a Statement, the ResultSet it last produced, and whether a caller still
	 * holds it.
	 */
	private Vector pairs = new Vector(2);

	boolean debug = false;

	Handler errorHandler;

	protected transient PropertyChangeSupport propertyChange =
		new PropertyChangeSupport(this);

	public DbAccess() {

	}

	/**
	 * Connects at once, so a bad driver class or URL fails here rather than on the first query.
	 */
	public DbAccess(String driver, String url, String user, String password) throws SQLException, ClassNotFoundException {
		this.driver = driver;
		this.url = url;
		this.user = user;
		this.password = password;

		connect(true);
	}

	public DbAccess(Connection conn) {
		this.conn = conn;
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChange.addPropertyChangeListener(l);
	}

	/**
	 * Pairs are matched by identity, so only the exact ResultSet returned by executeQuery frees
	 * its statement; a result set from no pair is still closed.
	 */
	public void close(ResultSet rs)	throws SQLException {
		for (int i = 0; i < pairs.size(); i++) {
			SRPair pair = (SRPair) pairs.elementAt(i);
			if (pair.resultset == rs) {
				pair.inuse = false;
			}
		}
		rs.close();
	}

	/**
	 * With forceNew false an open connection is kept and the pool is left intact; with true the
	 * old connection is closed first.
	 */
	public void connect(boolean forceNew) throws SQLException, ClassNotFoundException {
		Class.forName(driver);

		if (forceNew) {
			if (conn != null) {
				conn.close();
				conn = null;
			}
		}
		if (conn == null) {
			// Statements pooled on an earlier connection cannot run on the new one.
			pairs.removeAllElements();
			// Credentials are sent only when both are non-null; otherwise the URL alone must carry
			// them.
			if (user != null && password != null) {
				conn = DriverManager.getConnection(url, user, password);
			}
			else {
				conn = DriverManager.getConnection(url);
			}
		}
	}

	public void disconnect() throws SQLException {
		if (conn != null) {
			conn.close();
			conn = null;
		}
	}

	/**
	 * Tries to connect, if necessary, using the stored credentials. Then
	 * executes the query passed in and returns the ResultSet.
	 */
	public ResultSet executeQuery(String sql) throws SQLException {
		try {
			if (getConnection() == null) {
				connect(true);
			}
		}
		catch (ClassNotFoundException ex) {
			if (getErrorHandler() != null) {
				getErrorHandler().handle(ex);
			}
			else {
				ex.printStackTrace(System.err);
			}
			// Driver errors are turned into SQLException so callers deal with a single exception
			// type.
			throw new SQLException("Cannot load class " + driver);
		}
		// The pair is left in use after this method returns; without a later close(rs) every query
		// adds a new statement to the pool.
		SRPair pair = acquirePair();

		if (getDebug()) {
			System.err.println("DbAccess.executeQuery: " + sql);
		}

		try {
			pair.resultset = pair.statement.executeQuery(sql);
		}
		catch (SQLException ex) {
			// Frees the pair on failure, since no result set will ever be passed to close for it.
			pair.inuse = false;
			throw ex;
		}
		
		return pair.resultset;
	}

	public int executeUpdate(String sql) throws SQLException {
		try {
			if (getConnection() == null) {
				connect(true);
			}
		}
		catch (ClassNotFoundException ex) {
			if (getErrorHandler() != null) {
				getErrorHandler().handle(ex);
			}
			else {
				ex.printStackTrace(System.err);
			}
			throw new SQLException("Cannot load class " + driver);
		}

		SRPair pair = acquirePair();
		if (getDebug()) {
			System.err.println("DbAccess.executeUpdate: " + sql);
		}
		int status;
		try {
			status = pair.statement.executeUpdate(sql);
		}
		finally {
			// Runs whether or not the update succeeds; an update leaves no open result set, so the
			// statement is reusable at once.
			pair.inuse = false;
		}
		return status;
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	}

	public Connection getConnection() {
		return conn;
	}

	public boolean getDebug() {
		return debug;
	}

	public String getDriver() {
		return driver;
	}

	public Handler getErrorHandler() {
		return errorHandler;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Returns the first free pair, marked in use; if none is free, a new statement is created in
	 * use. Requires conn to be non-null.
	 */
	private synchronized SRPair acquirePair() throws SQLException {
		
		int size = pairs.size();

		for (int i = 0; i < size; i++) {
			SRPair pair = (SRPair) pairs.elementAt(i);

			if (!pair.inuse) {
				pair.inuse = true;
				return pair;
			}
		}

		// No existing pairs available, so create a new pair and return it:
		SRPair pair = new SRPair(conn.createStatement(), null, true);
		pairs.addElement(pair);
		return pair;
	}

	public String getUrl() {
		return url;
	}

	public String getUser() {
		return user;
	}

	/**
	 * Clears a closed connection so that the next executeQuery or executeUpdate reconnects through
	 * connect(true).
	 */
	public boolean isConnected() throws SQLException {
		// Verifies the conn property, and then returns true/false based on presence
		if (conn != null) {
			if (conn.isClosed()) {
				conn = null;
			}
		}
		return conn != null;
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChange.removePropertyChangeListener(l);
	}

	public void setConnection(Connection conn) {
		this.conn = conn;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public void setErrorHandler(Handler errorHandler) {
		Handler old = this.errorHandler;
		this.errorHandler = errorHandler;
		// Listeners receive the old and new handler under the name "errorHandler".
		firePropertyChange("errorHandler", old, errorHandler);
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUser(String user) {
		this.user = user;
	}

}
