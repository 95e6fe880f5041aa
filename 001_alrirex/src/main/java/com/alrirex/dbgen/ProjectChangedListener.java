/*
 * Callback pair for receiving project added and project deleted events.
 */
package com.alrirex.dbgen;

import java.util.EventListener;

public interface ProjectChangedListener extends EventListener {
public void projectAdded(ProjectAddedEvent e);
public void projectDeleted(ProjectDeletedEvent e);
}
