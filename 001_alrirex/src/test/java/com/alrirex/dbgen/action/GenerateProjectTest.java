/*
 * Walks the Source Code Generation Wizard through its four cards as a user would: pick tables,
 * pick or create the output directory, choose options, and connect for the test program. The
 * project holds one ready table (Customer, keyed by SSN) and one default table, and only the ready
 * one is listed. Generation ends on another thread, so the test waits on the progress frame's
 * message before it reads the generated files.
 */
package com.alrirex.dbgen.action;

import com.alrirex.dbgen.DbGen;
import com.alrirex.dbgen.Field;
import com.alrirex.dbgen.Gui;
import com.alrirex.dbgen.Project;
import com.alrirex.dbgen.Table;
import com.alrirex.dbgen.view.GenerateWizardConnectionCard;
import com.alrirex.dbgen.view.GenerateWizardOptionsCard;
import com.alrirex.dbgen.view.GenerateWizardSelectDirectoryCard;
import com.alrirex.dbgen.view.GenerateWizardSelectTableCard;
import com.alrirex.dbgen.view.MainWindow;
import com.alrirex.gui.Wizard;

import java.io.File;
import java.nio.file.Files;
import java.sql.Types;
import javax.swing.JOptionPane;
import org.junit.Test;

import static org.junit.Assert.*;

/** Generate Source Codes! and its wizard. */
public class GenerateProjectTest {
  @Test
  public void wizardWritesDataClassTestProgramAndScript() throws Exception {
    // A nested directory that does not exist yet, so the wizard has to ask before it creates it.
    File dir = new File(Gui.tempDir(), "out" + File.separator + "src");
    MainWindow win = Gui.start(new File(Gui.tempDir(), "p.dat"));
    Gui.act(ActionHolder.ADD_PROJECT);
    Project p = win.getWorkbenchTreeView().getSelectedProject();
    Gui.act(ActionHolder.ADD_TABLE);
    Table t = win.getWorkbenchTreeView().getSelectedTable();
    Gui.edt(() -> {
      p.setDefaultPackageName("com.shop");
      t.setClassName("Customer");
      t.addField(new Field(true, "SSN", Types.CHAR, 9, 0));
      t.addField(new Field(false, "BORN", Types.DATE, 0, 0));
    });
    // The second table keeps no class name or key, so it is not ready and must not be listed.
    Gui.act(ActionHolder.ADD_TABLE);

    Gui.edt(() -> win.getProjectView().getGenerateButton().doClick());
    Wizard w = (Wizard) Gui.window("Source Code Generation Wizard");
    GenerateWizardSelectTableCard tables = (GenerateWizardSelectTableCard) w.getCards()[0];
    assertEquals(1, tables.getTableList().getModel().getSize());
    // Next stays disabled until a table is selected.
    assertFalse(w.getNextButton().isEnabled());
    Gui.edt(() -> tables.getSelectAllButton().doClick());
    assertTrue(w.getNextButton().isEnabled());
    Gui.edt(() -> w.getNextButton().doClick());

    GenerateWizardSelectDirectoryCard directory = (GenerateWizardSelectDirectoryCard) w.getCards()[1];
    Gui.shown.clear();
    // YES answers the missing-directory question, so the wizard creates the directory and moves on
    // to the options card.
    Gui.answer = JOptionPane.YES_OPTION;
    Gui.edt(() -> {
      directory.getOutputDirectoryField().setText(dir.getPath());
      w.getNextButton().doClick();
    });
    assertTrue(Gui.shown.get(0).contains("Directory does not exist."));
    assertTrue(dir.isDirectory());
    assertEquals(2, w.getCurrentCard());

    GenerateWizardOptionsCard options = (GenerateWizardOptionsCard) w.getCards()[2];
    Gui.edt(() -> {
      options.getGenCreateScriptCheckBox().setSelected(true);
      // Index 2 of the combo box is mSQL, as the check below shows; the choice is also stored in
      // the project, as the last assertion checks.
      options.getTargetDatabaseComboBox().setSelectedIndex(2);
      // The test-class box starts checked; unchecking it enables Finish and disables Next, and
      // checking it again below reverses both, so the connection card is needed only for the test
      // program.
      options.getGenTestClassCheckBox().doClick();
    });
    assertEquals("mSQL", options.getTargetDatabaseComboBox().getSelectedItem().toString());
    assertTrue(w.getFinishButton().isEnabled());
    assertFalse(w.getNextButton().isEnabled());
    Gui.edt(() -> options.getGenTestClassCheckBox().doClick());
    assertFalse(w.getFinishButton().isEnabled());
    Gui.edt(() -> w.getNextButton().doClick());

    GenerateWizardConnectionCard connection = (GenerateWizardConnectionCard) w.getCards()[3];
    Gui.shown.clear();
    Gui.edt(() -> {
      connection.getDriverField().setText("org.hsqldb.jdbc.JDBCDriver");
      connection.getUrlField().setText("jdbc:hsqldb:mem:generate");
      connection.getUsernameField().setText("SA");
      connection.getPasswordField().setText("");
      // Connect comes before Finish; the success message is the first text shown.
      connection.getConnectButton().doClick();
      w.getFinishButton().doClick();
    });
    assertTrue(Gui.shown.get(0).contains("JDBC Connection Successful!"));
    GenerateProject action = (GenerateProject) ActionHolder.getAction(ActionHolder.GENERATE_PROJECT);
    // waitFor polls every 50 ms, 400 times at most, before it fails with a timeout.
    Gui.waitFor(() -> "Generation completed.".equals(action.getProgressFrame().getMessage().getText()));

    File pkg = new File(dir, "com" + File.separator + "shop");
    assertTrue(new File(pkg, "Customer.java").isFile());
    String test = new String(Files.readAllBytes(new File(pkg, "CustomerTest.java").toPath()));
    // The generated test program holds the URL typed on the connection card.
    assertTrue(test.contains("String url = \"jdbc:hsqldb:mem:generate\";"));
    String sql = new String(Files.readAllBytes(new File(pkg, "Customer.sql").toPath()));
    // For mSQL the date column becomes char(21) NULL, and the script ends with \g.
    assertTrue(sql, sql.contains("SSN  char(9)  NOT NULL,\nBORN  char(21)  NULL)\n\\g\n"));
    assertEquals(DbGen.DATABASE_MSQL, p.getTargetDatabase());
  }

  @Test
  public void noReadyTableIsAnError() throws Exception {
    MainWindow win = Gui.start(new File(Gui.tempDir(), "p.dat"));
    Gui.act(ActionHolder.ADD_PROJECT);
    Gui.act(ActionHolder.ADD_TABLE);
    Gui.shown.clear();
    Gui.edt(() -> win.getProjectView().getGenerateButton().doClick());
    // A project without a ready table shows this message instead of opening the wizard.
    assertTrue(Gui.shown.get(0).startsWith("There is no table ready for generation."));
  }
}
