/*
 * Menu action that adds a table named "Default Table" to the project currently selected in the
 * main window's tree.
 */
package com.alrirex.dbgen.action;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import com.alrirex.dbgen.DbGenPro;
import com.alrirex.dbgen.Debug;
import com.alrirex.dbgen.Project;
import com.alrirex.dbgen.Table;
import com.alrirex.dbgen.view.WorkbenchTreeView;

import java.awt.event.ActionEvent;

public class AddTable extends AbstractAction {
public AddTable() {
	super("Add Table");
}
public AddTable(String name) {
	super(name);
}
public AddTable(String name, Icon icon) {
	super(name, icon);
}
public void actionPerformed(ActionEvent e) {
	Debug.println("ACTION: Add Table");
	
	WorkbenchTreeView tree = DbGenPro.mainWindow.getWorkbenchTreeView();
	Project project = tree.getSelectedProject();
	
	Table t = new Table("Default Table");
	// The project comes from the tree at the moment of the click, so the new table goes to
	// whatever project is selected then.
	project.addTable(t);
}
}
