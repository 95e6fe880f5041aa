/*
 * Runs Driver over DbAccess against an in-memory HSQLDB database, with Item as a hand-written Data
 * row of ITEM. Driver builds its SQL from the strings Item returns and builds rows through
 * makeObject, so one holder Item serves as the template for every query. Covered are retrieval
 * with a condition and an order, batched reading from an open ResultSet, child retrieval, the
 * not-found error, and update, count and delete after a disconnect.
 */
package com.alrirex.dbgen.support;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import org.junit.Test;

import static org.junit.Assert.*;

/** Driver and DbAccess on an in-memory HSQLDB database. */
public class DriverTest {
  /** A row of ITEM (ID INTEGER PRIMARY KEY, NAME VARCHAR(20)), written as the generator writes data classes. */
  static class Item implements Data {
    int id;
    String name;
    Item(int id, String name) { this.id = id; this.name = name; }
    /**
     * Escaping turns it's 1 into it''s 1 inside the quotes.
     */
    public String getInsertValues() { return id + ",'" + StringHelper.escape(name) + "'"; }
    public String getKeyConditions() { return "ID = " + id; }
    public String getTableName() { return "ITEM"; }
    public String getUpdateValues() { return "NAME = '" + StringHelper.escape(name) + "'"; }
    /**
     * Reads by position, so it expects the query to return ID then NAME.
     */
    public Data makeObject(ResultSet rs) throws SQLException { return new Item(rs.getInt(1), rs.getString(2)); }
    public void setKeysFromParent(Data parent) { id = ((Item) parent).id; }
    public String toString() { return id + ":" + name; }
  }

  @Test
  public void queriesBatchesRetrievesAndReconnects() throws Exception {
    DbAccess dba = new DbAccess("org.hsqldb.jdbc.JDBCDriver", "jdbc:hsqldb:mem:driver", "SA", "");
    Driver driver = new Driver(dba);
    dba.executeUpdate("CREATE TABLE ITEM (ID INTEGER PRIMARY KEY, NAME VARCHAR(20))");
    for (int i = 1; i <= 3; i++) driver.insert(new Item(i, "it's " + i));
    Item holder = new Item(0, null);

    // Rows 2 and 3 match ID > 1 and come back in descending order.
    assertEquals("[3:it's 3, 2:it's 2]", driver.retrieve(holder, "ID > 1", "ID DESC").toString());
    // No match gives null from retrieve but an empty array from retrieveAsArray.
    assertNull(driver.retrieve(holder, "ID > 9", null));
    assertEquals(0, driver.retrieveAsArray(holder, "ID > 9", null).length);
    // One ResultSet of 3 rows is read in batches: 2 rows, then the last one, then null once it is
    // used up.
    ResultSet rs = driver.query(holder, null, "ID");
    assertEquals(2, driver.getBatchRecords(holder, rs, 2).size());
    assertEquals("[3:it's 3]", driver.getBatchRecords(holder, rs, 1).toString());
    assertNull(driver.getBatchRecords(holder, rs, 1));
    assertEquals(0, driver.getBatchRecordsAsArray(holder, driver.query(holder, "ID > 9", null), 1).length);

    // A parent with ID 2 gives row 2, through the key setKeysFromParent copies.
    assertEquals("2:it's 2", driver.retrieveChildRecord(new Item(2, "parent"), holder).toString());
    try {
      driver.retrieve(new Item(9, null));
      fail();
    } catch (RecordNotFoundException e) {
      assertEquals("Cannot find record for data 9:null", e.getMessage());
    }

    dba.disconnect();
    assertFalse(dba.isConnected());
    // Works after the disconnect, so the driver gets a connection again; after deleting row 1, 2
    // of the 3 rows are left.
    assertEquals(1, driver.update(new Item(1, "one")));
    assertEquals(1, driver.getNumRows(holder, "NAME = 'one'"));
    assertEquals(1, driver.delete(new Item(1, null)));
    assertEquals(2, driver.getNumRows(holder, null));
  }
}
