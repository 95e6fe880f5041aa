/*
 * Imports tables from an in-memory HSQLDB database through the Import Tables Wizard: the first
 * card connects, the second lists the catalog's tables, and Finish imports the selected ones,
 * finishing after its report is shown. Of three tables, one has a key, one has none and one has
 * nine fields. The keyless table is reported but still imported; the wide table is reported and
 * left out. Fields keep their JDBC type, length and scale.
 */
package com.alrirex.dbgen.action;

import com.alrirex.dbgen.Field;
import com.alrirex.dbgen.Gui;
import com.alrirex.dbgen.Project;
import com.alrirex.dbgen.Table;
import com.alrirex.dbgen.view.ImportWizardCard1;
import com.alrirex.dbgen.view.ImportWizardCard2;
import com.alrirex.dbgen.view.MainWindow;
import com.alrirex.gui.Wizard;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.sql.Types;
import javax.swing.ListModel;
import org.junit.Test;

import static org.junit.Assert.*;

/** Table > Import Tables... with its wizard, on an in-memory HSQLDB database. */
public class ImportTablesTest {
  @Test
  public void importsTablesWithFieldsAndKeysAndListsTheProblems() throws Exception {
    // The test's own connection creates the tables that the wizard later reads.
    Connection db = DriverManager.getConnection("jdbc:hsqldb:mem:import", "SA", "");
    Statement s = db.createStatement();
    s.execute("CREATE TABLE CUSTOMER (SSN CHAR(9), NAME VARCHAR(20), BALANCE DECIMAL(10,2),"
        + " SINCE DATE, VISITS BIGINT, PRIMARY KEY (SSN))");
    s.execute("CREATE TABLE NOTE (ID INTEGER, BODY VARCHAR(200))");
    s.execute("CREATE TABLE WIDE (C1 INTEGER PRIMARY KEY, C2 INTEGER, C3 INTEGER, C4 INTEGER,"
        + " C5 INTEGER, C6 INTEGER, C7 INTEGER, C8 INTEGER, C9 INTEGER)");

    MainWindow win = Gui.start(new File(Gui.tempDir(), "p.dat"));
    Gui.act(ActionHolder.ADD_PROJECT);
    Project project = win.getWorkbenchTreeView().getSelectedProject();
    // A card field that loses the focus drops the connection, as a user's edit should; the test
    // types without the focus, so that no late focus change drops it.
    Gui.edt(() -> ((ImportTables) ActionHolder.getAction(ActionHolder.IMPORT_TABLES)).getWizard()
        .setFocusableWindowState(false));
    // The action opens the wizard; Gui.window waits until it is showing.
    Gui.act(ActionHolder.IMPORT_TABLES);
    Wizard wizard = (Wizard) Gui.window("Import Tables Wizard");
    ImportWizardCard1 card1 = (ImportWizardCard1) wizard.getCards()[0];
    ImportWizardCard2 card2 = (ImportWizardCard2) wizard.getCards()[1];

    Gui.shown.clear();
    Gui.edt(() -> {
      // An unknown driver class gives an error and keeps Next disabled.
      card1.getDriverField().setText("no.such.Driver");
      card1.getConnectButton().doClick();
    });
    assertTrue(Gui.shown.get(0).contains("Cannot load class no.such.Driver!"));
    assertFalse(wizard.getNextButton().isEnabled());

    Gui.edt(() -> {
      card1.getDriverField().setText("org.hsqldb.jdbc.JDBCDriver");
      card1.getUrlField().setText("jdbc:hsqldb:mem:import");
      card1.getUsernameField().setText("SA");
      card1.getPasswordField().setText("");
      card1.getConnectButton().doClick();
    });
    assertTrue(wizard.getNextButton().isEnabled());
    Gui.edt(() -> wizard.getNextButton().doClick());
    // The catalog combo box starts on PUBLIC, where the tables were created.
    assertEquals("PUBLIC", card2.getCatalogComboBox().getSelectedItem());
    ListModel names = card2.getTableList().getModel();
    assertEquals(3, names.getSize());
    assertEquals("CUSTOMER", names.getElementAt(0));
    // Finish stays disabled until a table is selected.
    assertFalse(wizard.getFinishButton().isEnabled());

    Gui.edt(() -> {
      card2.getTableList().setSelectionInterval(0, 2);
      wizard.getFinishButton().doClick();
    });
    // Entry 0 is still the driver error, and the second connection added nothing, so entry 1 is
    // the import report.
    Gui.waitFor(() -> Gui.shown.size() == 2);
    assertTrue(Gui.shown.get(1).contains("There are no key fields for table PUBLIC:NOTE"));
    assertTrue(Gui.shown.get(1).contains("Too many fields in table WIDE"));
    // Tables reach the project after the report, so this needs a second wait.
    Gui.waitFor(() -> project.getTables().size() == 2);

    Table customer = (Table) project.getTables().elementAt(0);
    // With no class name given, the class name is the table name.
    assertEquals("CUSTOMER", customer.getClassName());
    assertEquals(5, customer.getFields().size());
    Field ssn = customer.findField("SSN"), balance = customer.findField("BALANCE");
    assertTrue(ssn.getIsKey());
    assertEquals(Types.CHAR, ssn.getType());
    assertEquals(9, ssn.getLength());
    assertFalse(balance.getIsKey());
    assertEquals(Types.DECIMAL, balance.getType());
    // DECIMAL(10,2) becomes length 10 and scale 2, just as CHAR(9) gave length 9.
    assertEquals(10, balance.getLength());
    assertEquals(2, balance.getScale());
    assertEquals(Types.DATE, customer.findField("SINCE").getType());
    assertEquals(Types.BIGINT, customer.findField("VISITS").getType());
    assertEquals("NOTE", ((Table) project.getTables().elementAt(1)).getTableName());
    db.close();
  }
}
