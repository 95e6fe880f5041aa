package com.alrirex.dbgen.view;

import com.alrirex.dbgen.action.ActionHolder;

import java.awt.event.ActionListener;

/**
 * Closing the window runs action 6 with a null event; the File menu lists the same action last.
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
			((ActionListener)ActionHolder.getAction(6)).actionPerformed(null);
}
}
