/*
 * Menu action that saves the program's data immediately through DbGenPro.saveData.
 */
package com.alrirex.dbgen.action;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import com.alrirex.dbgen.DbGenPro;
import com.alrirex.dbgen.Debug;

import java.awt.event.ActionEvent;

public class SaveData extends AbstractAction {
public SaveData() {
	super("Save");
}
public SaveData(String name) {
	super(name);
}
public SaveData(String name, Icon icon) {
	super(name, icon);
}
public void actionPerformed(ActionEvent e) {
	Debug.println("ACTION: Save Data Now");
	
	// The boolean result is ignored here. Exit, by contrast, stays open when saving fails.
	DbGenPro.saveData();
}
}
