/*
 * Shows blocking message boxes through JOptionPane; the two methods differ only in the message
 * type, which picks the icon.
 */
package com.alrirex.gui;

import javax.swing.JOptionPane;

import java.awt.Component;

/**
 * Static methods for display common dialogs.
 */
public class CommonDialog {

    static public void showError(java.awt.Component parent, String title, String message) {
	// JOptionPane takes the message before the title, the reverse of this method's parameters.
	JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }
    static public void showInformation(java.awt.Component parent, String title, String message) {
	JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }
}
