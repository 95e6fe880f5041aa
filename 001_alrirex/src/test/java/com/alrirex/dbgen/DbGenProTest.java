/*
 * Drives the whole program through Gui: each test starts it on a projects file in a fresh
 * temporary directory, runs ActionHolder actions on the event thread and reads the option-pane
 * texts that Gui's watcher thread collected in Gui.shown after answering them with Gui.answer.
 * Because DbGenPro keeps its options and main window in static fields, state carries from one
 * start to the next. That is why the saving test clears the options between its two starts, and
 * why Gui.start hides the previous window.
 */
package com.alrirex.dbgen;

import com.alrirex.dbgen.action.ActionHolder;
import com.alrirex.dbgen.view.MainWindow;

import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import org.junit.Test;

import static org.junit.Assert.*;

/** Start, save and exit, about, and the edition and expiry checks. */
public class DbGenProTest {
  @Test
  public void startsWithThreeFramesAndTheWelcomeMessage() throws Exception {
    // Gui.shown is shared by every test, so it is cleared before the start to make the new-file
    // notice its first entry.
    Gui.shown.clear();
    MainWindow win = Gui.start(new File(Gui.tempDir(), "projects.dat"));
    assertEquals("DbGen Lite Edition v1.0.2", win.getTitle());
    // The predicate accepts any component, so this returns the first desktop pane found by type
    // alone.
    JDesktopPane desktop = Gui.find(win.getContentPane(), JDesktopPane.class, d -> true);
    // Only visible frames count, and their titles are sorted so that the check does not depend on
    // the order getAllFrames returns them in.
    List<String> frames = Arrays.stream(desktop.getAllFrames()).filter(JInternalFrame::isVisible)
        .map(JInternalFrame::getTitle).sorted().collect(Collectors.toList());
    assertEquals(Arrays.asList("Project Settings", "Table Definition", "Workbench"), frames);
    assertTrue(Gui.shown.get(0).contains("A new projects.dat file has been created."));
    // A newly created projects file holds no project, so the workbench tree has no rows.
    assertEquals(0, win.getWorkbenchTreeView().getRowCount());
    assertNull(win.getToolbar().findChild("Save"));
  }

  @Test
  public void savedProjectsComeBackAtTheNextStart() throws Exception {
    File file = new File(Gui.tempDir(), "projects.dat");
    Gui.start(file);
    // One project and two tables that both keep the default name; after the restart they come back
    // as three tree rows.
    Gui.act(ActionHolder.ADD_PROJECT);
    Gui.act(ActionHolder.ADD_TABLE);
    Gui.act(ActionHolder.ADD_TABLE);
    DbGenPro.putValue(DbGenPro.JDBC_URL, "jdbc:hsqldb:mem:saved");
    Gui.act(ActionHolder.SAVE_DATA);
    // Clearing the static options before the second start proves that the URL checked below was
    // read back from the file, not left in memory.
    DbGenPro.options.clear();

    Gui.shown.clear();
    JTree tree = Gui.start(file).getWorkbenchTreeView();
    // No message this time, because the file now exists and is read instead of being created.
    assertTrue(Gui.shown.isEmpty());
    assertEquals(3, tree.getRowCount());
    assertEquals("Default Project", tree.getPathForRow(0).getLastPathComponent().toString());
    assertEquals("Default Table", tree.getPathForRow(1).getLastPathComponent().toString());
    assertEquals("Default Table", tree.getPathForRow(2).getLastPathComponent().toString());
    assertEquals("jdbc:hsqldb:mem:saved", DbGenPro.getValue(DbGenPro.JDBC_URL));
  }

  @Test
  public void unreadableProjectsFilesAreReported() throws Exception {
    File file = new File(Gui.tempDir(), "projects.dat");
    // Plain text that the program never wrote makes the read fail at start.
    java.nio.file.Files.write(file.toPath(), "not a projects file".getBytes());
    Gui.shown.clear();
    Gui.start(file);
    // The actual text is passed as the assertion message, so a failure shows what was reported.
    assertTrue(Gui.shown.get(0), Gui.shown.get(0).startsWith("Cannot read " + file.getPath() + ":\n"));

    // The projects path given here is the directory itself, so the save action cannot write a file
    // there and must report it.
    Gui.start(Gui.tempDir());
    Gui.shown.clear();
    Gui.act(ActionHolder.SAVE_DATA);
    assertTrue(Gui.shown.get(0), Gui.shown.get(0).startsWith("Cannot save "));
  }

  @Test
  public void exitAndClosingTheWindowAskFirst() throws Exception {
    MainWindow win = Gui.start(new File(Gui.tempDir(), "projects.dat"));
    Gui.shown.clear();
    // Gui answers the pane with this value; Cancel, and further down a closed dialog, must both
    // leave the window open.
    Gui.answer = "Cancel";
    Gui.act(ActionHolder.EXIT);
    // Closing the window goes through the same question as the Exit action.
    Gui.edt(() -> win.dispatchEvent(new WindowEvent(win, WindowEvent.WINDOW_CLOSING)));
    Gui.answer = JOptionPane.CLOSED_OPTION;
    Gui.act(ActionHolder.EXIT);
    // Three questions were asked (exit, window close, exit again), and none of the answers closed
    // the window.
    assertEquals(3, Gui.shown.size());
    for (String text : Gui.shown)
      assertTrue(text, text.contains("Save and exit?\n") && text.contains("Save and Exit\n")
          && text.contains("Don't Save and Exit\n") && text.contains("Cancel\n"));
    assertTrue(win.isShowing());
  }

  @Test
  public void aboutShowsTheEditionAndVersion() throws Exception {
    MainWindow win = Gui.start(new File(Gui.tempDir(), "projects.dat"));
    Gui.shown.clear();
    // The About item is reached by position, the first item of the fourth menu, so reordering the
    // menus breaks this test.
    Gui.edt(() -> win.getJMenuBar().getMenu(3).getItem(0).doClick());
    assertTrue(Gui.shown.get(0).startsWith("DbGen Lite Edition v1.0.2\n"));
  }

  @Test
  public void demoAppletHasExpired() throws Exception {
    assertFalse(DbGenPro.check(null));
    Gui.shown.clear();
    Gui.answer = JOptionPane.OK_OPTION;
    // init runs on the event thread, and the OK answer dismisses the expiry message it shows.
    Gui.edt(() -> new DbGenPro().init());
    assertTrue(Gui.shown.get(0).contains("This demo applet has expired."));
  }

  @Test
  public void malformedSerialNumbersKeepTheLiteEdition() throws Exception {
    // Missing, empty, too short, too long and lettered serials fail, and so does a string of
    // twelve digits, so length and digits alone do not make a serial valid.
    for (String serial : new String[] {null, "", "12345678901", "1234567890123", "abcdefghijkl", "111122223333"})
      assertFalse(serial, DbGenPro.isValidSerialNo(serial));
    System.setProperty("serial", "111122223333");
    try {
      assertEquals("DbGen Lite Edition v1.0.2", Gui.start(new File(Gui.tempDir(), "p.dat")).getTitle());
      assertEquals(DbGenPro.LITE_EDITION, DbGenPro.level);
    } finally {
      // The property is cleared in finally so that later tests in the same JVM start without it.
      System.clearProperty("serial");
    }
  }
}
