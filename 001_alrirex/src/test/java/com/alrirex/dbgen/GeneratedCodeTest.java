/*
 * Runs the generator end to end: it builds a PERSON table in memory, generates Person.java and
 * PersonTest.java into a temporary directory, compiles them with the system Java compiler against
 * the test class path and loads them through a URLClassLoader. The generated Person class is then
 * driven through the support Driver on an in-memory HSQLDB database. After that, PersonTest.main
 * is invoked with command-line style arguments while System.out is captured. The JDBC settings go
 * into DbGenPro's static options before generate, and the generated test program works on that
 * same database.
 */
package com.alrirex.dbgen;

import com.alrirex.dbgen.support.Data;
import com.alrirex.dbgen.support.DbAccess;
import com.alrirex.dbgen.support.Driver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.Types;
import java.util.Hashtable;
import javax.tools.ToolProvider;
import org.junit.Test;

import static org.junit.Assert.*;

/** The generated data class and test program, compiled and run with the support library on HSQLDB. */
public class GeneratedCodeTest {
  /**
   * A named in-memory database, shared within this JVM by the table creation, the Driver and the
   * generated test program.
   */
  static final String URL = "jdbc:hsqldb:mem:generated";

  @Test
  public void generatedCodeInsertsListsUpdatesAndDeletes() throws Exception {
    Table t = new Table("PERSON");
    t.setClassName("Person");
    t.addField(new Field(true, "ID", Types.INTEGER, 0, 0));
    t.addField(new Field(false, "NAME", Types.VARCHAR, 20, 0));
    t.addField(new Field(false, "BALANCE", Types.DECIMAL, 10, 2));
    t.addField(new Field(false, "BORN", Types.DATE, 0, 0));
    Project p = new Project("Shop");
    p.setDefaultPackageName("gen.shop");
    File dir = Gui.tempDir();
    p.setOutputDirectory(dir.getPath());
    // A fresh options table, so that values left by other tests do not reach the generated code.
    DbGenPro.options = new Hashtable();
    DbGenPro.putValue(DbGenPro.JDBC_DRIVER, "org.hsqldb.jdbc.JDBCDriver");
    DbGenPro.putValue(DbGenPro.JDBC_URL, URL);
    DbGenPro.putValue(DbGenPro.JDBC_USERNAME, "SA");
    DbGenPro.putValue(DbGenPro.JDBC_PASSWORD, "");
    Hashtable properties = new Hashtable();
    properties.put(DbGen.GENERATE_DATA_CLASS, Boolean.TRUE);
    properties.put(DbGen.GENERATE_TEST_CLASS, Boolean.TRUE);
    // No create-script flag is set; the table is created by hand below with columns that match the
    // fields.
    properties.put(DbGen.DATABASE_TYPE, Integer.valueOf(DbGen.DATABASE_ORACLE));
    new DbGen().generate(p, t, properties);

    // The package gen.shop becomes the directories gen/shop under the output directory.
    File src = new File(dir, "gen" + File.separator + "shop"), classes = new File(dir, "classes");
    // The compiler returns 0 on success; the null streams make it use the standard ones.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn",
        "-cp", System.getProperty("java.class.path"), "-d", classes.getPath(),
        new File(src, "Person.java").getPath(), new File(src, "PersonTest.java").getPath()));
    // The test's own class loader is the parent, so the generated class sees the same Data and
    // Driver classes, and the casts to Data work.
    ClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}, getClass().getClassLoader());
    Class<?> person = loader.loadClass("gen.shop.Person");

    DriverManager.getConnection(URL, "SA", "").createStatement().execute(
        "CREATE TABLE PERSON (ID INTEGER PRIMARY KEY, NAME VARCHAR(20), BALANCE DECIMAL(10,2), BORN DATE)");
    Driver driver = new Driver(new DbAccess("org.hsqldb.jdbc.JDBCDriver", URL, "SA", ""));
    // The full constructor takes the fields in the order they were added; the one-argument
    // constructor below builds a key-only row.
    Data row = (Data) person.getConstructor(int.class, String.class, BigDecimal.class, Date.class)
        .newInstance(1, "O'Neil", new BigDecimal("10.50"), Date.valueOf("1980-02-03"));
    Data key = (Data) person.getConstructor(int.class).newInstance(1);
    assertEquals(1, driver.insert(row));
    Data found = driver.retrieve(key);
    // The name with its apostrophe comes back unchanged, and the decimal keeps its two places.
    assertEquals("#(1 O'Neil 10.50 1980-02-03)", found.toString());
    person.getMethod("setNAME", String.class).invoke(found, "Lee");
    assertEquals(1, driver.update(found));
    // getNumRows takes a WHERE condition; null counts every row.
    assertEquals(1, driver.getNumRows(key, "NAME = 'Lee'"));
    assertEquals(1, driver.delete(key));
    assertEquals(0, driver.getNumRows(key, null));

    Method main = loader.loadClass("gen.shop.PersonTest").getMethod("main", String[].class);
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      // Values are passed as strings; the balance "2" in the next call is printed as 2.00 because
      // the column is DECIMAL(10,2).
      main.invoke(null, (Object) new String[] {"insert", "2", "Ann", "1.25", "1990-01-01"});
      main.invoke(null, (Object) new String[] {"insert", "3", "Bob's", "2", "1991-01-01"});
      // List with a condition and an ordering: NAME DESC puts Bob's before Ann, and each row is
      // printed with its running number.
      main.invoke(null, (Object) new String[] {"list", "ID > 1", "NAME DESC"});
      // Deleting key 2 leaves only row 3, which the count below checks.
      main.invoke(null, (Object) new String[] {"delete", "2"});
    } finally {
      // System.out is restored in finally, even when main throws.
      System.setOut(out);
    }
    assertEquals("1.#(3 Bob's 2.00 1991-01-01)\n2.#(2 Ann 1.25 1990-01-01)\n", printed.toString());
    assertEquals(1, driver.getNumRows(key, null));
  }
}
