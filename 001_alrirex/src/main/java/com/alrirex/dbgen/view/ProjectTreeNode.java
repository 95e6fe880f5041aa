package com.alrirex.dbgen.view;

import javax.swing.tree.DefaultMutableTreeNode;
import com.alrirex.dbgen.Project;

/**
 * Tree node whose user object is a Project. It also keeps the project in currentProject.
 */
public class ProjectTreeNode extends DefaultMutableTreeNode {

  Project currentProject;

  public ProjectTreeNode(Project AValue) {
    super(AValue);
    currentProject = AValue;
  }

  public Project getProject() {
    return currentProject;
  }
}
