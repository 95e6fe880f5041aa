/*
 * A small window that shows a text message above a progress bar, with an OK button at the bottom
 * that disposes the window. A caller first gives the bar its range and text with setup, then
 * reports each step with update, which also turns OK on or off. The three components are created
 * on first use by their getters, and the constructor lays them out once through initialize.
 */
package com.alrirex.dbgen.view;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ImportTableProgressFrame extends JFrame implements ActionListener
{
JProgressBar progressBar;
JLabel message;
JButton closeButton;

public ImportTableProgressFrame()
{
    super("Import Table Progress");
    initialize();
}

 public void actionPerformed(ActionEvent e)
{
    // The close button is the only component this frame registers itself on, so pressing OK
    // disposes the window rather than just hiding it.
    dispose();
}

public JButton getCloseButton()
{
    // Created on the first call and reused afterwards; if construction throws, the error is only
    // printed and null is returned.
    if(closeButton == null)
    {
        try
        {
            closeButton = new JButton();
        }
        catch(Throwable e)
        {
            System.err.println("Exception creating closeButton property.");
        }
    }
    return closeButton;
}

public JLabel getMessage()
{
    if(message == null)
    {
        try
        {
        	message = new JLabel();
        }
        catch(Throwable e)
        {
            System.err.println("Exception creating message property.");
        }
    }
    return message;
}

public JProgressBar getProgressBar()
{
    if(progressBar == null)
    {
        try
        {
        	progressBar = new JProgressBar();
        }
        catch(Throwable e)
        {
            System.err.println("Exception creating progressBar property.");
        }
    }
    return progressBar;
}

public void initialize()
{
    // Two equal rows put the message above the bar, with 15-pixel top and bottom and 10-pixel side
    // margins inside a preferred 400 by 100 area.
    JPanel p = new JPanel(new GridLayout(2,1));
    p.add(getMessage());
    p.add(getProgressBar());
	p.setBorder(new EmptyBorder(15, 10, 15, 10));
	p.setPreferredSize(new Dimension(400, 100));

    JButton b = getCloseButton();
    b.setText("OK");
    b.addActionListener(this);

    Container c = getContentPane();
    c.setLayout(new BorderLayout());
    c.add("Center", p);
    c.add("South", b);
}

/**
 * Sets the range that later update values are measured against; for example, min 0 and max 50 make
 * update(msg, 25, false) show the bar half full.
 */
public void setup(String msg, int minVal, int maxVal)
{
    getMessage().setText(msg);
    getProgressBar().setMinimum(minVal);
    getProgressBar().setMaximum(maxVal);
	getMessage().repaint();
	getProgressBar().repaint();
}

public static void test(String[] args)
{
    ImportTableProgressFrame dlg;

    dlg = new ImportTableProgressFrame();
    dlg.pack();
    // pack sizes the window from the panel's 400 by 100 preferred size plus the button, so the
    // frame shows an empty bar with the default range.
    dlg.show();
}

/**
 * enableShutdown enables or disables OK, so a caller can keep the frame from being closed until it
 * passes true.
 */
public void update(String msg, int value, boolean enableShutdown)
{
	getMessage().setText(msg);
	getProgressBar().setValue(value);
    getCloseButton().setEnabled(enableShutdown);
}

}
