package com.alrirex.dbgen.view;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JSeparator;
import com.alrirex.dbgen.action.ActionHolder;
import com.alrirex.dbgen.action.HelpAbout;

public class Menubar extends JMenuBar {
public Menubar() {
	super();
	initialize();
}
/**
 * Builds the File, Project, Table and Help menus.
 */
public void initialize() {
	// Menu items come from shared ActionHolder actions, so enabling an index elsewhere also
	// enables or greys out its menu item.
	JMenu fileMenu = new JMenu("File");
	fileMenu.add(ActionHolder.getAction(7));
	fileMenu.add(new JSeparator());
	fileMenu.add(ActionHolder.getAction(6));
	this.add(fileMenu);
	
	
	JMenu projectMenu = new JMenu("Project");
	projectMenu.add(ActionHolder.getAction(0));
	projectMenu.add(ActionHolder.getAction(1));
	
	this.add(projectMenu);
	
	
	JMenu tableMenu = new JMenu("Table");
	tableMenu.add(ActionHolder.getAction(2));
	tableMenu.add(ActionHolder.getAction(3));

	tableMenu.add(new JSeparator());
	tableMenu.add(ActionHolder.getAction(8));
	
	this.add(tableMenu);


	JMenu helpMenu = new JMenu("Help");
	// HelpAbout is built here rather than taken from ActionHolder, so no index toggles it.
	helpMenu.add(new HelpAbout("About..."));
	this.add(helpMenu);

}
}
