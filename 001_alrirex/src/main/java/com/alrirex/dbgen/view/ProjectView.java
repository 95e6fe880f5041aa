package com.alrirex.dbgen.view;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import com.alrirex.dbgen.Debug;
import com.alrirex.dbgen.Project;
import com.alrirex.dbgen.action.ActionHolder;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeListener;

/**
 * Edit panel for one project. Its text fields write into the project through setField, and project
 * property changes are copied back into the fields.
 */
public class ProjectView extends JPanel implements TextFieldListener, PropertyChangeListener, ProjectSelectionListener {

	TextField defaultPackageNameField;
	Project project;
	/**
	 * Field ids handed to addSetFieldListener and matched in setField; each must be distinct.
	 */
	protected final static int PROJECT_NAME = 1;
	protected final static int DEFAULT_PACKAGE_NAME = 2;
	protected final static int OUTPUT_DIRECTORY = 3;
	TextField projectNameField;
	TextField outputDirectoryField;
	JButton generateButton;
public ProjectView() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public ProjectView(java.awt.LayoutManager layout) {
	super(layout);
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public ProjectView(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
	initialize();
}
/**
 * @param isDoubleBuffered boolean
 */
public ProjectView(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
	initialize();
}
/**
 * Gets the defaultPackageNameField property (com.alrirex.dbgen.view.TextField) value.
 * @return The defaultPackageNameField property value.
 */
public TextField getDefaultPackageNameField() {
	if (defaultPackageNameField == null) {
		try {
			defaultPackageNameField = new TextField();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating defaultPackageNameField property.");
		}
	}
	return defaultPackageNameField;
}
/**
 * Gets the generateButton property (com.sun.java.swing.JButton) value.
 * @return The generateButton property value.
 */
public JButton getGenerateButton() {
	if (generateButton == null) {
		try {
			generateButton = new JButton("Generate Source Codes!");
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating generateButton property.");
		}
	}
	return generateButton;
}
/**
 * Gets the outputDirectoryField property (com.alrirex.dbgen.view.TextField) value.
 */
public TextField getOutputDirectoryField() {

	if (outputDirectoryField == null) {
		try {
			outputDirectoryField = new TextField();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating outputDirectoryField property.");
		}
	}
	return outputDirectoryField;
}
/**
 * Gets the project property (com.alrirex.dbgen.Project) value.
 * @return The project property value.
 * @see #setProject
 */
public Project getProject() {
	// Created on first use, so a setField call before any setProject edits a fresh blank Project
	// rather than a selected one.
	if (project == null) {
		try {
			project = new Project();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating project property.");
		}
	}
	return project;
}
/**
 * Gets the projectNameField property (com.alrirex.dbgen.view.TextField) value.
 * @return The projectNameField property value.
 */
public TextField getProjectNameField() {
	if (projectNameField == null) {
		try {
			projectNameField = new TextField();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating projectNameField property.");
		}
	}
	return projectNameField;
}
/**
 * Lays out the labels, fields and the generate button.
 */
public void initialize() {
	JPanel northPanel = new JPanel(new GridBagLayout());
	
	Insets labelInsets = new Insets(2,2,2,2);
	Insets fieldInsets = new Insets(2,2,2,2);
	
	GridBagConstraints northC = new GridBagConstraints();
	int row = 0;
	// Each label and its field get the same row. The post-increment on the field moves on, giving
	// rows 0, 0, 1, 1, 2, 2, 3, with the button alone in row 3.
	Util.addgbc(northPanel, new JLabel("Project Name"), northC, row, 1, 0,1,GridBagConstraints.NONE , GridBagConstraints.WEST, labelInsets);
	Util.addgbc(northPanel, getProjectNameField(), northC, row++, 2, 1,1,GridBagConstraints.HORIZONTAL , GridBagConstraints.CENTER, fieldInsets);
	Util.addgbc(northPanel, new JLabel("Package Name"), northC, row, 1, 0,1,GridBagConstraints.NONE , GridBagConstraints.WEST, labelInsets);
	Util.addgbc(northPanel, getDefaultPackageNameField(), northC, row++, 2, 1,1,GridBagConstraints.HORIZONTAL , GridBagConstraints.CENTER, fieldInsets);
	Util.addgbc(northPanel, new JLabel("Output Directory"), northC, row, 1, 0,1,GridBagConstraints.NONE , GridBagConstraints.WEST, labelInsets);
	Util.addgbc(northPanel, getOutputDirectoryField(), northC, row++, 2, 1,1,GridBagConstraints.HORIZONTAL , GridBagConstraints.CENTER, fieldInsets);
	Util.addgbc(northPanel, getGenerateButton(), northC, row++, 2, 1,1,GridBagConstraints.NONE , GridBagConstraints.WEST, fieldInsets);
	
	this.setLayout(new BorderLayout());	
	add("Center", northPanel);

	// These ids must match the cases in setField, or the edit is dropped while still being logged.
	getProjectNameField().addSetFieldListener(this, PROJECT_NAME);
	getDefaultPackageNameField().addSetFieldListener(this, DEFAULT_PACKAGE_NAME);
	getOutputDirectoryField().addSetFieldListener(this, OUTPUT_DIRECTORY);
	
	getGenerateButton().addActionListener(ActionHolder.getAction(ActionHolder.GENERATE_PROJECT));

}
public void projectSelected(Project project) {
	setProject(project);
}
/**
 * Mirrors project property changes into the matching fields.
 */
public void propertyChange(java.beans.PropertyChangeEvent evt) {
	String propName = evt.getPropertyName();
	if ("projectName".equals(propName)) {
		// The casts assume the project fires String values for these names; any other type throws
		// ClassCastException.
		getProjectNameField().setText((String)evt.getNewValue());
	}
	else if ("defaultPackageName".equals(propName)) {
		getDefaultPackageNameField().setText((String)evt.getNewValue());
	}
	else if ("outputDirectory".equals(propName)) {
		getOutputDirectoryField().setText((String)evt.getNewValue());
	}
}
/**
 * Stores the edited field content in the project.
 */
public void setField(int fieldId, String content) {
	// Unknown ids fall through with nothing stored, but the log line below still runs.
	switch (fieldId) {
		case PROJECT_NAME: {
			getProject().setProjectName(content);
			break;
		}
		case DEFAULT_PACKAGE_NAME: {
			getProject().setDefaultPackageName(content);
			break;
		}
		case OUTPUT_DIRECTORY: {
			getProject().setOutputDirectory(content);
			break;
		}
	}
	Debug.println("Project changed: "+getProject().toStringRep());
}
/**
 * Sets the project property (com.alrirex.dbgen.Project) value.
 * @param project The new value for the property.
 * @see #getProject
 */
public void setProject(Project project) {
	// Requires a non-null project. Text still being edited goes to the previous project, since the
	// field loses the focus only after this switch, and the view stops listening to that project.
	// The fields are filled from the new one before the view starts listening for its changes.
	if (this.project != null) {
		if (getProjectNameField().isFocusOwner()) getProjectNameField().callTextFieldListener();
		if (getDefaultPackageNameField().isFocusOwner()) getDefaultPackageNameField().callTextFieldListener();
		if (getOutputDirectoryField().isFocusOwner()) getOutputDirectoryField().callTextFieldListener();
		this.project.removePropertyChangeListener(this);
	}
	this.project = project;
	getProjectNameField().setText(project.getProjectName());
	getDefaultPackageNameField().setText(project.getDefaultPackageName());
	getOutputDirectoryField().setText(project.getOutputDirectory());
	project.addPropertyChangeListener(this);
}
public static void test(String[] args) {
	// create a top-level container (the frame) to hold the example GUI:
	JFrame frame = new JFrame("Test");

	// create the GUI to be demonstrated:
	ProjectView view = new ProjectView();
	// Uses a named project so the fields show values when the frame appears.
	view.setProject(new Project("Default Project"));

	// add the GUI to the content pane of the top-level container (frame):
	frame.getContentPane().add(view);
	
	frame.pack();
	frame.setVisible(true);
}
}
