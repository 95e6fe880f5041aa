/*
 * Imports table definitions through a two-card wizard. The second card supplies a MetaImporter and
 * the chosen table names. A background thread then fetches each table and adds it to the project
 * selected in the tree. The progress frame shows each step, and any importer log is shown at the
 * end as an error report.
 */
package com.alrirex.dbgen.action;

import javax.swing.AbstractAction;
import com.alrirex.dbgen.DbGenPro;
import com.alrirex.dbgen.Debug;
import com.alrirex.dbgen.MetaImporter;
import com.alrirex.dbgen.Project;
import com.alrirex.dbgen.Table;
import com.alrirex.dbgen.view.ImportTableProgressFrame;
import com.alrirex.dbgen.view.ImportWizardCard2;
import com.alrirex.dbgen.view.Util;
import com.alrirex.dbgen.view.WorkbenchTreeView;
import com.alrirex.gui.Wizard;
import com.alrirex.gui.WizardAction;

import java.awt.event.ActionEvent;

public class ImportTables extends AbstractAction implements WizardAction, Runnable {
	Wizard wizard;
	ImportTableProgressFrame progressFrame;
	
	protected transient Object tableNames[];
	protected transient MetaImporter importer;
public ImportTables() {
	super("Import Tables...");
	// Starts disabled. It stays off until something calls setEnabled on this action, for example
	// through ActionHolder.setEnabled(IMPORT_TABLES, true).
	setEnabled(false);
}
public void actionPerformed(Wizard wizard) {
	// Index 1 is the second of the shared import cards in ActionHolder.
	ImportWizardCard2 card2 = (ImportWizardCard2) wizard.getCards()[1];

	importer = card2.getImporter();	
	tableNames = card2.getTableList().getSelectedValues();
	int total = tableNames.length;

	ImportTableProgressFrame frame = getProgressFrame();
	frame.setup("Standing by...", 0, total);
	frame.pack();	
	frame.show();
		
	new Thread(this).start();
}
public void actionPerformed(ActionEvent e) {
	Debug.println("ACTION: Import Tables");

	getWizard().showPage(0);
	getWizard().setSize(450, 350);
	getWizard().show();
}
public ImportTableProgressFrame getProgressFrame() {
	if (progressFrame == null) {
		try {
			progressFrame = new com.alrirex.dbgen.view.ImportTableProgressFrame();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating progressFrame property.");
		}
	}
	return progressFrame;
}
public Wizard getWizard() {
	if (wizard == null) {
		try {
			wizard = new Wizard(DbGenPro.mainWindow, "Import Tables Wizard");
			
			wizard.setCards(ActionHolder.importTableWizardCards);
			wizard.setAction(this);
			wizard.getMessage().setVisible(false);
			wizard.pack();			
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating wizard property.");
		}
	}
	return wizard;
}
public void run() {
	int total = tableNames.length;
	WorkbenchTreeView tree = DbGenPro.mainWindow.getWorkbenchTreeView();
	// The target project is read when the thread starts, not when the wizard was opened.
	Project project = tree.getSelectedProject();
	ImportTableProgressFrame frame = getProgressFrame();

	frame.setTitle("Import Table Progress");	
	// Clearing first means the log checked after the loop holds only this run's errors.
	importer.clearLog();
	
	boolean autoSelectTable = tree.getAutoSelectTable();
	// Switched off for the loop and restored to the previous value at the end.
	tree.setAutoSelectTable(false);
	
	
	for (int i = 0; i < total; i++) {
		frame.update("Importing " + tableNames[i], i, false);
		
		Table table = importer.getTable((String) tableNames[i]);

		//Skip tables the importer could not return
		if (table != null) {
			// The imported table's class name is set to its table name as listed in the wizard.
			table.setClassName((String) tableNames[i]);
			project.addTable(table);
		}
	}
	
	// An empty log gives the success message. Otherwise the log text is shown in an error window
	// over the progress frame.
	if (importer.isEmptyLog()) {
		frame.update("All selected tables have been imported.", total, true);
	} else {
		frame.update("There were some errors.", total, true);
		Util.showErrorBuffer(frame, importer.getLog(), "Import Errors");
	}
	
	
	tree.setAutoSelectTable(autoSelectTable);
}
}
