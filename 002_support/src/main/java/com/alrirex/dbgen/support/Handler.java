package com.alrirex.dbgen.support;

/**
 * General purpose interface for classes which
 * handle some object (can be any kind, including a Java Event):
 */
public interface Handler {

	void handle(Object o);

}
