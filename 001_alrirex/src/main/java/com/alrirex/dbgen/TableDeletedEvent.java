package com.alrirex.dbgen;

import java.util.EventObject;

/**
 * A TableDeletedEvent is fired by the Project object when
 * a table is removed from it.
 */

public class TableDeletedEvent extends EventObject {

private Table table;
public TableDeletedEvent(Object source) {
    super(source);
}
public TableDeletedEvent(Object source, Table table) {
    super(source);
    this.table = table;
}
public Table getTable() {return table;}
}
