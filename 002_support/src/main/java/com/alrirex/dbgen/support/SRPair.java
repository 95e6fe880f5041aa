/*
 * Mutable holder tying a pooled Statement to its latest ResultSet and in-use flag.
 */
package com.alrirex.dbgen.support;

import java.sql.ResultSet;
import java.sql.Statement;

class SRPair {
	public Statement statement;
	public ResultSet resultset;
	public boolean inuse = false;

	public SRPair(Statement s, ResultSet rs, boolean inuse) {
		this.statement = s;
		this.resultset = rs;
		this.inuse = inuse;
	}
}
