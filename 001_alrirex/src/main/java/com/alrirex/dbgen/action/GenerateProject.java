/*
 * Runs code generation through a four-card wizard. The menu click checks that the current project
 * has ready tables and then shows the wizard. The wizard-taking actionPerformed copies the card
 * settings into shared fields and starts a thread on this object. run then calls DbGen.generate
 * once per selected table and updates a progress frame as it goes. The transient fields carry one
 * run's tables, project and options from the wizard callback to that thread.
 */
package com.alrirex.dbgen.action;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import com.alrirex.dbgen.DbGen;
import com.alrirex.dbgen.DbGenPro;
import com.alrirex.dbgen.Debug;
import com.alrirex.dbgen.Project;
import com.alrirex.dbgen.Table;
import com.alrirex.dbgen.view.GenerateWizardConnectionCard;
import com.alrirex.dbgen.view.GenerateWizardOptionsCard;
import com.alrirex.dbgen.view.GenerateWizardSelectDirectoryCard;
import com.alrirex.dbgen.view.GenerateWizardSelectTableCard;
import com.alrirex.gui.ProgressFrame;
import com.alrirex.gui.Wizard;
import com.alrirex.gui.WizardAction;
import com.alrirex.gui.WizardCard;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Hashtable;

public class GenerateProject extends AbstractAction implements WizardAction, Runnable {
	Wizard wizard;

	protected transient WizardCard cards[];
	protected transient Object tables[];
	protected transient String dir;
	protected transient Project project;
	/**
	 * Reused across runs; each run overwrites every key with the wizard's current choices.
	 */
	protected transient Hashtable options = new Hashtable();

	ProgressFrame progressFrame;
public GenerateProject() {
	super();
}
public GenerateProject(String name) {
	super(name);
}
public GenerateProject(String name, Icon icon) {
	super(name, icon);
}
/**
 * The casts depend on getCards' order: select table, directory, options, connection. Reordering
 * that array would make these casts fail.
 */
public void actionPerformed(Wizard wizard) {
	cards = wizard.getCards();
	GenerateWizardSelectTableCard card0 = (GenerateWizardSelectTableCard) cards[0];
	GenerateWizardSelectDirectoryCard card1 = (GenerateWizardSelectDirectoryCard) cards[1];
	GenerateWizardOptionsCard card2 = (GenerateWizardOptionsCard) cards[2];
	GenerateWizardConnectionCard card3 = (GenerateWizardConnectionCard) cards[3];
	
	// The connection card's values are stored as program-wide settings through DbGenPro.putValue,
	// not kept on the project.
	DbGenPro.putValue(DbGenPro.JDBC_DRIVER, card3.getDriverField().getText());
	DbGenPro.putValue(DbGenPro.JDBC_URL, card3.getUrlField().getText());
	DbGenPro.putValue(DbGenPro.JDBC_USERNAME, card3.getUsernameField().getText());
	DbGenPro.putValue(DbGenPro.JDBC_PASSWORD, card3.getPasswordField().getText());
	
	tables = card0.getTableList().getSelectedValues();
	project = card0.getCurrentProject();

	project.setOutputDirectory(card1.getOutputDirectoryField().getText());
	options.put(DbGen.CREATE_PACKAGE_SUBDIRECTORIES, new Boolean(card1.getCreateSubDirectoryOption().isSelected()));
	options.put(DbGen.GENERATE_DATA_CLASS, new Boolean(card2.getGenDataClassCheckBox().isSelected()));
	options.put(DbGen.GENERATE_TEST_CLASS, new Boolean(card2.getGenTestClassCheckBox().isSelected()));
	options.put(DbGen.GENERATE_CREATE_SCRIPT, new Boolean(card2.getGenCreateScriptCheckBox().isSelected()));
	// The combo index is shifted by one, so the first entry gives 1. If nothing is selected,
	// getSelectedIndex returns -1 and the value becomes 0. The same number is stored in the
	// options and on the project.
	options.put(DbGen.DATABASE_TYPE, new Integer(card2.getTargetDatabaseComboBox().getSelectedIndex() + 1));
	project.setTargetDatabase(card2.getTargetDatabaseComboBox().getSelectedIndex() + 1);
	
	ProgressFrame frame = getProgressFrame();
	// The bar's range runs from 0 to the number of selected tables, matching the step counts that
	// run reports.
	frame.setup("Standing by...", 0, tables.length);
	frame.pack();
	frame.show();

	// Generation runs on its own thread, leaving the calling thread free while the progress frame
	// updates.
	new Thread(this).start();
}
public void actionPerformed(ActionEvent e) {
	Debug.println("ACTION: Generate Project");
			
	//If there is no table ready for generation
	if (DbGenPro.mainWindow.getProjectView().getProject().getReadyTables().size() <= 0) {		
		JOptionPane.showMessageDialog(DbGenPro.mainWindow, "There is no table ready for generation.\n\nPlease check if you have valid table definitions.\nYou must define a primary key for your tables,\n and use a valid class name and table name.", "Error Message", JOptionPane.ERROR_MESSAGE);
		return;
	}
	

	// Setting the size after getWizard's pack overrides the packed size. showPage(0) restarts on
	// the first card each time.
	getWizard().setSize(450, 350);
	getWizard().showPage(0);
	getWizard().show();
}
public WizardCard[] getCards() {
	if (cards == null) {
		// Created once and also handed to the wizard in getWizard, so the wizard and this action
		// share the same card objects.
		cards = new WizardCard[] {
			new GenerateWizardSelectTableCard(),
			new GenerateWizardSelectDirectoryCard(),
			new GenerateWizardOptionsCard(),
			new GenerateWizardConnectionCard()
		};
	}

	return cards;
}
public ProgressFrame getProgressFrame() {
	if (progressFrame == null) {
		try {
			progressFrame = new ProgressFrame();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating progressFrame property.");
		}
	}
	return progressFrame;
}
public Wizard getWizard() {
	if (wizard == null) {
		try {
			wizard = new Wizard(DbGenPro.mainWindow, "Source Code Generation Wizard");
			wizard.setCards(getCards());
			wizard.setAction(this);
			wizard.getMessage().setVisible(false);
			wizard.pack();			
		} catch (java.lang.Throwable ivjExc) {
			ivjExc.printStackTrace();
		}
	}
	return wizard;
}
public void run() {
	// Covers a run started before any selection, or with an empty one.
	if (tables == null || tables.length == 0) return;
	
	getProgressFrame().setTitle("Generation Progress");
	
	try {
		DbGen g = new DbGen();
		
		for (int i = 0; i < tables.length; i++) {
			Table t = (Table) tables[i];						

			// Progress is set to i before each table, so the bar shows how many tables have
			// finished.
			getProgressFrame().update("Generating " + t + "...", i, false);
			
			g.generate(project, t, options);
		}
		
		getProgressFrame().update("Generation completed.", tables.length, true);

	} catch (IOException e) {
		// An IOException ends the whole loop: later tables are skipped and the completion message
		// is never shown.
		e.printStackTrace();
	}
}
}
