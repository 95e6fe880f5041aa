package com.alrirex.dbgen.view;

import com.alrirex.dbgen.action.ActionHolder;

/**
 * Closing the window runs the EXIT action with a null event; the File menu lists the same action last.
 */
public class MainWindowListener extends java.awt.event.WindowAdapter {
public MainWindowListener() {
	super();
}
/**
 * Runs the exit action when the window is closing.
 * @param e java.awt.event.WindowEvent
 */
public void windowClosing(java.awt.event.WindowEvent e) {
			ActionHolder.getAction(ActionHolder.EXIT).actionPerformed(null);
}
}
