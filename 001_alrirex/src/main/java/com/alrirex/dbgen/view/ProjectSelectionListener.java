/*
 * A single callback that takes a Project; ProjectView implements it by switching to that project.
 */
package com.alrirex.dbgen.view;

import com.alrirex.dbgen.Project;

public interface ProjectSelectionListener {
public void projectSelected(Project project);
}
