/*
 * Holds one selected Project and reports changes to it as "selectedProject" property events
 * through PropertyChangeSupport to the listeners added with addPropertyChangeListener;
 * clearSelection is a set to null.
 */
package com.alrirex.dbgen.view;

import com.alrirex.dbgen.Project;

import java.beans.PropertyChangeListener;

public class ProjectSelectionModel {
	Project selectedProject;
	protected transient java.beans.PropertyChangeSupport propertyChange = new java.beans.PropertyChangeSupport(this);
public ProjectSelectionModel() {
	super();
}
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.addPropertyChangeListener(listener);
}
public void clearSelection() {
	setSelectedProject(null);
}
public void firePropertyChange(java.lang.String propertyName, java.lang.Object oldValue, java.lang.Object newValue) {
	propertyChange.firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Gets the selectedProject property (com.alrirex.dbgen.Project) value.
 * @return The selectedProject property value.
 * @see #setSelectedProject
 */
public Project getSelectedProject() {
	// The getter never returns null. When nothing is selected, even right after clearSelection, it
	// stores a new Project without firing an event, so a later set reports that Project as the old
	// value.
	if (selectedProject == null) {
		try {
			selectedProject = new Project();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating selectedProject property.");
		}
	}
	return selectedProject;
}
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.removePropertyChangeListener(listener);
}
/**
 * Sets the selectedProject property (com.alrirex.dbgen.Project) value.
 * @param selectedProject The new value for the property.
 * @see #getSelectedProject
 */
public void setSelectedProject(Project selectedProject) {
	Project oldValue = this.selectedProject;
	this.selectedProject = selectedProject;
	// PropertyChangeSupport fires nothing when the old and new values are equal and non-null, so
	// selecting the same project again notifies no one, while a null-to-null clear still fires.
	firePropertyChange("selectedProject", oldValue, selectedProject);
}
}
