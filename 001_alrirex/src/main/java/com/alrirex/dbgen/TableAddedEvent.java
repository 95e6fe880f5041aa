package com.alrirex.dbgen;

import java.util.EventObject;

/**
 * A TableAddedEvent is fired by the Project object when
 * a table is added to it.
 */

public class TableAddedEvent extends EventObject {

private Table table;
public TableAddedEvent(Object source) {
    super(source);
}
public TableAddedEvent(Object source, Table table) {
    super(source);
    this.table = table;
}
public Table getTable() {return table;}
}
