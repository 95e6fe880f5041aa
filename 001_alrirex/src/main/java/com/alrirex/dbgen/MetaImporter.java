/*
 * Reads table definitions from a database through JDBC DatabaseMetaData on the DbAccess connection
 * and builds Table and Field objects from them. Callers list catalogs first, which also records
 * whether the database uses catalogs or schemas, then set a catalog or schema before fetching
 * table names and tables. SQL errors are not thrown; they are printed or appended to the log
 * buffer and null is returned, so callers check the result and isEmptyLog.
 */
package com.alrirex.dbgen;

import com.alrirex.dbgen.support.DbAccess;
import com.alrirex.dbgen.view.Util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * This type of importer extracts the selected objects' metadata
 * from the RDBMS and convert the metadata to this system.
 *
 * This implementation makes use of the metadata capability of JDBC.
 * This means we cannot support everything that we are expecting from
 * a JDBC compliant driver.
 */

public class MetaImporter implements Importer
{
	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
	DbAccess dba;
	/**
	 * getTable passes this catalog with a null schema pattern, while getTableNames passes both
	 * catalog and schema.
	 */
	String catalog = "";
	StringBuffer log;
	boolean useSchema = false;
	String schema;

	public MetaImporter(DbAccess dba)
	{
		setDBA(dba);
	}

	public MetaImporter(DbAccess dba, String catalog)
	{
		setDBA(dba);
		setCatalog(catalog);
	}

	/**
	 * Add PropertyChangeListener.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChange.addPropertyChangeListener(listener);
	}

	public void clearLog()
	{
		// Clears in place, so a buffer shared through setLog is emptied for its other holder as
		// well.
		getLog().setLength(0);
	}

	/**
	 * Support for triggering property change events.
	 */
	public void firePropertyChange(String property, Object oldValue, Object newValue)
	{
		propertyChange.firePropertyChange(property, oldValue, newValue);
	}

	/**
	 * Get the catalog name given by the developer.
	 */
	public String getCatalog()
	{
		return this.catalog;
	}

