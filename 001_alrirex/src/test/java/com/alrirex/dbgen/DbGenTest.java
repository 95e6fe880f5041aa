/*
 * Checks DbGen's text output directly, with no window: the SQL type named for each target database
 * index, the CREATE script written through a PrintWriter into a StringWriter, and getFieldQuote,
 * the Java expression that turns a field's variable into an SQL literal. The four sample fields
 * cover a sized string, a decimal with a scale, a date and a 64-bit integer.
 */
package com.alrirex.dbgen;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Types;
import org.junit.Test;

import static org.junit.Assert.*;

/** The generator's rules: SQL types per target database, CREATE scripts and SQL literals. */
public class DbGenTest {
  /**
   * The arguments are the key flag, name, java.sql.Types id, length and scale, so PRICE is a
   * DECIMAL(10,2) column.
   */
  static final Field NAME = new Field(false, "NAME", Types.VARCHAR, 20, 0);
  static final Field PRICE = new Field(false, "PRICE", Types.DECIMAL, 10, 2);
  static final Field BORN = new Field(false, "BORN", Types.DATE, 0, 0);
  static final Field COUNT = new Field(false, "COUNT", Types.BIGINT, 0, 0);

  @Test
  public void sqlTypesFollowTheTargetDatabase() {
    DbGen gen = new DbGen();
    // Each row belongs to one database index, starting at 0; for example, one target maps the date
    // to char(21) and both the decimal and the bigint to real.
    String[][] expected = {
      {"VARCHAR(20)", "DECIMAL(10,2)", "DATE", "BIGINT"},
      {"VARCHAR2(20)", "NUMBER(10, 2)", "DATE", "NUMBER(19)"},
      {"VARCHAR(20)", "DECIMAL(10, 2)", "DATETIME", "BIGINT"},
      {"char(20)", "real", "char(21)", "real"},
      {"TEXT(20)", "CURRENCY", "DATETIME", "DOUBLE"},
      {"VARCHAR(20)", "DECIMAL(10, 2)", "DATETIME", "BIGINT"},
    };
    // The loop takes DATABASE_SQLSERVER as the last index, so the six rows above must match
    // indexes 0 to 5.
    for (int db = 0; db <= DbGen.DATABASE_SQLSERVER; db++)
      assertArrayEquals("database " + db, expected[db], new String[] {
          gen.getSQLType(NAME, db), gen.getSQLType(PRICE, db), gen.getSQLType(BORN, db), gen.getSQLType(COUNT, db)});
  }

  /**
   * Builds a table with two key fields and one non-key BIT field and returns the script generated
   * for the given database.
   */
  static String script(int db) {
    Table t = new Table("ITEM");
    t.addField(new Field(true, "A", Types.INTEGER, 0, 0));
    t.addField(new Field(true, "B", Types.CHAR, 2, 0));
    t.addField(new Field(false, "OK", Types.BIT, 0, 0));
    DbGen gen = new DbGen();
    StringWriter text = new StringWriter();
    // The writer must be set before generation; here the output is collected in memory.
    gen.setWriter(new PrintWriter(text));
    gen.generateCreateScript(t, db);
    return text.toString();
  }

  @Test
  public void createScriptsNameThePrimaryKeyExceptForMsql() {
    // Sybase: each statement is followed by a go line, key fields are NOT NULL, and a constraint
    // named after the table lists both keys in order.
    assertEquals("DROP TABLE ITEM\ngo\n\nCREATE TABLE ITEM\n(\nA  INT  NOT NULL,\nB  CHAR(2)  NOT NULL,\n"
        + "OK  BIT,\nconstraint ITEM_keys0 primary key (A, B)\n)\ngo\n\n", script(DbGen.DATABASE_SYBASE));
    // mSQL gets no key constraint, BIT becomes int, the closing parenthesis follows the last field
    // and the terminator is \g.
    assertEquals("DROP TABLE ITEM\n\\g\n\nCREATE TABLE ITEM\n(\nA  int  NOT NULL,\nB  char(2)  NOT NULL,\n"
        + "OK  int)\n\\g\n\n", script(DbGen.DATABASE_MSQL));
    // Oracle ends statements with a slash line, and Access ends them with a semicolon.
    assertTrue(script(DbGen.DATABASE_ORACLE).startsWith("DROP TABLE ITEM\n/\n\nCREATE TABLE ITEM\n"));
    assertTrue(script(DbGen.DATABASE_ACCESS).endsWith("primary key (A, B)\n)\n;\n\n"));
  }

  @Test
  public void fieldQuotesDependOnTypeAndMsqlDates() {
    DbGen gen = new DbGen();
    // Numeric fields use the variable name, an underscore before the field name, with no quotes.
    assertEquals("_PRICE", gen.getFieldQuote(PRICE));
    assertEquals("_N", gen.getFieldQuote(new Field(false, "N", Types.INTEGER, 0, 0)));
    // A BIT field becomes a conditional expression giving 1 or 0.
    assertEquals("(_OK ? 1 : 0)", gen.getFieldQuote(new Field(false, "OK", Types.BIT, 0, 0)));
    assertEquals("\"'\" + _BORN + \"'\"", gen.getFieldQuote(BORN));
    // Strings are quoted and passed through StringHelper.escape, so a value such as O'Neil stays a
    // valid literal.
    assertEquals("\"'\" + com.alrirex.dbgen.support.StringHelper.escape(_NAME) + \"'\"", gen.getFieldQuote(NAME));
    // With msqlTrick set, dates, times and timestamps are formatted by MsqlHelper instead of being
    // quoted as they are.
    gen.msqlTrick = true;
    assertEquals("\"'\" + com.alrirex.dbgen.support.MsqlHelper.formatDate(_BORN) + \"'\"", gen.getFieldQuote(BORN));
    assertEquals("\"'\" + com.alrirex.dbgen.support.MsqlHelper.formatTime(_T) + \"'\"",
        gen.getFieldQuote(new Field(false, "T", Types.TIME, 0, 0)));
    assertEquals("\"'\" + com.alrirex.dbgen.support.MsqlHelper.formatTimestamp(_TS) + \"'\"",
        gen.getFieldQuote(new Field(false, "TS", Types.TIMESTAMP, 0, 0)));
  }
}
