/*
 * Builds the menu bar in the constructor, adding the File, Project, Table and Help menus from left
 * to right. Every entry except the separators and About is an action fetched from ActionHolder, so
 * JMenu.add(Action) ties each item's label and enabled state to that action.
 */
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
	JMenu fileMenu = new JMenu("File");
	fileMenu.add(ActionHolder.getAction(ActionHolder.SAVE_DATA));
	fileMenu.add(new JSeparator());
	fileMenu.add(ActionHolder.getAction(ActionHolder.EXIT));
	this.add(fileMenu);
	
	
	JMenu projectMenu = new JMenu("Project");
	projectMenu.add(ActionHolder.getAction(ActionHolder.ADD_PROJECT));
	projectMenu.add(ActionHolder.getAction(ActionHolder.DELETE_PROJECT));
	
	this.add(projectMenu);
	
	
	JMenu tableMenu = new JMenu("Table");
	tableMenu.add(ActionHolder.getAction(ActionHolder.ADD_TABLE));
	tableMenu.add(ActionHolder.getAction(ActionHolder.DELETE_TABLE));

	tableMenu.add(new JSeparator());
	tableMenu.add(ActionHolder.getAction(ActionHolder.IMPORT_TABLES));
	
	this.add(tableMenu);


	JMenu helpMenu = new JMenu("Help");
	// About is created here with its own label rather than fetched from ActionHolder, so each
	// Menubar gets a new instance.
	helpMenu.add(new HelpAbout("About..."));
	this.add(helpMenu);

}
}
