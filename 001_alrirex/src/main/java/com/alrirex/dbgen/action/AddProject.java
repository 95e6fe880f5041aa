/*
 * Menu action that creates a project named "Default Project" in the main window's workbench.
 */
package com.alrirex.dbgen.action;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import com.alrirex.dbgen.DbGenPro;
import com.alrirex.dbgen.Debug;
import com.alrirex.dbgen.Project;
import com.alrirex.dbgen.Workbench;

import java.awt.event.ActionEvent;

public class AddProject extends AbstractAction {
public AddProject() {
	super("Add Project");
}
public AddProject(String name) {
	super(name);
}
public AddProject(String name, Icon icon) {
	super(name, icon);
}
public void actionPerformed(ActionEvent e) {
	Debug.println("ACTION: Add Project");
	
	Workbench workbench = DbGenPro.mainWindow.getWorkbench();
	
	Project p = new Project("Default Project");
	// addProject puts the project in name order and fires projectAdded to the workbench's
	// listeners.
	workbench.addProject(p);
}
}
