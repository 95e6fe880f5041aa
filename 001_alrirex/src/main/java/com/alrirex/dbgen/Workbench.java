/*
 * Holds the program's list of projects and tells listeners when projects are added or deleted.
 * addProject inserts each project in name order and fires projectAdded; deleteProject removes it
 * and fires projectDeleted. Both events go through fire methods that walk a copy of the listener
 * vector. A separate PropertyChangeSupport reports a replaced project vector under the name
 * "projects". Both listener holders are transient, so after deserialization they are null until a
 * listener is added, and every method that uses them checks for null first.
 */
package com.alrirex.dbgen;

import java.sql.Types;
import java.util.Vector;

public class Workbench implements java.io.Serializable {
	/**
	 * Created on first use by getProjects. addProject keeps it sorted by name, but setProjects and
	 * getTestWorkbench store vectors and elements exactly as given.
	 */
	Vector fieldProjects;
	/**
	 * Transient, so it is null after deserialization. addPropertyChangeListener and
	 * firePropertyChange rebuild it on demand for that reason.
	 */
	protected transient java.beans.PropertyChangeSupport propertyChange =
		new java.beans.PropertyChangeSupport(this);
	/**
	 * Also transient, and only created by the first addProjectChangedListener call. The fire
	 * methods return early while it is null.
	 */
	protected transient java.util.Vector aProjectChangedListener;
	/**
	 * A fixed id keeps saved workbenches readable after recompiling, as long as this value stays
	 * the same.
	 */
	public static final long serialVersionUID = 1002L;
	
public Workbench() {
	super();
}
/**
 * Scans for the first project whose name sorts after p and inserts before it. With "A" and "C"
 * present, "B" stops at i=1 and lands between them. "Z" runs to i=2 and is appended. An equal name
 * does not stop the scan, so it goes after the existing one. An empty list inserts at 0.
 */
public synchronized void addProject(Project p) {
	Vector v = getProjects();

	// Keep the projects sorted by name
	int i;
	for (i = 0; i < v.size(); i++) {
		Project projInTree = (Project) v.elementAt(i);
		

		if (p.toString().compareTo(projInTree.toString()) < 0)	{



			break;
		}
	}
	
	v.insertElementAt(p, i);

	// Fired after the insert, so listeners already find the project in the vector.
	fireProjectAdded(new ProjectAddedEvent(this, p));
}
public void addProjectChangedListener(com.alrirex.dbgen.ProjectChangedListener newListener) {
	if (aProjectChangedListener == null) {
		aProjectChangedListener	= new java.util.Vector();
	}
	aProjectChangedListener.addElement(newListener);
}
public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
	if (propertyChange == null) {
		propertyChange = new java.beans.PropertyChangeSupport(this);
	}
	propertyChange.addPropertyChangeListener(listener);
}
/**
 * removeElement drops only the first equal element. The event fires even when p was not in the
 * list.
 */
public synchronized void deleteProject(Project p) {
	getProjects().removeElement(p);
	fireProjectDeleted(new ProjectDeletedEvent(this, p));
}
protected void fireProjectAdded(ProjectAddedEvent e) {
	java.util.Vector l;

	if (aProjectChangedListener == null) { return; }

	l = (java.util.Vector) aProjectChangedListener.clone();
	// A copy is walked, so listeners may unregister during the loop; null listeners are skipped.
	int size	= l.size();
	com.alrirex.dbgen.ProjectChangedListener lis	= null;

	for (int i	= 0; i < size ; i++) {
		lis = (com.alrirex.dbgen.ProjectChangedListener) l.elementAt(i);
		if (lis != null) {
			lis.projectAdded(e);
		}
	}	
}
/**
 * Same copy-and-skip-null walk as fireProjectAdded, but it calls projectDeleted.
 */
protected void fireProjectDeleted(ProjectDeletedEvent e) {
	java.util.Vector l;

	if (aProjectChangedListener == null) { return; }

	l = (java.util.Vector) aProjectChangedListener.clone();
	int size	= l.size();
	com.alrirex.dbgen.ProjectChangedListener lis	= null;

	for (int i	= 0; i < size ; i++) {
		lis = (com.alrirex.dbgen.ProjectChangedListener) l.elementAt(i);
		if (lis != null) {
			lis.projectDeleted(e);
		}
	}	
}
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	if (propertyChange == null) {
		propertyChange = new java.beans.PropertyChangeSupport(this);
	}
	propertyChange.firePropertyChange(propertyName, oldValue, newValue);
}
public Vector getProjects() {
	if (fieldProjects == null) {
		try {
			fieldProjects = new java.util.Vector();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating projects property.");
		}
	}
	return fieldProjects;
}
/**
 * Builds two tables with their fields and one project holding both. The project is added with
 * addElement directly, so no sorting and no event happens.
 */
public static Workbench getTestWorkbench() {
	////////////////////////////
	// Create demo project
	////////////////////////////
	
	Table t = new Table();
	t.setPackageName("com.alrirex.joblink");
	t.setClassName("MasterBarStockDB");
	t.setTableName("MasterBarStock");
	t.addField(new Field(true, "BarStock", Types.VARCHAR, 15, 0));
	t.addField(new Field(false, "Descr", Types.VARCHAR, 255, 0));
	t.addField(new Field(false, "VendorNo", Types.VARCHAR, 10, 0));
	t.addField(new Field(false, "UOM", Types.CHAR, 1, 0));
	t.addField(new Field(false, "PartSize", Types.FLOAT, 0, 0));
	t.addField(new Field(false, "UnitPrice", Types.FLOAT, 0, 0));
	t.addField(new Field(false, "Markup", Types.FLOAT, 0, 0));
	
	Table tt = new Table();
	tt.setPackageName("com.alrirex.joblink");
	tt.setClassName("QuoteBarStockDB");
	tt.setTableName("QuoteBarStock");
	tt.addField(new Field(true, "QuoteNo", Types.VARCHAR, 12, 0));
	tt.addField(new Field(true, "BarStock", Types.VARCHAR, 15, 0));
	tt.addField(new Field(false, "UOM", Types.CHAR, 1, 0));
	tt.addField(new Field(false, "PartSize", Types.FLOAT, 0, 0));
	tt.addField(new Field(false, "TotalPartSize", Types.FLOAT, 0, 0));
	tt.addField(new Field(false, "UnitPrice", Types.FLOAT, 0, 0));
	tt.addField(new Field(false, "Markup", Types.FLOAT, 0, 0));
	tt.addField(new Field(false, "ExtendedPrice", Types.FLOAT, 0, 0));

	Project p = new Project("Joblink");
	p.setDefaultPackageName("com.alrirex.joblink");
	p.setOutputDirectory("d:\\tmp\\joblink");
	p.getTables().addElement(t);
	p.getTables().addElement(tt);

	Workbench wb = new Workbench();
	wb.getProjects().addElement(p);

	
	return wb;
}
public void removeProjectChangedListener(com.alrirex.dbgen.ProjectChangedListener newListener) {
	if (aProjectChangedListener != null) {
		aProjectChangedListener.removeElement(newListener);
	}
}
public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
	if (propertyChange != null) {
		propertyChange.removePropertyChangeListener(listener);
	}
}
public void setProjects(Vector projects) {
	Vector oldValue = fieldProjects;
	fieldProjects = projects;
	// PropertyChangeSupport sends nothing when the old and new values are equal and non-null.
	// Passing a vector with the same contents as the current one therefore notifies no one.
	firePropertyChange("projects", oldValue, projects);
}
}
