package com.alrirex.dbgen.support;

/**
 * Thrown when no record matches the given keys.
 */
public class RecordNotFoundException extends Exception {
	public RecordNotFoundException() {
		super();
	}

	public RecordNotFoundException(String s) {
		super(s);
	}
}
