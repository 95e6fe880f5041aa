/*
 * Checks that MsqlHelper writes dates and times as text or as epoch milliseconds, depending on its
 * static handling settings, and that Parsing gives zero for input it cannot parse.
 */
package com.alrirex.dbgen.support;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Locale;
import org.junit.Test;

import static org.junit.Assert.*;

/** MsqlHelper's date formats for mSQL scripts, and Parsing's default for bad numbers. */
public class HelpersTest {
  @Test
  public void msqlDatesAsStringsOrLongs() {
    // US locale so that the month abbreviation is Feb.
    Locale.setDefault(Locale.US);
    Date date = Date.valueOf("1980-02-03");
    Time time = Time.valueOf("13:05:09");
    Timestamp stamp = Timestamp.valueOf("1980-02-03 13:05:09");
    assertEquals("03-Feb-1980", MsqlHelper.formatDate(date));
    assertEquals("13:05:09", MsqlHelper.formatTime(time));
    // The timestamp comes out in milliseconds even under the default string handling.
    assertEquals("" + stamp.getTime(), MsqlHelper.formatTimestamp(stamp));
    MsqlHelper.setDateHandling(MsqlHelper.DATE_AS_LONG);
    MsqlHelper.setTimeHandling(MsqlHelper.TIME_AS_LONG);
    try {
      assertEquals("" + date.getTime(), MsqlHelper.formatDate(date));
      assertEquals("" + time.getTime(), MsqlHelper.formatTime(time));
    } finally {
      MsqlHelper.setDateHandling(MsqlHelper.DATE_AS_STRING);
      MsqlHelper.setTimeHandling(MsqlHelper.TIME_AS_STRING);
    }
  }

  @Test
  public void badNumbersParseAsZero() {
    assertEquals(1.5, Parsing.parseDouble("1.5"), 0);
    // An unparseable word and an empty string both give 0.
    assertEquals(0, Parsing.parseDouble("one"), 0);
    assertEquals(2.5f, Parsing.parseFloat("2.5"), 0);
    assertEquals(0, Parsing.parseFloat(""), 0);
  }
}
