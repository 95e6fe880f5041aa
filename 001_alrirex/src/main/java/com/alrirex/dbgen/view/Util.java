/*
 * Static helpers for the view panels: placing components in GridBag layouts, turning a Vector into
 * a String array, building the field type combo box, finding an object in a Vector by identity,
 * formatting the current date, checking class names and showing long error text in a dialog. The
 * GridBag helpers write into the GridBagConstraints passed in, so settings they leave alone carry
 * over from earlier calls on the same object.
 */
package com.alrirex.dbgen.view;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import com.alrirex.dbgen.FieldTypes;
import com.alrirex.dbgen.Map;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;
import javax.lang.model.SourceVersion;

public class Util {

  /**
   * Note that gridY comes before gridX; gridwidth and gridheight keep whatever value c already
   * had.
   */
  public static void addgbc(Container container, Component component, GridBagConstraints c, int gridY, int gridX, float weightX, float weightY, int fill, int anchor, Insets insets) {
    c.gridx = gridX;
    c.gridy = gridY;
    c.weightx = weightX;
    c.weighty = weightY;
    c.fill = fill;
    c.anchor = anchor;
    c.insets = insets;
    container.add(component, c);
  }
  /**
   * Like addgbc but also sets how many cells the component spans.
   */
  public static void addgbc2(Container container, Component component, GridBagConstraints c, int gridY, int gridX, int gridWidth, int gridHeight, float weightX, float weightY, int fill, int anchor, Insets insets) {
    c.gridx = gridX;
    c.gridy = gridY;
    c.weightx = weightX;
    c.weighty = weightY;
    c.gridwidth = gridWidth;
    c.gridheight = gridHeight;
    c.fill = fill;
    c.anchor = anchor;
    c.insets = insets;
    container.add(component, c);
  }
  /**
   * Every component goes to column 1 with weightx 1; rows 3, 5 and later odd rows get a top inset
   * of 10, rows 1, 2, 4 and other even rows get 2; buttons and combo boxes fill only vertically,
   * all other components fill both ways.
   */
  public static void addGridBagComponent(JPanel panel, GridBagConstraints c, int row, JComponent component) {
    Insets insets = new Insets(2,2,2,2);
    if (row > 1 && (row%2)==1) {
      insets = new Insets(10,2,2,2);
    }
    if (component instanceof JButton ||
        component instanceof JComboBox) {
      c.fill = GridBagConstraints.VERTICAL;
    }
    else {
      c.fill = GridBagConstraints.BOTH;
    }
    c.gridx = 1;
    c.gridy = row;
    c.weightx = 1.0;
    c.anchor = GridBagConstraints.WEST;
    c.insets = insets;
    panel.add(component, c);
  }
  /**
   * The vector's elements, which must all be strings, in order.
   */
  public static String[] convertVectorToStringArray(Vector v) {
    String[] a = new String[v.size()];
    v.copyInto(a);
    return a;
  }
  public static JComboBox createFieldTypesComboBox() {
    JComboBox combo = new JComboBox();
    // One FieldType per map entry, in map order, built from the entry's key.
    Vector map = FieldTypes.getMap();
    for (int i=0; i<map.size(); i++) {
      Map v = (Map)map.elementAt(i);
      combo.addItem(new FieldType(v.key));
    }
    return combo;
  }
  /**
   * Compares with == rather than equals; when nothing matches it returns v.size(), for example 3
   * for a three-element vector.
   */
  public static int findObjectFromVector(Object o, Vector v) {
    int i;
    for (i=0; i<v.size(); i++)
      if (o == v.elementAt(i)) break;
    return i;
  }
  /**
   * Today's date and time, as the "Generated on:" line of generated files shows it.
   */
  public static String getDateString() {
    return DateFormat.getDateTimeInstance().format(new Date());
  }
  /**
   * True for a legal Java class name: an identifier that is not a keyword, such as "Customer".
   */
  public static boolean isValidClassName(String name) {
    return SourceVersion.isIdentifier(name) && !SourceVersion.isKeyword(name);
  }
  public static void showErrorBuffer(Component parent, StringBuffer buf, String title) {
    // The text goes into an 8-row, 80-column area inside a scroll pane, so long messages scroll in
    // the dialog.
    JTextArea textArea = new JTextArea(buf.toString(),8,80);
    JScrollPane sp = new JScrollPane(textArea);
    JOptionPane.showMessageDialog(parent, 
        sp, title, JOptionPane.ERROR_MESSAGE);
  }

}
