/*
 * Event object carrying a Project and its source; getProject returns null when only a source was
 * given.
 */
package com.alrirex.dbgen;

import java.util.EventObject;

public class ProjectAddedEvent extends EventObject {

private Project p;
public ProjectAddedEvent(Object source) {
    super(source);
}
public ProjectAddedEvent(Object source, Project p) {
    super(source);
    this.p = p;
}
public Project getProject() {return p;}
}
