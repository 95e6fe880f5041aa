package com.alrirex.dbgen.support;

/**
 * String methods for the generated classes and the generator.
 */
public class StringHelper {
	/**
	 * True for an empty string or one of white space only.
	 */
	public static boolean isBlank(String s) {
		return s.trim().length() == 0;
	}

	/**
	 * Doubles each single quote, so that the value can stand inside an
	 * SQL '...' literal: O'Neil becomes O''Neil.
	 */
	public static String escape(String s) {
		return s == null ? null : s.replace("'", "''");
	}
}
