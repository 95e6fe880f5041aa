/*
 * Collects the JDBC driver class, URL, user name and password on a wizard card and lets the user
 * try them before finishing. cardShown fills empty fields from stored DbGenPro values or from
 * placeholder text. The Test Connection button copies the four fields into one lazily created
 * DbAccess and connects it. Each edit reported through the TextFieldListener callback disconnects
 * that same DbAccess and asks the wizard to update its sensitivities. The card allows Finish but
 * never Next, so the wizard can only finish from it.
 */
package com.alrirex.dbgen.view;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import com.alrirex.dbgen.DbGenPro;
import com.alrirex.dbgen.support.DbAccess;
import com.alrirex.gui.CommonDialog;
import com.alrirex.gui.Wizard;
import com.alrirex.gui.WizardCard;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

public class GenerateWizardConnectionCard extends JPanel implements WizardCard, com.alrirex.dbgen.view.TextFieldListener, ActionListener
	{
		/**
		 * The three text fields and the password field are created lazily by their getters, and
		 * initialize calls each getter, so all four exist once the constructor returns.
		 */
		TextField driverField;
		TextField urlField;
		TextField usernameField;
        boolean driverLoaded = false;
		/* A temporary DbAccess object used in the wizard for connection testing */
		DbAccess dba;
		JButton  connectButton;
		PasswordField  passwordField;
		
		/**
		 * Ids passed to addSetFieldListener in initialize; setField receives one of them but
		 * treats every id alike.
		 */
		protected static final int DRIVER_FIELD 	= 1;
		protected static final int URL_FIELD 		= 2;
		protected static final int USERNAME_FIELD	= 3;
		protected static final int PASSWORD_FIELD 	= 4;
		
	public GenerateWizardConnectionCard()
	{
		super();
            initialize();
		}
		/**
		* Invoked when an action occurs.
		* @param evt the action event of the connect button
		*/
		public void actionPerformed(ActionEvent evt)
			{
			// The four setters run before connect(true), so the attempt uses the text currently in
			// the fields, and the status message is set before the attempt begins.
			try {
					Wizard wizard = Wizard.findWizard(this);
					wizard.setMessage("Connecting Data Source... ");
					wizard.repaint();
					// getDBA hands back the same instance on every call, so this connection is the
					// one that setField later disconnects.
					DbAccess d = getDBA();
					d.setDriver(getDriverField().getText());
					d.setUrl(getUrlField().getText());
					d.setUser(getUsernameField().getText());
					d.setPassword(getPasswordField().getText());
					d.connect(true);
	                CommonDialog.showInformation(wizard,"Connection Status","JDBC Connection Successful!");
				}
			catch (ClassNotFoundException e) {
						// The dialog names the text of the driver field, because that text is the
						// class that failed to load.
						JOptionPane.showMessageDialog( this, 
												 "Cannot load class " + getDriverField().getText() + "!", 
													"Error Message",
													JOptionPane.ERROR_MESSAGE );
                    
				}
			catch (SQLException e) {
	                // Only ClassNotFoundException and SQLException are caught here, and any other
	                // exception leaves the listener; the SQLException is shown through toString,
	                // which includes its class name and message.
	                JOptionPane.showMessageDialog( this, 
												  "SQLException: " + e.toString() , 
													"Error Message",
													JOptionPane.ERROR_MESSAGE );
                    
				}
	}
	public void cardShown(Wizard wizard)
	{
		// Fields are filled only while the driver field is empty, so coming back to this card
		// keeps whatever the user typed.
		if (getDriverField().getText().length() == 0)
	        {
                String driver = (String)DbGenPro.getValue(DbGenPro.JDBC_DRIVER);
                // With no stored driver, placeholder values are shown; otherwise all four stored
                // values are used, each cast to String.
                if (driver == null)
                {
                    getDriverField().setText("sun.jdbc.odbc.JdbcOdbcDriver");
                    getUrlField().setText("jdbc:odbc:dsn");
                    getUsernameField().setText("yourname");
                    getPasswordField().setText("yourpassword");
                }else
                {
                    getDriverField().setText(driver);
                    getUrlField().setText((String)DbGenPro.getValue(DbGenPro.JDBC_URL));
                    getUsernameField().setText((String)DbGenPro.getValue(DbGenPro.JDBC_USERNAME));
                    getPasswordField().setText((String)DbGenPro.getValue(DbGenPro.JDBC_PASSWORD));
                }
            
                // The tip is set only on the filling pass; on later showings the wizard message is
                // left as it is.
                Wizard.findWizard(this).setMessage("Tips: Enter the parameters to connect to your database.");
			}
		}
	/**
	 * Finish is enabled and Next disabled whatever the fields contain.
	 */
	public boolean enableFinishButton()
	{
		return true;
	}
	public boolean enableNextButton()
	{
		return false;
	}
	public String getCardName()
	{
		return "Database Connection";
	}
	/**
	 * Return the ConnectButton property value.
	 * @return com.sun.java.swing.JButton
	 */
	public javax.swing.JButton getConnectButton() {
		// A failure while creating the button prints a message, and the getter then returns null.
		if (connectButton == null) {
			try {
				connectButton = new javax.swing.JButton();
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating connectButton property.");
			}
		}
		return connectButton;
	}
	/**
	 * Return the DBA property value.
	 * @return com.alrirex.dbgen.support.DbAccess
	 */
	public DbAccess getDBA() {
		// The DbAccess is shared by actionPerformed and setField; after setDBA replaces it, both
		// use the replacement.
		if (dba == null) {
			try {
				dba = new DbAccess();
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating DBA property.");
			}
		}
		return dba;
	}
	/**
	 * Return the DriverField property value.
	 * @return com.alrirex.dbgen.view.TextField
	 */
	public TextField getDriverField() {
		if (driverField == null) {
			try {
				driverField = new com.alrirex.dbgen.view.TextField();
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating driverField property.");
			}
		}
		return driverField;
	}
	/**
	 * Return the DriverLoaded property value.
	 * @return boolean
	 */
	public boolean getDriverLoaded() 
	{
        // Within this class driverLoaded changes only through setDriverLoaded, which also fires a
        // "driverLoaded" property change.
        return driverLoaded;
	}
	/**
	 * Returns a fixed minimum size for this card.
	 */
	public Dimension getMinimumSizeOld()
	{
		return new Dimension(400,150);
	}
	/**
	 * Return the PasswordField property value.
	 * @return com.alrirex.dbgen.view.PasswordField
	 */
	public PasswordField getPasswordField()
	{
		if (passwordField == null) {
			try {
				passwordField = new PasswordField();
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating passwordField property.");
			}
		}
		return passwordField;
	}
	/**
	 * Return the UrlField property value.
	 * @return com.alrirex.dbgen.view.TextField
	 */
	public TextField getUrlField() {
		if (urlField == null) {
			try {
				urlField = new com.alrirex.dbgen.view.TextField();
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating urlField property.");
			}
		}
		return urlField;
	}
	/**
	 * Return the UsernameField property value.
	 * @return com.alrirex.dbgen.view.TextField
	 */
	public TextField getUsernameField() {
		if (usernameField == null) {
			try {
				usernameField = new com.alrirex.dbgen.view.TextField();
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating usernameField property.");
			}
		}
		return usernameField;
	}
	public void initialize()
	{
            // One GridBagConstraints object is handed to every Util.addgbc2 call in this method.
            GridBagConstraints c = new GridBagConstraints();
		Insets gridInsets = new Insets(5,5,5,5);
		int nextRow = 1;
			  this.setLayout(new GridBagLayout());
			  // nextRow starts at 1 and the heading takes that row. Each label and its field share
			  // one row value, because nextRow is advanced only in the field's call. This gives
			  // rows 2 to 5 for the four pairs and row 6 for the button.
			  Util.addgbc2(this,
				   new JLabel("How do you connect to your database in Test classes?"), c,
					nextRow++, 1, 2, 1, 0, 0,
					GridBagConstraints.NONE, GridBagConstraints.WEST,
					new Insets(5,5,5,10));
			  
			  Util.addgbc2(this,
				   new JLabel("Driver Class:"), c,
					nextRow, 1, 1, 1, 0.0f, 0.0f,
					GridBagConstraints.NONE, GridBagConstraints.WEST,
					gridInsets);
			  Util.addgbc2(this,
				   getDriverField(), c,
					nextRow++, 2, 1, 1, 0.7f, 0,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
					gridInsets);
			  Util.addgbc2(this,
				   new JLabel("Data Source URL:"), c,
					nextRow, 1, 1, 1, 0.0f, 0.0f,
					GridBagConstraints.NONE, GridBagConstraints.WEST,
					gridInsets);
			  Util.addgbc2(this,
				   getUrlField(), c,
					nextRow++, 2, 1, 1, 0.7f, 0,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
					gridInsets);
	
			  Util.addgbc2(this,
				   new JLabel("Username:"), c,
					nextRow, 1, 1, 1, 0.0f, 0.0f,
					GridBagConstraints.NONE, GridBagConstraints.WEST,
					gridInsets);
			  Util.addgbc2(this,
				   getUsernameField(), c,
					nextRow++, 2, 1, 1, 0.7f, 0,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
					gridInsets);
			  Util.addgbc2(this,
				   new JLabel("Password:"), c,
					nextRow, 1, 1, 1, 0.0f, 0.0f,
					GridBagConstraints.NONE, GridBagConstraints.WEST,
					gridInsets);
			  Util.addgbc2(this,
				   getPasswordField(), c,
					nextRow++, 2, 1, 1, 0.7f, 0,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
					gridInsets);
			  Util.addgbc2(this,
				   getConnectButton(), c,
					nextRow++, 1, 2, 1, 0, 0,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
					gridInsets);
   		     // getConnectButton returns the instance already placed in the layout, so setting its
   		     // text and listener after placement affects the visible button.
   		     getConnectButton().setText("Test Connection");
			 getConnectButton().addActionListener(this);

	         // Registering this card on all four fields sends every field edit to setField, which
	         // drops the test connection.
	         getDriverField().addSetFieldListener(this, DRIVER_FIELD); 
	         getUrlField().addSetFieldListener(this,URL_FIELD); 
	         getUsernameField().addSetFieldListener(this,USERNAME_FIELD); 
	         getPasswordField().addSetFieldListener(this,PASSWORD_FIELD); 
	}
	public boolean proceedNext()
	{
            return true;
	}
	/**
	 * Set the DBA property value.
	 * @param d com.alrirex.dbgen.support.DbAccess
	 */
	public void setDBA(DbAccess d)
	{
		dba = d;
	}
	/**
	 * Set the DriverField property value.
	 * @param newValue com.alrirex.dbgen.view.TextField
	 */
	public void setDriverField(TextField newValue)
	{
            // The property change goes out through the JPanel support; no event is sent when the
            // old and new fields are equal.
            TextField oldValue = this.driverField;
            driverField = newValue;
            firePropertyChange("driverField", oldValue, newValue);
	}
	/**
	 * Set the DriverLoaded property value.
	 * @param newValue boolean
	 */
	public void setDriverLoaded(boolean newValue) 
	{
            // The old and new values are wrapped as Booleans; no event is sent when they are
            // equal, for example when setting true twice.
            boolean old = this.driverLoaded;
            this.driverLoaded = newValue;

            firePropertyChange("driverLoaded", new Boolean(old), new Boolean(newValue));
	}
	/**
	 * Any edited connection parameter drops the current test connection.
	 */
	public void setField(int id, String value)
	{
		// The SQLException from disconnect is swallowed so that the sensitivity update below still
		// runs.
		try {
		        getDBA().disconnect();
		    }
		 catch (SQLException e) {
		     }
		Wizard wizard = Wizard.findWizard(this);
        wizard.updateSensitivities();
	}
}
