/*
 * Drives the main window through the toolbar actions and the settings fields, and checks that the
 * workbench model, the tree selection, the project and table views and the enabled state of the
 * actions stay in step. Each test starts a window on a project file in a temp directory, runs
 * actions through Gui.act and does field work on the event thread through Gui.edt. Dialog texts
 * are read back from Gui.shown, and Gui.answer sets the reply to confirmations, so a delete goes
 * ahead only on YES.
 */
package com.alrirex.dbgen.view;

import com.alrirex.dbgen.Gui;
import com.alrirex.dbgen.Project;
import com.alrirex.dbgen.Table;
import com.alrirex.dbgen.action.ActionHolder;

import java.io.File;
import javax.swing.JOptionPane;
import org.junit.Test;

import static org.junit.Assert.*;

/** Projects and tables, through the toolbar actions and the settings fields. */
public class WorkbenchTest {
  /**
   * Setting the text alone changes nothing in the model; posting the action event, as Enter would,
   * makes the view's listener take the value.
   */
  static void type(TextField field, String text) {
    field.setText(text);
    field.postActionEvent();
  }

  @Test
  public void addEditAndDeleteProject() throws Exception {
    MainWindow win = Gui.start(new File(Gui.tempDir(), "p.dat"));
    WorkbenchTreeView tree = win.getWorkbenchTreeView();
    Gui.act(ActionHolder.ADD_PROJECT);
    Project p = (Project) win.getWorkbench().getProjects().elementAt(0);
    assertEquals("Default Project", p.getProjectName());
    assertSame(p, tree.getSelectedProject());
    assertSame(p, win.getProjectView().getProject());
    assertEquals("Default Project", win.getProjectView().getProjectNameField().getText());
    assertTrue(ActionHolder.getAction(ActionHolder.ADD_TABLE).isEnabled());

    Gui.edt(() -> {
      type(win.getProjectView().getProjectNameField(), "Shop");
      type(win.getProjectView().getDefaultPackageNameField(), "com.shop");
      type(win.getProjectView().getOutputDirectoryField(), "/tmp/shop");
    });
    assertEquals("Shop", p.getProjectName());
    assertEquals("com.shop", p.getDefaultPackageName());
    assertEquals("/tmp/shop", p.getOutputDirectory());
    assertTrue(win.getProjectView().getOutputDirectoryField().isShowing());
    // Row 0 is the project node, so its label follows the renamed project.
    assertEquals("Shop", tree.getPathForRow(0).getLastPathComponent().toString());

    // Cleared so that the indexes below count from here: 0 is the no-selection message, 1 the
    // confirmation answered NO, 2 the one answered YES.
    Gui.shown.clear();
    Gui.edt(tree::clearSelection);
    Gui.act(ActionHolder.DELETE_PROJECT);
    assertTrue(Gui.shown.get(0).contains("No selected project!"));
    Gui.edt(() -> tree.selectProject(p));
    Gui.answer = JOptionPane.NO_OPTION;
    Gui.act(ActionHolder.DELETE_PROJECT);
    // The NO reply leaves the project in place.
    assertEquals(1, win.getWorkbench().getProjects().size());
    Gui.answer = JOptionPane.YES_OPTION;
    Gui.act(ActionHolder.DELETE_PROJECT);
    assertTrue(Gui.shown.get(2).contains("Delete project 'Shop'?"));
    assertTrue(win.getWorkbench().getProjects().isEmpty());
    // With the only project gone, the tree is empty, the project view is hidden and ADD_TABLE is
    // disabled.
    assertEquals(0, tree.getRowCount());
    assertFalse(win.getProjectView().isVisible());
    assertFalse(ActionHolder.getAction(ActionHolder.ADD_TABLE).isEnabled());
  }

  @Test
  public void addEditAndDeleteTable() throws Exception {
    MainWindow win = Gui.start(new File(Gui.tempDir(), "p.dat"));
    WorkbenchTreeView tree = win.getWorkbenchTreeView();
    TableView view = win.getTableView();
    Gui.act(ActionHolder.ADD_PROJECT);
    Gui.act(ActionHolder.ADD_TABLE);
    Project p = tree.getSelectedProject();
    Table t = (Table) p.getTables().elementAt(0);
    assertEquals("Default Table", t.getTableName());
    assertSame(t, tree.getSelectedTable());
    assertSame(t, view.getTable());
    assertTrue(view.isVisible());

    Gui.edt(() -> {
      type(view.getTableNameField(), "CUSTOMER");
      type(view.getClassNameField(), "Customer");
      type(view.getPackageNameField(), "com.shop.data");
    });
    assertEquals("CUSTOMER", t.getTableName());
    assertEquals("Customer", t.getClassName());
    assertEquals("com.shop.data", t.getPackageName());
    assertEquals("CUSTOMER", tree.getPathForRow(1).getLastPathComponent().toString());

    // Selecting the project moves the selection off the table, but the table view still holds t,
    // so this edit still renames it.
    Gui.edt(() -> {
      tree.selectProject(p);
      type(view.getTableNameField(), "CUSTOMERS");
    });
    assertEquals("CUSTOMERS", t.getTableName());
    assertNotSame(t, tree.getSelectedTable());
    Gui.shown.clear();
    // Even with YES as the answer, nothing is deleted, because a project or nothing is selected
    // rather than a table.
    Gui.answer = JOptionPane.YES_OPTION;
    Gui.act(ActionHolder.DELETE_TABLE);
    assertTrue(Gui.shown.get(0).contains("No selected table!"));
    Gui.edt(tree::clearSelection);
    Gui.act(ActionHolder.DELETE_TABLE);
    assertTrue(Gui.shown.get(1).contains("No selected table!"));
    assertEquals(1, p.getTables().size());
    Gui.edt(() -> tree.selectProject(p));
    // Rows are now 0 project, 1 CUSTOMERS, 2 the new table.
    Gui.act(ActionHolder.ADD_TABLE);
    assertEquals(2, p.getTables().size());
    assertSame(p.getTables().elementAt(1), tree.getSelectedTable());
    Gui.edt(() -> view.getClassNameField().requestFocus());
    // Focus arrives asynchronously, so the test waits for it before editing.
    Gui.waitFor(view.getClassNameField()::isFocusOwner);
    // The text is set without an action event; the assertion below shows that moving the selection
    // still commits it to the second table.
    Gui.edt(() -> {
      view.getClassNameField().setText("Orders");
      tree.setSelectionRow(1);
    });
    assertEquals("Orders", ((Table) p.getTables().elementAt(1)).getClassName());

    Gui.edt(() -> tree.setSelectionRow(1));
    // Row 1 is CUSTOMERS, so that table is deleted and the selection falls back to its project.
    Gui.act(ActionHolder.DELETE_TABLE);
    assertTrue(Gui.shown.get(2).contains("Delete table 'CUSTOMERS'?"));
    assertEquals(1, p.getTables().size());
    assertSame(p, tree.getSelectedProject());
  }
}
