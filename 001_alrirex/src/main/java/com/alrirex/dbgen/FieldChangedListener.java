package com.alrirex.dbgen;

import java.util.EventListener;

/**
 * I am interested in table's field-changed event.
 */

public interface FieldChangedListener extends EventListener
{
	void fieldAdded(FieldAddedEvent evt);
	void fieldDeleted(FieldDeletedEvent evt);
}
