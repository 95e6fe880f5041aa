/*
 * Checks the model classes without the GUI: what a Table needs before it can be generated, that a
 * Workbench with a project, table, field and relation survives Java serialization and still takes
 * edits and listener calls afterwards, and that adding keeps projects and tables in name order.
 */
package com.alrirex.dbgen;

import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Types;
import org.junit.Test;

import static org.junit.Assert.*;

/** The model's rules: readiness for generation and the order of projects and tables. */
public class ModelTest {
  @Test
  public void tableIsReadyWithAClassNameFieldsAndAKey() {
    Table t = new Table("ITEM");
    // A table is not ready until it has a class name, at least one field and a key field; each
    // step below adds one of these.
    assertFalse(t.isReadyForGeneration());
    t.setClassName("Item");
    assertFalse(t.isReadyForGeneration());
    t.addField(new Field(false, "NAME", Types.VARCHAR, 20, 0));
    assertFalse(t.isReadyForGeneration());
    t.getField(0).setIsKey(true);
    assertTrue(t.isReadyForGeneration());
    // A leading digit, a keyword, a space and a dot each make an otherwise ready table unready
    // again.
    for (String bad : new String[] {"9Lives", "class", "Item Two", "a.B"}) {
      t.setClassName(bad);
      assertFalse(bad, t.isReadyForGeneration());
    }
  }

  @Test
  public void savedObjectsTakeChangesAndListenersWhenReadBack() throws Exception {
    Workbench w = new Workbench();
    Project p = new Project("Shop");
    Table t = new Table("ITEM");
    t.addField(new Field(true, "ID", Types.INTEGER, 0, 0));
    p.addTable(t);
    p.addRelation(new Relation(t, t));
    w.addProject(p);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    new ObjectOutputStream(bytes).writeObject(w);
    // Round trip through a byte array; every call below works on the copies read back.
    w = (Workbench) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

    p = (Project) w.getProjects().elementAt(0);
    t = (Table) p.getTables().elementAt(0);
    Relation r = (Relation) p.getRelations().elementAt(0);
    // A listener that was never added is removed from each object, and null is passed to
    // removeFieldChangedListener; the test passes only if none of these calls or the later setters
    // throw.
    PropertyChangeListener none = e -> {};
    p.removePropertyChangeListener(none);
    t.removePropertyChangeListener(none);
    t.removeFieldChangedListener(null);
    r.removePropertyChangeListener(none);
    w.removePropertyChangeListener(none);
    t.getField(0).removePropertyChangeListener(none);
    p.setProjectName("Store");
    t.setTableName("ITEMS");
    t.addField(new Field(false, "NAME", Types.VARCHAR, 20, 0));
    r.setParent(t);
    // Sets the projects to the same vector they already hold.
    w.setProjects(w.getProjects());
    t.getField(0).addPropertyChangeListener(none);
    r.addPropertyChangeListener(none);
    // All three values go into one string, so a failure shows them together.
    assertEquals("Store ITEMS 2", p.getProjectName() + " " + t.getTableName() + " " + t.getFields().size());
  }

  @Test
  public void projectsAndTablesAreKeptInNameOrder() {
    Workbench w = new Workbench();
    // Two projects share the name B; both are kept, b before b2, in the order they were added.
    Project b = new Project("B"), a = new Project("A"), b2 = new Project("B"), c = new Project("C");
    for (Project p : new Project[] {b, a, c, b2}) w.addProject(p);
    assertArrayEquals(new Object[] {a, b, b2, c}, w.getProjects().toArray());

    Table y = new Table("y"), x = new Table("x"), z = new Table("z");
    // Tables added out of order come back sorted by name as well.
    for (Table t : new Table[] {z, x, y}) a.addTable(t);
    assertArrayEquals(new Object[] {x, y, z}, a.getTables().toArray());
  }
}
