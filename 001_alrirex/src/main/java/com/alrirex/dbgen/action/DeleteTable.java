package com.alrirex.dbgen.action;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import com.alrirex.dbgen.DbGenPro;
import com.alrirex.dbgen.Debug;
import com.alrirex.dbgen.Project;
import com.alrirex.dbgen.Table;
import com.alrirex.dbgen.view.WorkbenchTreeView;

import java.awt.event.ActionEvent;

public class DeleteTable extends AbstractAction {
public DeleteTable() {
	super("Delete Table");
}
public DeleteTable(String name) {
	super(name);
}
public DeleteTable(String name, Icon icon) {
	super(name, icon);
}
public void actionPerformed(ActionEvent e) {
	Debug.println("ACTION: Delete Table");

	WorkbenchTreeView tree = DbGenPro.mainWindow.getWorkbenchTreeView();
	Project proj = tree.getSelectedProject();
	Table table = tree.getSelectedTable();

	
	// Any selection level but TABLE_SELECTED is rejected as having no table selected. A table
	// selection goes on to confirmation.
	if (tree.getSelectionLevel() != WorkbenchTreeView.TABLE_SELECTED) {
		JOptionPane.showMessageDialog(DbGenPro.mainWindow, "No selected table!", "Error Message", JOptionPane.ERROR_MESSAGE);		
		return;
	}
	
	
	// The table is removed from the selected project.
	if (JOptionPane.showConfirmDialog(DbGenPro.mainWindow, "Delete table '" + table + "'?", "Delete Table", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {		
		proj.deleteTable(table);
	}
	
}
}
