package com.alrirex.dbgen.view;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import com.alrirex.dbgen.DbGen;
import com.alrirex.dbgen.DbGenPro;
import com.alrirex.dbgen.Debug;
import com.alrirex.dbgen.Workbench;
import com.alrirex.dbgen.action.ActionHolder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeListener;

/**
 * Top-level frame holding the toolbar, the menu bar and a desktop with three internal frames. It
 * also relays its own property changes to registered listeners.
 */
public class MainWindow extends JFrame implements java.beans.PropertyChangeListener {
	Toolbar toolbar;
	WorkbenchTreeView workbenchTreeView;
	Workbench workbench;
	protected transient java.beans.PropertyChangeSupport propertyChange = new java.beans.PropertyChangeSupport(this);
	protected transient Action actions[];
	ProjectView projectView;
	TableView tableView;
	JPanel workArea;
	String projectFileName = "";
	boolean isApplet = false;
	protected transient java.awt.event.WindowListener aWindowListener = null;
public MainWindow() {
	super();
	initialize();
}
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.addPropertyChangeListener(listener);
}
/**
 * Walks up the parent chain of the given component until a MainWindow is found.
 */
public static MainWindow findMyself(Component c) {
	// Starts at the parent, so a MainWindow passed in is not returned itself. The exact class
	// match also skips subclasses of MainWindow.
	Component parent = c.getParent();
	while (parent!=null) {
		if (parent.getClass()==MainWindow.class) {
			return (MainWindow)parent;			
		}
		else {
			parent = parent.getParent();
		}
	}
	Debug.println("ERROR: Can't find DbGenPro object from component "+c);
	return null;
}
public void firePropertyChange(java.lang.String propertyName, java.lang.Object oldValue, java.lang.Object newValue) {
	if (propertyChange == null) {
		propertyChange = new java.beans.PropertyChangeSupport(this);
	}
	propertyChange.firePropertyChange(propertyName, oldValue, newValue);
}
public boolean getIsApplet() {
	return isApplet;
}
/**
 * Gets the projectFileName property (java.lang.String) value.
 * @return The projectFileName property value.
 * @see #setProjectFileName
 */
public String getProjectFileName() {
	if (projectFileName == null) {
		try {
			projectFileName = new java.lang.String();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating projectFileName property.");
		}
	}
	return projectFileName;
}
/**
 * Gets the projectView property (com.alrirex.dbgen.view.ProjectView) value.
 * @return The projectView property value.
 */
public ProjectView getProjectView() {
	// Like the other getters here, this creates the object on first use. If construction throws,
	// the error is printed and null is returned, and the next call tries again.
	if (projectView == null) {
		try {
			projectView = new ProjectView();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating projectView property.");
		}
	}
	return projectView;
}
/**
 * Gets the tableView property (com.alrirex.dbgen.view.TableView) value.
 * @return The tableView property value.
 */
public com.alrirex.dbgen.view.TableView getTableView() {
	if (tableView == null) {
		try {
			tableView = new TableView();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating tableView property.");
		}
	}
	return tableView;
}
/**
 * Get the toolbar object instance.
 * @return The Toolbar object.
 */
public Toolbar getToolbar() {
	if (toolbar == null) {
		try {
			toolbar = new Toolbar();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating toolbar property.");
		}
	}
	return toolbar;
}
/**
 * Gets the workArea property (com.sun.java.swing.JPanel) value.
 * @return The workArea property value.
 */
public JPanel getWorkArea() {
	if (workArea == null) {
		try {
			workArea = new JPanel();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating workArea property.");
		}
	}
	return workArea;
}
/**
 * Gets the workbench property (com.alrirex.dbgen.Workbench) value.
 * @return The workbench property value.
 * @see #setWorkbench
 */
public Workbench getWorkbench() {
	if (workbench == null) {
		try {
			workbench = new Workbench();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating workbench property.");
		}
	}
	return workbench;
}
/**
 * Gets the workbenchTreeView property (com.alrirex.dbgen.view.WorkbenchTreeView) value.
 * @return The workbenchTreeView property value.
 */
public WorkbenchTreeView getWorkbenchTreeView() {
	if (workbenchTreeView == null) {
		try {
			workbenchTreeView = new WorkbenchTreeView();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating workbenchTreeView property.");
		}
	}
	return workbenchTreeView;
}
/**
 * Builds the menu bar, toolbar and the internal frames of the desktop.
 */
