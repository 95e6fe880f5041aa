/*
 * Shows the tables that the main window's project reports as ready and lets the user select some
 * or all of them. cardShown stores that project as currentProject. The options card reads it from
 * the wizard's first card, and the directory card reads it from its previous card. Next is enabled
 * only while at least one table is selected. Every selection change, including one made by Select
 * All, asks the wizard to update its sensitivities.
 */
package com.alrirex.dbgen.view;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import com.alrirex.dbgen.DbGenPro;
import com.alrirex.dbgen.Project;
import com.alrirex.gui.Wizard;
import com.alrirex.gui.WizardCard;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class GenerateWizardSelectTableCard extends JPanel implements WizardCard, ListSelectionListener, ActionListener
{
    JList tableList;
    com.alrirex.dbgen.Project currentProject;
    JButton selectAllButton;


public GenerateWizardSelectTableCard()
{
	super();
    initialize();
}
/**
 * Invoked when an action occurs.
 * @param event the action event of the select all button
 */
public void actionPerformed(ActionEvent event)
{
    // Selects indices 0 to size-1, so with 5 tables that is 0 to 4; the resulting selection event
    // reaches valueChanged.
    getTableList().setSelectionInterval(0, getTableList().getModel().getSize() - 1);
}
public void cardShown(Wizard wizard)
{
    // The project is read from the main window on every showing, so the list follows the project
    // currently open.
    Project project = DbGenPro.mainWindow.getProjectView().getProject();
    setCurrentProject(project);

    Vector tables = project.getReadyTables();
    
    if (tables.size() > 0)
    {
    	// setListData replaces the list model, which also clears any earlier selection, so Next
    	// stays off until the user selects again.
    	getTableList().setListData(tables);
    	wizard.setMessage("Select at least one table and click NEXT button.");
    }else
    {
    	// An empty vector replaces the old contents as well, so nothing can be selected and Next
    	// stays disabled.
    	getTableList().setListData( new Vector());//out with the old if any
    	wizard.setMessage(
    		"There is no good tables definitions.\n" + 
    		"Please make sure you have checked primary keys\n" + 
    		"of the tables and use valid class/table names.");
    }

}
public boolean enableFinishButton()
{
	return false;
}
public boolean enableNextButton()
{
	// The number of selected rows drives Next, and Finish is always off on this card.
	return getTableList().getSelectedIndices().length > 0;
}
public String getCardName()
{
    return "Select Tables";
}
/**
 * Return the CurrentProject property value.
 * @return com.alrirex.dbgen.Project
 */
public com.alrirex.dbgen.Project getCurrentProject() {
	// Before cardShown has run, this returns a new blank Project, so callers get a project even on
	// the first call.
	if (currentProject == null) {
		try {
			currentProject = new com.alrirex.dbgen.Project();
		} catch (java.lang.Throwable e) {
			System.err.println("Exception creating currentProject property.");
		}
	}
	return currentProject;
}
/**
 * Return the SelectAllButton property value.
 * @return com.sun.java.swing.JButton
 */
public javax.swing.JButton getSelectAllButton() {
	if (selectAllButton == null) {
		try {
			selectAllButton = new javax.swing.JButton("Select All Tables");
		} catch (java.lang.Throwable e) {
			System.err.println("Exception creating selectAllButton property.");
		}
	}
	return selectAllButton;
}
/**
 * Return the TableList property value.
 * @return com.sun.java.swing.JList
 */
public javax.swing.JList getTableList() {
    if (tableList == null) {
        try {
            tableList = new javax.swing.JList();
            // The listener is added once, when the list is created, so valueChanged hears every
            // selection change.
            tableList.addListSelectionListener(this);
        } catch (java.lang.Throwable e) {
            System.err.println("Exception creating tableList property.");
        }
    }
    return tableList;
}
public void initialize()
{
	GridBagConstraints c = new GridBagConstraints();
	Insets gridInsets = new Insets(2,2,2,2);
	int nextRow = 1;
	
	this.setLayout(new GridBagLayout());
	// The heading and the Select All button share the first row value, and the scrolled list takes
	// the next one.
	Util.addgbc2(this,
    			new JLabel("Please select the tables below:"), c,
    			nextRow,1,1,1,1,0,
    			GridBagConstraints.HORIZONTAL,
    			GridBagConstraints.WEST,
    			gridInsets);
	
	Util.addgbc2(this,
				getSelectAllButton(), c,
				nextRow++,2,1,1,0,0,
				GridBagConstraints.NONE,
				GridBagConstraints.EAST,
				gridInsets);

	Util.addgbc2(this,
				new JScrollPane(this.getTableList()), c,
				nextRow++,1,2,1,1,1,
				GridBagConstraints.HORIZONTAL,
				GridBagConstraints.WEST,
				gridInsets);

	getSelectAllButton().addActionListener(this);
	
				 			  
}
public boolean proceedNext()
{
	return true;
}
/**
 * Set the CurrentProject property value.
 * @param project com.alrirex.dbgen.Project
 */
public void setCurrentProject(com.alrirex.dbgen.Project project)
{
	// The change is fired with the old and new projects, and no event is sent when the same
	// project is set again.
	com.alrirex.dbgen.Project oldValue = currentProject;
	currentProject = project;
	firePropertyChange("currentProject", oldValue, project);
}
/**
 * Method to handle events for the ListSelectionListener interface.
 * @param event the list selection event
 */
public void valueChanged(ListSelectionEvent event)
{
	Wizard wizard = Wizard.findWizard(this);		
	wizard.updateSensitivities();
}
}
