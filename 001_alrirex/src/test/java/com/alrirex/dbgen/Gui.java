package com.alrirex.dbgen;

import com.alrirex.dbgen.view.MainWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import static org.junit.Assert.assertTrue;

/**
 * Test helpers: start the program as its main method does, run code on the event thread, answer
 * every option pane the program shows (so that no modal dialog blocks a test), find components
 * and wait for the program's background threads.
 */
public class Gui {
  /** The texts (labels, text areas, buttons) of the option panes answered so far. */
  public static final List<String> shown = new Vector<>();
  /** The value the next option panes are answered with. */
  public static volatile Object answer = JOptionPane.OK_OPTION;
  static final Set<JOptionPane> answered = Collections.newSetFromMap(new WeakHashMap<>());

  static {
    Thread watcher = new Thread(() -> {
      while (true) {
        try {
          Thread.sleep(50);
          SwingUtilities.invokeAndWait(Gui::answerPanes);
        } catch (Exception e) {
          return;
        }
      }
    });
    watcher.setDaemon(true);
    watcher.start();
  }

  static void answerPanes() {
    for (Window w : Window.getWindows()) {
      JOptionPane pane = w.isShowing() ? find(w, JOptionPane.class, p -> true) : null;
      if (pane != null && answered.add(pane)) {
        shown.add(texts(pane, new StringBuilder()).toString());
        pane.setValue(answer);
      }
    }
  }

  static StringBuilder texts(Container c, StringBuilder sb) {
    for (Component child : c.getComponents()) {
      if (child instanceof JLabel) sb.append(((JLabel) child).getText()).append('\n');
      if (child instanceof JTextComponent) sb.append(((JTextComponent) child).getText()).append('\n');
      if (child instanceof AbstractButton) sb.append(((AbstractButton) child).getText()).append('\n');
      if (child instanceof Container) texts((Container) child, sb);
    }
    return sb;
  }

  /** Starts the program on the given projects file, as DbGenPro.main does; the last window is hidden. */
  public static MainWindow start(File projects) throws Exception {
    if (DbGenPro.mainWindow != null) edt(() -> DbGenPro.mainWindow.setVisible(false));
    answer = JOptionPane.OK_OPTION;
    edt(() -> DbGenPro.main(new String[] {projects.getPath()}));
    return DbGenPro.mainWindow;
  }

  public static void edt(Runnable r) throws Exception {
    try {
      SwingUtilities.invokeAndWait(r);
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
      throw (Error) e.getCause();
    }
  }

  /** Runs the action at that ActionHolder index on the event thread, as a click on it does. */
  public static void act(int index) throws Exception {
    edt(() -> com.alrirex.dbgen.action.ActionHolder.getAction(index).actionPerformed(null));
  }

  public static <T> T find(Container c, Class<T> type, Predicate<T> test) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child) && test.test(type.cast(child))) return type.cast(child);
      if (child instanceof Container) {
        T found = find((Container) child, type, test);
        if (found != null) return found;
      }
    }
    return null;
  }

  public static AbstractButton button(Container c, String text) {
    return find(c, AbstractButton.class, b -> text.equals(b.getText()));
  }

  /** The showing dialog or frame with that title. */
  public static Window window(String title) throws Exception {
    waitFor(() -> showing(title) != null);
    return showing(title);
  }

  static Window showing(String title) {
    for (Window w : Window.getWindows())
      if (w.isShowing() && (w instanceof Dialog && title.equals(((Dialog) w).getTitle())
          || w instanceof Frame && title.equals(((Frame) w).getTitle()))) return w;
    return null;
  }

  public static void waitFor(BooleanSupplier done) throws Exception {
    for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
      Thread.sleep(50);
      edt(() -> {});
    }
    assertTrue("timed out", done.getAsBoolean());
  }

  public static File tempDir() throws Exception {
    File dir = File.createTempFile("dbgen", "");
    dir.delete();
    dir.mkdir();
    return dir;
  }
}
