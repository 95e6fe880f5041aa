/*
 * Tool bar of four project and table actions taken from ActionHolder. setEnabled finds a direct
 * child by its component name and toggles it, printing a message to stderr when no child matches.
 */
package com.alrirex.dbgen.view;

import javax.swing.JToolBar;
import com.alrirex.dbgen.action.ActionHolder;

import java.awt.Component;

public class Toolbar extends JToolBar {
  public Toolbar() {
    super();
    initialize();
  }

  /**
   * Scans direct children in order and returns the first whose name equals name, or null; children
   * without a name never match.
   */
  public Component findChild(String name) {
    for (int i=0; i<getComponentCount(); i++) {
      Component c = getComponent(i);
      if (name.equals(c.getName())) return c;
    }
    return null;
  }

  /**
   * Only ADD_PROJECT starts enabled; DELETE_PROJECT, ADD_TABLE and DELETE_TABLE are disabled.
   */
  public void initialize() {
    // Buttons appear in the order they are added here.
    add(ActionHolder.getAction(ActionHolder.ADD_PROJECT));
    add(ActionHolder.getAction(ActionHolder.DELETE_PROJECT));
    add(ActionHolder.getAction(ActionHolder.ADD_TABLE));
    add(ActionHolder.getAction(ActionHolder.DELETE_TABLE));

    ActionHolder.getAction(ActionHolder.DELETE_PROJECT).setEnabled(false);
    ActionHolder.getAction(ActionHolder.DELETE_TABLE).setEnabled(false);
    ActionHolder.getAction(ActionHolder.ADD_TABLE).setEnabled(false);
  }

  /**
   * Overloads Component.setEnabled(boolean) with a lookup by child name; a missing name changes
   * nothing.
   */
  public void setEnabled(String name, boolean enable) {
    Component c = findChild(name);
    if (c != null) c.setEnabled(enable);
    else System.err.println("Toolbar.setEnabled() - Cannot find child " + name);
  }

  public void setEnabled2(String name, boolean enable) {
    Component c = findChild(name);
    if (c != null) c.setEnabled(enable);
    else System.err.println("Toolbar.setEnabled() - Cannot find child " + name);
  }
}
