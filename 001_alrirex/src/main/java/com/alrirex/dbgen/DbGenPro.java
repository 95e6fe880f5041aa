package com.alrirex.dbgen;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import com.alrirex.dbgen.view.MainWindow;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * This class controls the life cycle of this system.
 */

public class DbGenPro extends JApplet implements ActionListener
{
	/** The main frame */
	static public MainWindow mainWindow = null;
	public final static String PROJECTS_FILENAME = "projects.dat";
	static public int level = 1;

	//
	// Here are the names of the options. If you add one, make sure you 
	// update both the Options dialog as well as the hashtable
	//
	public final static String 
		JDBC_DRIVER = "JdbcDriver",
		JDBC_URL ="JdbcUrl",
		JDBC_USERNAME = "JdbcUsername",
		JDBC_PASSWORD = "JdbcPassword",
		GENERATE_DATA_CLASS = "GenerateDataClass",
		GENERATE_TEST_CLASS = "GenerateTestClass",
		GENERATE_SQL_SCRIPT = "GenerateSQLScript";
	static public Hashtable options = null;

	/** Support for lite edition */
	public final static int 
		LITE_EDITION = 1,
		PROFESSIONAL_EDITION = 2,
		LITE_FIELD_LIMIT = 8;

	/**
	 * User click on the "Run Demo" button during applet.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(mainWindow == null)
			startApplet();

		mainWindow.show();
	}

	/**
	 * Do internal check on the applet's shelf-life.
	 */
	static public boolean check(Applet applet)
	{
		Calendar warnDate = new GregorianCalendar( 1998, Calendar.MAY, 30);
		Calendar expiryDate = new GregorianCalendar( 1998, Calendar.MAY, 15);
		GregorianCalendar now = new GregorianCalendar();
		SimpleDateFormat format = new SimpleDateFormat();

		if(now.after(expiryDate))
		{
			System.err.println("Sorry, this beta version has been expired as of "
				+ format.format(expiryDate.getTime()) );

			return false;
		}
		else if(now.after(warnDate))
			System.err.println("INFO: This beta version will expire on "
				+ format.format(warnDate.getTime()) );

		return true;
	}

	static public String getFullName()
	{
		if(level==LITE_EDITION)
			return "DbGen Lite Edition v" + DbGen.VERSION;
		else
			return "DbGen Professional Edition v" + DbGen.VERSION;
	}

	static public Object getValue(String name)
	{
		return options.get(name);
	}

	/**
	 * Initialise this class as a standalone applet. This applet
	 * runs a demo.
	 */
	public void init()
	{
		if(!check(this))
		{
			JOptionPane.showMessageDialog(this, "This demo applet has expired.", "Error Message", JOptionPane.ERROR_MESSAGE);
			return ; // disable applet
		}

		JButton button = new JButton("Run Demo Applet");
		button.addActionListener(this);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center", button);
	}

	/**
	 * A serial number is valid if it has 12 characters whose three
	 * 4-character groups add up to 8888.
	 */
	protected static boolean isValidSerialNo(String serialno)
	{
		try
		{
			if(serialno.length() != 12)
				return false;
			
        	return Integer.parseInt(serialno.substring(0, 4))
				+ Integer.parseInt(serialno.substring(4, 8))
				+ Integer.parseInt(serialno.substring(8, 12)) == 8888;
		}
		catch(Throwable t)
		{
			return false;
		}
    }
			

	/** 
	 * Load the serialized project and workbench data.
	 */
	static public void loadData()
	{
		FileInputStream fis = null;
		try
		{
            fis = new FileInputStream(mainWindow.getProjectFileName());
			ObjectInputStream ois = new ObjectInputStream(fis);
			mainWindow.setWorkbench((Workbench)ois.readObject());
			options = (Hashtable)ois.readObject();
			ois.close();
		}
		catch(Throwable t)
		{
			if(t instanceof FileNotFoundException)
	    		System.err.println("No projects.dat file, a new workbench will be created.");
			else
			{
				try { fis.close(); } catch(Throwable e) {}
				JOptionPane.showMessageDialog(mainWindow, "Cannot read " + mainWindow.getProjectFileName()
					+ ":\n" + t + "\nA new workbench will be created.", "Error Message", JOptionPane.ERROR_MESSAGE);
			}
			mainWindow.setWorkbench(new Workbench());
			options = new Hashtable();
		}
	}

	/**
	 * Program's driver.
	 */
	public static void main(String[] s)
	{
		try
		{
			String debug = System.getProperty("debug");

			if(debug != null
				&& (debug.equalsIgnoreCase("true")
					|| debug.equalsIgnoreCase("on")
					|| debug.equals("1")))
			{
				Debug.on = true;
			}

			String serialno = System.getProperty("serial");

			if(serialno != null && isValidSerialNo(serialno))
				level = PROFESSIONAL_EDITION;
		}
		catch(Throwable t)
		{
			// that's okay. Probably not an application.
		}

		mainWindow = new MainWindow();
		mainWindow.setTitle( getFullName() );
		
		String projectFileName = (s.length > 0 ? s[0] : PROJECTS_FILENAME);
    
    	mainWindow.setProjectFileName(projectFileName);
		loadData();
		mainWindow.show();
		mainWindow.showTips();
	}

	static public void putValue(String name, Object value)
	{
		options.put(name, value);
	}

	/**
	 * Save the project and workbench data in a serialized format.
	 * Returns false, after telling the user, if nothing was saved.
	 */
	static public boolean saveData()
	{
		if(mainWindow.getIsApplet())
		{
			JOptionPane.showMessageDialog(mainWindow, "You cannot save from a demo applet.", "Error Message", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		FileOutputStream fos = null;
		try
		{
			fos = new FileOutputStream(mainWindow.getProjectFileName());
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(mainWindow.getWorkbench());
			oos.writeObject(options);
			oos.close();
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			try { if(fos != null) fos.close(); } catch(Exception x) {}
			JOptionPane.showMessageDialog(mainWindow, "Cannot save " + mainWindow.getProjectFileName()
				+ ":\n" + e, "Error Message", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * This internal method is called if program is running as a 
	 * applet, rather than as a standalone application.
	 */
	public void startApplet()
	{
		mainWindow = new MainWindow();
		mainWindow.setTitle(DbGen.NAME + " [DEMO]");
		
		try
		{
			URL url = new URL("http://www.sample-host.example/dbgen/sample.dat");
			InputStream input = url.openStream();
			ObjectInputStream ois = new ObjectInputStream(input);
			mainWindow.setWorkbench((Workbench)ois.readObject());
			options = (Hashtable)ois.readObject();
			ois.close();
		}
		catch(Throwable t)
		{
			t.printStackTrace();
			mainWindow.setWorkbench(new Workbench());
			options = new Hashtable();
		}

		mainWindow.setIsApplet(true);
	}
}
