package com.alrirex.dbgen.action;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import com.alrirex.dbgen.DbGenPro;

import java.awt.event.ActionEvent;

public class Exit extends AbstractAction {
public Exit() {
	super("Exit");
}
public Exit(String name) {
	super(name);
}
public Exit(String name, Icon icon) {
	super(name, icon);
}
public void actionPerformed(ActionEvent e) {
	Object msg[] = {new JLabel("Save and exit?")};
	String opt[] = {"Save and Exit", "Don't Save and Exit", "Cancel"};
	
	int rc = JOptionPane.showOptionDialog(DbGenPro.mainWindow, msg, "Exit Confirmation", 
		JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, opt, opt[0]);
	
	// rc indexes opt: 0 saves and exits, 1 exits without saving, 2 cancels. Closing the dialog
	// returns -1, which cancels too, and so does a save that failed.
	if (rc == 2 || rc == JOptionPane.CLOSED_OPTION) return;	
	if (rc == 0 && !DbGenPro.saveData()) return;	
	
	System.exit(0);
}
}