	/**
	 * Get a list of catalogs available in the connected database.
	 */
	public String[] getCatalogNames()
	{
		try
		{
			DatabaseMetaData dbmd = getDBA().getConnection().getMetaData();

			// Collect the catalog names.
			Vector catalogs = new Vector();

			try
			{
				ResultSet rs = dbmd.getCatalogs();

				while (rs.next())
				{
					String name = rs.getString(1);
					catalogs.addElement(name);
				}

				rs.close();
			}

			catch(SQLException e)
			{
				e.printStackTrace();

			}

			// No catalogs means the names come from getSchemas instead, and useSchema records
			// which kind was returned. A failed getCatalogs also ends up here, since its exception
			// is only printed and leaves the list empty.
			if(catalogs.size() == 0)
			{
				// No catalogs, so fall back to schemas.
				try
				{
					ResultSet rs = dbmd.getSchemas();

					while (rs.next())
					{
						String name = rs.getString(1);
						catalogs.addElement(name);
					}

					rs.close();
				}

				catch(SQLException e)
				{
					e.printStackTrace();
				}

				setUseSchema(true);
			}

			else
				setUseSchema(false);

			return Util.convertVectorToStringArray(catalogs);
		}

		catch(SQLException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	public DbAccess getDBA()
	{
		// Falls back to a default DbAccess; if that constructor throws, the message is printed and
		// null is returned.
		if(dba == null)
		{
			try
			{
				dba = new DbAccess();
			}

			catch (Throwable exc)
			{
				System.err.println("Exception creating DBA property.");
			}
		}

		return dba;
	}

	public StringBuffer getLog()
	{
		if(log == null)
		{
			try
			{
				log = new StringBuffer(2 *1024);
			}

			catch (Throwable exc)
			{
				System.err.println("Exception creating log property.");
			}
		}

		return log;
	}


	public String getSchema()
	{
		return schema;
	}

	public Table getTable(String tableName)
	{
		try
		{
			DatabaseMetaData dbmd = getDBA().getConnection().getMetaData();
			ResultSet rs = dbmd.getColumns(catalog, null, tableName, null);
			Table table = new Table(tableName);

			while(rs.next())
			{
				// getColumns columns 4, 5, 6, 7 and 9 are COLUMN_NAME, DATA_TYPE, TYPE_NAME,
				// COLUMN_SIZE and DECIMAL_DIGITS.
				String name = rs.getString(4);
				int type = rs.getInt(5);
				String typename = rs.getString(6);
				int size = rs.getInt(7);
				int scale = rs.getInt(9);

				// Do we support this type?
				if(!isStandardSQLType(type))
					type = guessSQLType(typename);

				// Every column starts as a non-key field; getPrimaryKeys marks keys afterwards.
				table.addField(new Field(false, name, type, size, scale));
			}

			rs.close();

			// Check for Lite edition....
			if(DbGenPro.level == DbGenPro.LITE_EDITION
				&& table.getFields().size() > DbGenPro.LITE_FIELD_LIMIT)
			{
				// With LITE_FIELD_LIMIT at 8, a nine-column table at Lite level is logged and null
				// is returned instead of a Table.
				getLog().append("Too many fields in table " + table + " for DbGen Lite Edition.\n");
				getLog().append("  Consider upgrade to the Professional Edition?\n");
				return null;
			}

			// Next, we get primary key....
			try
			{
				// Column 4 is COLUMN_NAME; names findField cannot match are skipped and not
				// counted.
				rs = dbmd.getPrimaryKeys(catalog, null, tableName);
				int found = 0;

				while(rs.next())
				{
					String columnName = rs.getString(4);
					Field field = table.findField(columnName);

					if(field!= null)
					{
						field.setIsKey(true);
						found ++;
					}
				}

				if(found == 0)
				{
					// The table is still returned; this log line is the only sign it has no keys.
					getLog().append("There are no key fields for table "
						+ catalog + ":" + tableName + "\n");
				}

				rs.close();
			}

			catch(SQLException e)
			{
				// A key lookup failure keeps the columns: the table is returned without key flags.
				getLog().append("Cannot get primary keys for " + catalog + ":" + tableName + "\n");
				getLog().append("  " + e.getMessage() + "\n");
			}

			return table;
		}
		

		catch(SQLException e)
		{
			getLog().append("Cannot import table " + catalog + ":" + tableName + "\n");
			getLog().append("  " + e.getMessage() + "\n");
			return null;
		}
	} 

	/**
	 * Get a list of tables available in the connected database.
	 */
	public String[] getTableNames()
	{
		try
		{
			System.out.println("Catalog = " + getCatalog() + ", Schema = " + getSchema());
			DatabaseMetaData dbmd = getDBA().getConnection().getMetaData();
			// Only objects of type TABLE are listed, and column 3 of the result is TABLE_NAME.
			ResultSet rs = dbmd.getTables(getCatalog(), getSchema(), null, new String[] { "TABLE" });
			Vector v = new Vector();

			while (rs.next())
			{
				v.addElement(rs.getString(3));
			}

			rs.close();
			return Util.convertVectorToStringArray(v);
		}

		catch(SQLException e)
		{
			getLog().append("Cannot get table names for " + catalog + "\n");
			getLog().append("  " + e.getMessage() + "\n");
		}

		return null;
	}

	public boolean getUseSchema()
	{
		return this.useSchema;
	}

	/**
	 * Handles vendor codes unknown to FieldTypes by searching the lower-cased name: "DATETIME"
	 * gives TIMESTAMP, "SMALLDATE" gives DATE, "TIMESTAMP" contains only "time" and gives TIME,
	 * "MONEY" gives OTHER.
	 */
	protected int guessSQLType(String rdbmsTypeName)
	{
		String typename = rdbmsTypeName.toLowerCase();
		boolean hasDate = false;
		boolean hasTime = false;

		if(typename.indexOf("date") >=0)
			hasDate = true;

		if(typename.indexOf("time") >=0)
			hasTime = true;

		if(hasDate && hasTime)
			return Types.TIMESTAMP;

		if(hasDate)
			return Types.DATE;

		if(hasTime)
			return Types.TIME;

		// We can't guess. Sorry....
		return Types.OTHER;
	}

	public boolean isEmptyLog()
	{
		return getLog().length() == 0;
	}

	protected boolean isStandardSQLType(int type)
	{
		return FieldTypes.id2string(type) != null;
	}

	/**
	 * Remove a PropertyChangeListener.
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChange.removePropertyChangeListener(listener);
	}

	public void setCatalog(String catalog)
	{
		String oldValue = this.catalog;
		this.catalog = catalog;
		firePropertyChange("catalog", oldValue, catalog);
	}

	public void setDBA(DbAccess dba)
	{
		DbAccess oldValue = this.dba;
		this.dba = dba;
		firePropertyChange("DBA", oldValue, dba);
	}

	/**
	 * Swaps the buffer without firing an event; later appends and clears act on the caller's
	 * buffer.
	 */
	public void setLog(StringBuffer log)
	{
		this.log = log;
	}
	
	public void setSchema(String schema)
	{
		String oldValue = this.schema;
		this.schema = schema;
		firePropertyChange("schema", oldValue, schema);
	}

	/**
	 * Set by getCatalogNames to tell callers whether its names are catalogs or schemas.
	 */
	public void setUseSchema(boolean useSchema)
	{
		boolean oldValue = this.useSchema;
		this.useSchema = useSchema;
		firePropertyChange("useSchema", new Boolean(oldValue), new Boolean(useSchema));
	}

	/**
	 * Exercises the chain end to end: lists catalogs, picks the first, lists its tables and dumps
	 * the table named by the first argument. Listings go through Debug.println, so they appear
	 * only when Debug.on is set.
	 */
	public static void test(String args[])
	{
		try
		{
			DbAccess dba = new DbAccess("sun.jdbc.odbc.JdbcOdbcDriver", "jdbc:odbc:DSJobLink", "", "");
			MetaImporter importer = new MetaImporter(dba, "DSJobLink");
			String [] catalogs = importer.getCatalogNames();

			for(int i=0; i<catalogs.length; i++)
				Debug.println("Catalog " + (i+1) + ": " + catalogs[i]);

			importer.setCatalog(catalogs[0]);
			String [] tableNames = importer.getTableNames();

			for(int i=0; i<tableNames.length; i++)
			{
				Debug.println("Table " + (i+1) + ": " + tableNames[i]);
			}

			Table table = importer.getTable(args[0]);
			table.dump();
		}

		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}
}
