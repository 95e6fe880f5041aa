package com.alrirex.dbgen.view;

import javax.swing.JPasswordField;
import javax.swing.text.Document;

/**
 * Reports its text to a TextFieldListener under an integer id on both Enter and focus loss, so one
 * edit can be reported twice.
 */
public class PasswordField extends JPasswordField implements java.awt.event.ActionListener, java.awt.event.FocusListener {
	protected transient TextFieldListener listener;
	protected transient int id;
public PasswordField() {
	super();
}
/**
 * @param columns int
 */
public PasswordField(int columns) {
	super(columns);
}
/**
 * @param doc com.sun.java.swing.text.Document
 * @param txt java.lang.String
 * @param columns int
 */
public PasswordField(Document doc, String txt, int columns) {
	super(doc, txt, columns);
}
/**
 * @param text java.lang.String
 */
public PasswordField(String text) {
	super(text);
}
/**
 * @param text java.lang.String
 * @param columns int
 */
public PasswordField(String text, int columns) {
	super(text, columns);
}
public void actionPerformed(java.awt.event.ActionEvent e) {
	callTextFieldListener();
}
/**
 * Registers the listener that receives the text under the given field id.
 */
public void addSetFieldListener(TextFieldListener listener, int id) {
	// Call this once: a repeat replaces the listener and id but registers this field again,
	// doubling every report.
	this.listener = listener;
	this.id = id;
	addActionListener(this);
	addFocusListener(this);
}
/**
 * Passes the current text to the registered listener.
 */
public void callTextFieldListener() {
	// Requires addSetFieldListener first, because the listener stays null until then.
	listener.setField(id, getText());
}
public void focusGained(java.awt.event.FocusEvent e) {
	selectAll();
}
public void focusLost(java.awt.event.FocusEvent e) {
	callTextFieldListener();
}
}
