package com.alrirex.dbgen;

/**
 * Source of catalog and table definitions to import.
 */

public interface Importer
{
	String [] getCatalogNames();
	Table getTable(String tablename) ;
	String [] getTableNames();
}
