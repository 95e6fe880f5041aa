/*
 * Menu action that shows an About dialog built from DbGenPro's full program name.
 */
package com.alrirex.dbgen.action;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import com.alrirex.dbgen.DbGenPro;
import com.alrirex.dbgen.Debug;

import java.awt.event.ActionEvent;

public class HelpAbout extends AbstractAction {
/**
 * Unlike the other actions, this constructor sets no name; any label must come from the other
 * constructors.
 */
public HelpAbout() {
	super();
}
public HelpAbout(String name) {
	super(name);
}
public HelpAbout(String name, Icon icon) {
	super(name, icon);
}
public void actionPerformed(ActionEvent e) {
	Debug.println("ACTION: Help About...");
	
	JOptionPane.showMessageDialog(DbGenPro.mainWindow, DbGenPro.getFullName() + "\n\nDeveloped by Acme Software Ltd.\nCopyright 1998 All Rights Reserved", "About DbGenPro", JOptionPane.INFORMATION_MESSAGE);	
}
}
