/*
 * Menu action that deletes the project selected in the tree. It first checks that a project is
 * selected, shows an error if none is, and only then asks for confirmation.
 */
package com.alrirex.dbgen.action;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import com.alrirex.dbgen.DbGenPro;
import com.alrirex.dbgen.Debug;
import com.alrirex.dbgen.Project;
import com.alrirex.dbgen.Workbench;
import com.alrirex.dbgen.view.MainWindow;
import com.alrirex.dbgen.view.WorkbenchTreeView;

import java.awt.event.ActionEvent;

public class DeleteProject extends AbstractAction {
public DeleteProject() {
	super("Delete Project");
}
public DeleteProject(String name) {
	super(name);
}
public DeleteProject(String name, Icon icon) {
	super(name, icon);
}
public void actionPerformed(ActionEvent e) {
	Debug.println("ACTION: Delete Project");
		
	MainWindow win = DbGenPro.mainWindow;	
	WorkbenchTreeView tree = win.getWorkbenchTreeView();	
	Workbench workbench = win.getWorkbench();
	Project project = tree.getSelectedProject();

	
	// Passes only with a non-null project and a selection level of at least PROJECT_SELECTED.
	// Anything else shows the error dialog and stops.
	if (project == null || tree.getSelectionLevel() < WorkbenchTreeView.PROJECT_SELECTED) {
		JOptionPane.showMessageDialog(DbGenPro.mainWindow, "No selected project!", "Error Message", JOptionPane.ERROR_MESSAGE);		
		return;
	}
	
	// Only Yes deletes. No, or closing the dialog, keeps the project.
	if (JOptionPane.showConfirmDialog(DbGenPro.mainWindow, "Delete project '" + project + "'?", "Delete Project", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {		
		// The workbench removes the project and fires projectDeleted to its listeners.
		workbench.deleteProject(project);
	}
}
}
