/*
 * Keeps one shared instance of each menu action in a static table, reached by the index constants,
 * plus the shared cards of the import wizard.
 */
package com.alrirex.dbgen.action;

import javax.swing.Action;
import com.alrirex.dbgen.view.ImportWizardCard1;
import com.alrirex.dbgen.view.ImportWizardCard2;
import com.alrirex.gui.WizardCard;

public class ActionHolder {
	public static final int ADD_PROJECT = 0;
	public static final int DELETE_PROJECT = 1;
	public static final int ADD_TABLE = 2;
	public static final int DELETE_TABLE = 3;
	public static final int GENERATE_TABLE_OBJECT = 4;
	public static final int GENERATE_PROJECT = 5;
	public static final int EXIT = 6;
	public static final int SAVE_DATA = 7;
	public static final int IMPORT_TABLES = 8;

	/**
	 * Each constant is its action's position in this array, so adding or reordering entries means
	 * renumbering the constants. All instances are created once, when the class loads.
	 */
	protected static Action[] actions = {
		new AddProject(), new DeleteProject(), new AddTable(), new DeleteTable(), null,
		new GenerateProject(), new Exit(), new SaveData(), new ImportTables()
	};
	
	/**
	 * ImportTables.getWizard hands these same two card objects to its wizard.
	 */
	protected static WizardCard[] importTableWizardCards = {
		new ImportWizardCard1(), new ImportWizardCard2()
	};

public ActionHolder() {
	super();
}
public static Action getAction(int index) {
	// An index outside 0 to 8 throws ArrayIndexOutOfBoundsException.
	return actions[index];
}
public static void setEnabled(int index, boolean enabled) {
	actions[index].setEnabled(enabled);	
}
}
