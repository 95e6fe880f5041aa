/*
 * First wizard card: it collects a JDBC driver class, URL, username and password, and opens a
 * connection through a lazily created DbAccess when Connect is pressed. After a successful connect
 * the four values are stored with DbGenPro.putValue, and a later showing of the card with an empty
 * driver field refills the fields from them. Next is enabled only while that DbAccess reports a
 * connection, and any edit to a field disconnects it, so changed settings always need a new
 * Connect. The following card reads the connection through getDBA.
 */
package com.alrirex.dbgen.view;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import com.alrirex.dbgen.DbGenPro;
import com.alrirex.dbgen.support.DbAccess;
import com.alrirex.gui.Wizard;
import com.alrirex.gui.WizardCard;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

public class ImportWizardCard1
extends    JPanel
implements WizardCard, TextFieldListener, ActionListener
{

TextField driverField;
TextField urlField;
TextField usernameField;

/**
 * Ids passed with each field's listener registration so setField is told which field changed;
 * setField does not use the value.
 */
protected static final int DRIVER_FIELD = 1;
protected static final int URL_FIELD = 2;
protected static final int USERNAME_FIELD = 3;
protected static final int PASSWORD_FIELD = 4;

boolean driverLoaded = false;
DbAccess dba;
JButton connectButton;
PasswordField passwordField;

public ImportWizardCard1()
{
    initialize();
}

public void actionPerformed(ActionEvent e)
{
	try
	{
		Wizard wizard = Wizard.findWizard(this);

		wizard.setMessage("Connecting Data Source... ");
		wizard.repaint();

		// The local name hides the field, but getDBA returns the field's object, so the connection
		// opened here is the one enableNextButton and the next card see.
		DbAccess dba = getDBA();

		dba.setDriver(getDriverField().getText());
		dba.setUrl(getUrlField().getText());
		dba.setUser(getUsernameField().getText());
		dba.setPassword(getPasswordField().getText());
		// If connect throws, the values below are not stored, and the wizard message stays at
		// "Connecting Data Source..." until the user tries again.
		dba.connect(true);

		// Cache them
		DbGenPro.putValue(DbGenPro.JDBC_DRIVER, dba.getDriver());
		DbGenPro.putValue(DbGenPro.JDBC_URL, dba.getUrl());
		DbGenPro.putValue(DbGenPro.JDBC_USERNAME, dba.getUser());
		DbGenPro.putValue(DbGenPro.JDBC_PASSWORD, dba.getPassword());

		wizard.setMessage("Successful!  Please Click NEXT Button.");
		// Makes the wizard re-ask enableNextButton, which now sees the open connection and turns
		// Next on.
		wizard.updateSensitivities();
	}
	catch(ClassNotFoundException ex)
	{
		// Thrown when the class named in the driver field cannot be loaded, so the dialog repeats
		// that name.
		JOptionPane.showMessageDialog(
								this,
								"Cannot load class " + getDriverField().getText() + "!",
								"Error Message",
								JOptionPane.ERROR_MESSAGE);

	}
	catch(SQLException ex)
	{
		JOptionPane.showMessageDialog(this,
										"SQLException: " + ex.toString(),
										"Error Message",
										JOptionPane.ERROR_MESSAGE);
	}
}

public void cardShown(Wizard host)
{	
	// Fields are filled only while the driver field is empty, so values already typed survive
	// moving back and forth through the wizard.
	if(getDriverField().getText().length() == 0)
	{
		// Get information from the previous imports if it exist. 
		// It is a simple way to use the passed information.
			String jdbcname   = (String)DbGenPro.getValue(DbGenPro.JDBC_DRIVER);
		
			// No stored driver means there was no earlier successful connect, so the fields get
			// sample values for the user to replace.
			if(jdbcname == null)
			{
				getDriverField().setText("sun.jdbc.odbc.JdbcOdbcDriver");
				getUrlField().setText("jdbc:odbc:dsn");
				getUsernameField().setText("yourname");
				getPasswordField().setText("yourpassword");
			}
			else
			{
				// Values stored by the last successful connect in actionPerformed.
				getDriverField().setText(jdbcname);
				getUrlField().setText((String)DbGenPro.getValue(DbGenPro.JDBC_URL));
				getUsernameField().setText((String)DbGenPro.getValue(DbGenPro.JDBC_USERNAME));
				getPasswordField().setText((String)DbGenPro.getValue(DbGenPro.JDBC_PASSWORD));
			}	
		       
		Wizard.findWizard(this).setMessage("Tips: Enter the parameters to connect to your database.");
	}
}

public boolean enableFinishButton()
{
    return false;
}

public boolean enableNextButton()
{
	try
	{
		// Next follows the live connection state; a SQLException from the check counts as not
		// connected.
		return(getDBA().isConnected());
	}
	catch(SQLException e)
	{
		return false;
	}	    
}

public String getCardName()
{
    return "Import Wizard Card #1";
}

public JButton getConnectButton()
{
    if(connectButton == null)
    {
        try
        {
            connectButton = new JButton();
        }
        catch(Throwable e)
        {
            System.err.println("Exception creating connectButton property.");
        }
    }
    return connectButton;
}

public DbAccess getDBA()
{
    if(dba == null)
    {
        try
        {
            dba = new DbAccess();
        }
        catch(Throwable e)
        {
            System.err.println("Exception creating DBA property.");
        }
    }
    return dba;
}

/**
 * Same lazy pattern as the other getters: created on first call, and on failure the error is
 * printed and null returned.
 */
public TextField getDriverField()
{
    if(driverField == null)
    {
        try
        {
            driverField = new TextField();
        }
        catch(Throwable e)
        {
            System.err.println("Exception creating driverField property.");
        }
    }
    return driverField;
}

public boolean getDriverLoaded()
{
    return driverLoaded;
}

public Dimension getMinimumSizeOld()
{
    return new Dimension(400, 150);
}

public PasswordField getPasswordField()
{
    if(passwordField == null)
    {
        try
        {
            passwordField = new PasswordField();
        }
        catch(Throwable e)
        {
            System.err.println("Exception creating passwordField property.");
        }
    }
    return passwordField;
}

public TextField getUrlField()
{
    if(urlField == null)
    {
        try
        {
            urlField = new TextField();
        }
        catch(Throwable e)
        {
            System.err.println("Exception creating urlField property.");
        }
    }
    return urlField;
}

public TextField getUsernameField()
{
    if(usernameField == null)
    {
        try
        {
            usernameField = new TextField();
        }
        catch(Throwable e)
        {
            System.err.println("Exception creating usernameField property.");
        }
    }
    return usernameField;
}

public void initialize()
{
    setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
	Insets insets = new Insets(5, 5, 5, 5);
	// The argument after gbc is the row counter: each label call passes row and its field passes
	// row++, so label and field share a row and the next pair starts one lower.
	int row=1;

	Util.addgbc2(this, new JLabel("First, let's make a JDBC connection:"), 
				 gbc, row++, 1, 2, 1, 0.0f, 0.0f, GridBagConstraints.NONE, 
				 GridBagConstraints.WEST, new Insets(5, 5, 5, 10));

	Util.addgbc2(this, new JLabel("Driver Class:"), gbc, 
                 row, 1, 1, 1, 0f, 0f, GridBagConstraints.NONE, 
                 GridBagConstraints.WEST, insets);
    Util.addgbc2(this, getDriverField(), gbc, 
                 row++, 2, 1, 1, 0.7f, 0f, GridBagConstraints.HORIZONTAL,
                 GridBagConstraints.WEST, insets);

	Util.addgbc2(this, new JLabel("Data Source URL:"), gbc, 
                 row, 1, 1, 1, 0f, 0f, GridBagConstraints.NONE, 
                 GridBagConstraints.WEST, insets);
    Util.addgbc2(this, getUrlField(), gbc, 
                 row++, 2, 1, 1, 0.7f, 0f, GridBagConstraints.HORIZONTAL,
                 GridBagConstraints.WEST, insets);

    Util.addgbc2(this, new JLabel("Username:"), gbc, 
                 row, 1, 1, 1, 0f, 0f, GridBagConstraints.NONE, 
                 GridBagConstraints.WEST, insets);
    Util.addgbc2(this, getUsernameField(), gbc, 
                 row++, 2, 1, 1, 0.7f, 0f, GridBagConstraints.HORIZONTAL,
                 GridBagConstraints.WEST, insets);

    Util.addgbc2(this, new JLabel("Password:"), gbc, 
                 row, 1, 1, 1, 0f, 0f, GridBagConstraints.NONE, 
                 GridBagConstraints.WEST, insets);
    Util.addgbc2(this, getPasswordField(), gbc, 
                 row++, 2, 1, 1, 0.7f, 0f, GridBagConstraints.HORIZONTAL,
                 GridBagConstraints.WEST, insets);

    Util.addgbc2(this, getConnectButton(), gbc, 
                 row++, 1, 2, 1, 0f, 0f, GridBagConstraints.HORIZONTAL,
                 GridBagConstraints.WEST, insets);
    // The card handles the button's action itself in actionPerformed.
    getConnectButton().setText("Connect Data Source");
    getConnectButton().addActionListener(this);

    // Every edit in any of the four fields reaches setField, which drops the current connection.
    getDriverField().addSetFieldListener(this, DRIVER_FIELD);
    getUrlField().addSetFieldListener(this, URL_FIELD);
    getUsernameField().addSetFieldListener(this, USERNAME_FIELD);
    getPasswordField().addSetFieldListener(this, PASSWORD_FIELD);
}

public boolean proceedNext()
{
    // Always allows leaving the card; whether Next can be pressed is decided by enableNextButton.
    return true;
}

public void setDBA(DbAccess newValue)
{
    dba = newValue;
}

public void setDriverField(TextField newValue)
{
    TextField oldValue = driverField;
    driverField = newValue;
    firePropertyChange("driverField", oldValue, newValue);
}

public void setDriverLoaded(boolean newValue)
{
    boolean oldValue = driverLoaded;
    driverLoaded = newValue;
    // The booleans are boxed for the Object form of firePropertyChange, which sends no event when
    // the old and new values are equal.
    firePropertyChange("driverLoaded", new Boolean(oldValue), new Boolean(newValue));
}

public void setField(int field, String newValue)
{
	try
	{
		// Disconnect errors are ignored, since the aim is only that no connection made with the
		// old settings stays open.
		getDBA().disconnect();
	}
	catch(SQLException e)
	{
	}

	// Re-evaluating the buttons after disconnecting turns Next off until Connect succeeds again.
	Wizard.findWizard(this).updateSensitivities();
}

}
