package com.alrirex.gui;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Displays import table progress.
 */
public class ProgressFrame extends JFrame implements ActionListener {
    JProgressBar progressBar;
    JLabel message;
    JButton closeButton;

/**
 * Create the frame and its contents.
 */
public ProgressFrame() {
	// Construction builds the whole layout; setup must be called to give the bar its range.
	super("Import Table Progress");
	initialize();
}
/**
 * Closing only disposes the frame; nothing else here is stopped.
 */
public void actionPerformed(ActionEvent actionevent) { 
    // The button to close this progress frame was pressed,
    // close it.
    dispose();
}
/**
 * The shutdown button of the dialog.
 */
public JButton getCloseButton() {
    if (closeButton == null)  {
        try {
            closeButton = new JButton();
        } catch (Throwable ivjExc) {
            System.err.println("Exception creating closeButton property.");
        }
    }
    return closeButton;
}
/**
 * The message displayed above the progress bar.
 */
public JLabel getMessage() {
    if (message == null)  {
        try {
            message = new JLabel();
        } catch (Throwable ivjExc) {
            System.err.println("Exception creating message property.");
        }
    }
    return message;
}
/**
 * The main progress bar.
 */
public JProgressBar getProgressBar() {
    if (progressBar == null)  {
        try {
            progressBar = new JProgressBar();
        } catch (Throwable ivjExc) {
            System.err.println("Exception creating progressBar property.");
        }
    }
    return progressBar;
}
/**
 * Create the view.
 */
public void initialize() {
	JPanel panel = new JPanel(new GridBagLayout());

	// Setup the labels first.
	GridBagConstraints gridbagconstraints = new GridBagConstraints();
	// One constraints object is reused, so gridx, weightx and fill carry over to the progress bar
	// row.
	gridbagconstraints.gridx = 1; gridbagconstraints.gridy = 1;
	gridbagconstraints.weightx = 1;
	gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
	gridbagconstraints.insets = new Insets(15,5,5,5); // top, left, bottom, right
	panel.add(getMessage(), gridbagconstraints);
	gridbagconstraints.gridy = 2;
	gridbagconstraints.insets = new Insets(0,5,15,5); // top, left, bottom, right
	panel.add(getProgressBar(), gridbagconstraints);
	// The preferred size sets the bar, and so the frame after pack, to 320 pixels wide.
	getProgressBar().setPreferredSize(new Dimension(320,12));

	// Setup the OK button.
	JButton button = getCloseButton();
	button.setText("OK");
	button.addActionListener(this);
	Container contentpane = getContentPane();
	contentpane.setLayout(new BorderLayout());
	contentpane.add("Center", panel);
	contentpane.add("South", button);
}
/**
 * Set the messages and ranges.
 */
public void setup(String aMessage, int min, int max) {
    getMessage().setText(aMessage);
    getProgressBar().setMinimum(min);
    getProgressBar().setMaximum(max);
    // The value is reset to min, so a reused frame starts out empty.
    getProgressBar().setValue(min);
    getMessage().repaint();
    getProgressBar().repaint();
}
static public void test(String [] args) {
	ProgressFrame frame = new ProgressFrame();
	frame.pack();
	frame.show();
}
/**
 * Update the progress and enable the button to shutdown this progress bar.
 */
public void update(String message, int i, boolean enableShutdown) {
    getMessage().setText(message);
    getProgressBar().setValue(i);
    // The button follows each update call, so passing false during work keeps it disabled until
    // the last update.
    getCloseButton().setEnabled(enableShutdown);
    getMessage().repaint();
    getProgressBar().repaint();
}
}
