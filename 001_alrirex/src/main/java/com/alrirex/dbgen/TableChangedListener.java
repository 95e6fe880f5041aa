package com.alrirex.dbgen;

import java.util.EventListener;

/**
 * Implemented by listeners that Project notifies after tables are added or deleted.
 */
public interface TableChangedListener extends EventListener {
public void tableAdded(TableAddedEvent e);
public void tableDeleted(TableDeletedEvent e);
}