public void initialize() {
	setJMenuBar(new Menubar());
	
	Container content = getContentPane();
	content.setLayout(new BorderLayout());
	content.add("North", getToolbar());
	
	JDesktopPane desktop = new JDesktopPane();

	JComponent workbenchView = getWorkbenchTreeView();
	
	JScrollPane left = new JScrollPane();
	left.getViewport().add(workbenchView);
	
	// The frames are resizable, maximizable and iconifiable but not closable, so none of the three
	// can be dismissed.
	JInternalFrame leftFrame = new JInternalFrame("Workbench", true, false, true, true);
	leftFrame.getContentPane().add(left);
	// Pixel layout: the left frame is 200 wide and 450 high. The two right frames start at x=200
	// and stack 150 + 300 = 450 high to match it, all inside a 680 x 550 window.
	leftFrame.setBounds(0, 0, 200, 450);
	leftFrame.setVisible(true);
	desktop.add(leftFrame, new Integer(1));

	
	ProjectView projView = getProjectView();
	TableView tableView = getTableView();

	JInternalFrame projFrame = new JInternalFrame("Project Settings", true, false, true, true);
	projFrame.getContentPane().add(projView);
	projFrame.setBounds(200, 0, 450, 150);
	projFrame.setVisible(true);
	desktop.add(projFrame, new Integer(1));

	JInternalFrame tableFrame = new JInternalFrame("Table Definition", true, false, true, true);
	tableFrame.getContentPane().add(tableView);
	tableFrame.setBounds(200, 150, 450, 300);
	tableFrame.setVisible(true);
	desktop.add(tableFrame, new Integer(1));

	
	content.add("Center", new JScrollPane(desktop));
	setTitle(DbGen.NAME);
	setBounds(0, 0, 680, 550);
	
	// Instantiate internal listener; it alone decides whether closing exits, so Cancel keeps the
	// window.
	setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	addWindowListener(new MainWindowListener());

	workbenchView.addPropertyChangeListener(this);
	
	// setIsApplet disables Save the same way when the flag is set later.
	if (getIsApplet()) {
		ActionHolder.setEnabled(ActionHolder.SAVE_DATA, false);
	}
}
/**
 * Updates the views and the enabled actions when the workbench tree selection changes.
 * @param evt java.beans.PropertyChangeEvent
 */
public void propertyChange(java.beans.PropertyChangeEvent evt) {
	// Exact class match: events from any other source, including subclasses of WorkbenchTreeView,
	// are ignored.
	if (evt.getSource().getClass() == WorkbenchTreeView.class) {
		if ("selectedProject".equals(evt.getPropertyName())) {		
			getProjectView().setProject(getWorkbenchTreeView().getSelectedProject());
			getProjectView().setVisible(true);
			// Re-lays out the containing panel so the visibility change shows. The view must
			// already be inside a container, or getParent() returns null.
			getProjectView().getParent().validate();
			
			getTableView().setVisible(false);
			
			ActionHolder.setEnabled(ActionHolder.ADD_TABLE, true);
			ActionHolder.setEnabled(ActionHolder.DELETE_TABLE, false);
			ActionHolder.setEnabled(ActionHolder.DELETE_PROJECT, true);
			ActionHolder.setEnabled(ActionHolder.IMPORT_TABLES, true);
		}
		else if ("selectedTable".equals(evt.getPropertyName())) {
			getTableView().setTable(getWorkbenchTreeView().getSelectedTable());
			getTableView().setVisible(true);
			getTableView().getParent().validate();
			
			ActionHolder.setEnabled(ActionHolder.DELETE_TABLE, true);
			ActionHolder.setEnabled(ActionHolder.DELETE_PROJECT, false);
			ActionHolder.setEnabled(ActionHolder.IMPORT_TABLES, true);
		}
		else if ("message".equals(evt.getPropertyName())) {
			// Only the "emptyWorkbench" message is acted on. The table view is left as it was.
			if ("emptyWorkbench".equals(evt.getNewValue())) {
				getProjectView().setVisible(false);
				ActionHolder.setEnabled(ActionHolder.DELETE_PROJECT, false);
				ActionHolder.setEnabled(ActionHolder.ADD_TABLE, false);
				ActionHolder.setEnabled(ActionHolder.DELETE_TABLE, false);
				ActionHolder.setEnabled(ActionHolder.IMPORT_TABLES, false);
			}
		}
	}
}
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.removePropertyChangeListener(listener);
}
public void setIsApplet(boolean newIsApplet) {
	isApplet = newIsApplet;
	if (newIsApplet) ActionHolder.setEnabled(ActionHolder.SAVE_DATA, false);
}
/**
 * Sets the projectFileName property (java.lang.String) value.
 * @param projectFileName The new value for the property.
 * @see #getProjectFileName
 */
public void setProjectFileName(String projectFileName) {
	String oldValue = this.projectFileName;
	this.projectFileName = projectFileName;
	firePropertyChange("projectFileName", oldValue, projectFileName);
}
/**
 * Sets the workbench property (com.alrirex.dbgen.Workbench) value.
 * @param workbench The new value for the property.
 * @see #getWorkbench
 */
public void setWorkbench(Workbench workbench) {
	Workbench oldValue = this.workbench;
	this.workbench = workbench;
	// This fires before the tree view is updated, so listeners see the new workbench while the
	// tree still shows the old one.
	firePropertyChange("workbench", oldValue, workbench);
	getWorkbenchTreeView().setWorkbench(workbench);
	
	// The workbench must not be null here. With no projects both views are hidden, and with one
	// only the table view is hidden. With more, visibility is left unchanged.
	int projNum = workbench.getProjects().size();
	if (projNum == 0) {
		getProjectView().setVisible(false);
		getTableView().setVisible(false);
	}
	else if (projNum==1) {
		getTableView().setVisible(false);
	}
}
public void showTips() {
	// getWorkbench creates an empty workbench if none was set, so the message then appears. The
	// dialog's parent is DbGenPro.mainWindow, not this frame.
	if (getWorkbench().getProjects().size() == 0) {
		JOptionPane.showMessageDialog(DbGenPro.mainWindow, 
				"A new projects.dat file has been created."
				+"\nTo get started, click on the Add Project button."
				, "Welcome Message", JOptionPane.INFORMATION_MESSAGE);
	}
}
public static void test(String[] args) {
	MainWindow frame1 = new MainWindow();
	frame1.setWorkbench(com.alrirex.dbgen.Workbench.getTestWorkbench());
	// pack() replaces the 680 x 550 size set in initialize with the preferred size.
	frame1.pack();
	frame1.setVisible(true);
}
}
