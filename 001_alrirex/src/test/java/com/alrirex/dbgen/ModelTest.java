package com.alrirex.dbgen;

import java.sql.Types;
import org.junit.Test;

import static org.junit.Assert.*;

/** The model's rules: readiness for generation and the order of projects and tables. */
public class ModelTest {
  @Test
  public void tableIsReadyWithAClassNameFieldsAndAKey() {
    Table t = new Table("ITEM");
    assertFalse(t.isReadyForGeneration());
    t.setClassName("Item");
    assertFalse(t.isReadyForGeneration());
    t.addField(new Field(false, "NAME", Types.VARCHAR, 20, 0));
    assertFalse(t.isReadyForGeneration());
    t.getField(0).setIsKey(true);
    assertTrue(t.isReadyForGeneration());
    for (String bad : new String[] {"9Lives", "class", "Item Two", "a.B"}) {
      t.setClassName(bad);
      assertFalse(bad, t.isReadyForGeneration());
    }
  }

  @Test
  public void projectsAndTablesAreKeptInNameOrder() {
    Workbench w = new Workbench();
    Project b = new Project("B"), a = new Project("A"), b2 = new Project("B"), c = new Project("C");
    for (Project p : new Project[] {b, a, c, b2}) w.addProject(p);
    assertArrayEquals(new Object[] {a, b, b2, c}, w.getProjects().toArray());

    Table y = new Table("y"), x = new Table("x"), z = new Table("z");
    for (Table t : new Table[] {z, x, y}) a.addTable(t);
    assertArrayEquals(new Object[] {x, y, z}, a.getTables().toArray());
  }
}
