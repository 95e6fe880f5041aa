package com.alrirex.dbgen.view;

import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.Scrollable;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import com.alrirex.dbgen.Debug;
import com.alrirex.dbgen.Project;
import com.alrirex.dbgen.ProjectAddedEvent;
import com.alrirex.dbgen.ProjectChangedListener;
import com.alrirex.dbgen.ProjectDeletedEvent;
import com.alrirex.dbgen.Table;
import com.alrirex.dbgen.TableAddedEvent;
import com.alrirex.dbgen.TableChangedListener;
import com.alrirex.dbgen.TableDeletedEvent;
import com.alrirex.dbgen.Workbench;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

/**
 * A tree view of a Workbench. Each Project hangs off the
 * hidden root node, and the tables of a project hang off
 * the project node.
 */
public class WorkbenchTreeView extends JTree
	implements PropertyChangeListener, ProjectChangedListener,
	TableChangedListener, TreeSelectionListener, Scrollable {
    Workbench workbench;
    public DefaultMutableTreeNode root;
    protected transient Vector aProjectSelectionListener;
    Table selectedTable;
    Project selectedProject;

    /**
     * PROJECT_SELECTED and TABLE_SELECTED equal the path counts that getSelectionLevel returns, so
     * valueChanged can switch on them.
     */
    public static final int NOTHING_SELECTED = 0;
    public static final int ROOT_SELECTED = 1;
    public static final int PROJECT_SELECTED = 2;
    public static final int TABLE_SELECTED = 3;

    /**
     * Set to true if the next added table is to be selected.
     */
    boolean autoSelectTable = false;

    /**
     * A message displayed on the view for classes listening for that
     * sort of thing.
     */
    String message = "";

    public WorkbenchTreeView() {
	super();
	initialize();
    }

    public WorkbenchTreeView(Object[] value) {
	super(value);
	initialize();
    }

    /**
     * Create the tree model which represents tree structure.
     */
    protected void createTree() {
	Project project;
	Vector projects;
	Table objTable;
	Vector tables;
	DefaultMutableTreeNode projectNode;
	TableTreeNode tableNode;

	// The root carries the workbench and is hidden, so the first visible row is the first project.
	root = new DefaultMutableTreeNode(getWorkbench());

	// Now add all the Projects
	projects = getWorkbench().getProjects();
	for (int p = 0; p < projects.size(); p++) {
	    project = (Project) projects.elementAt(p);
	    projectNode = new ProjectTreeNode(project);
	    root.add(projectNode);

	    // Make sure the project shows up if names or tables are added
	    project.addTableChangedListener(this);
	    project.addPropertyChangeListener(this);

	    // Now Add the Tables as children of the Project
	    tables = project.getTables();
	    for (int t = 0; t < tables.size(); t++) {
		objTable = (Table) tables.elementAt(t);
		tableNode = new TableTreeNode(objTable);
		projectNode.add(tableNode);
		objTable.addPropertyChangeListener(this);
	    }
	}
	// Turn off the root handle
	super.setRootVisible(false);

	// Tell the JTree you have a new TreeModel
	DefaultTreeModel treemodel = new DefaultTreeModel(root);
	// The model must be set before selecting, because rows are counted in the new model.
	super.setModel(treemodel);

	// If any project are present, select the first one.
	setSelectionInterval(0, 0);

	// If there is just one current project, expand it.
	if (projects.size() == 1) {
	    super.expandRow(0);
	}
    }

    /**
     * Given the tree selection in this tree, return the
     * treenode representing the project.
     */
    public ProjectTreeNode findSelectedProjectNode() {
	ProjectTreeNode node = null;
	TreePath treepath;
 
	treepath = getSelectionPath();
	if (treepath != null) {
	    // Paths run root, project, table, so index 1 is the project for any project or table
	    // selection.
	    node = (ProjectTreeNode) treepath.getPathComponent(1);
	}
	return node;
    }

    /**
     * Given the tree selection in this tree, return the
     * treenode representing the table.
     */
    protected TableTreeNode findSelectedTableNode() {
	TableTreeNode node = null;
	TreePath treepath;
 
	treepath = getSelectionPath();
	// Index 2 exists only when a table is selected; a two-component project path has no such
	// component, and gives null.
	if (treepath != null && treepath.getPathCount() > 2) {
	    node = (TableTreeNode) treepath.getPathComponent(2);
	}
	return node;
    }

    /**
     * Gets true if the tree view is set to select the added
     * table when it is added to a project.
     */
    public boolean getAutoSelectTable() {
      return autoSelectTable;
    }

    /**
     * A message displayed on the view for classes listening for that
     * sort of thing.
     */
    public String getMessage() {
        // Never returns null: an unset message becomes an empty string.
        if (message == null)  {
            try {
                message = new String();
            } catch (Throwable ivjExc) {
                System.err.println("Exception creating message property.");
            }
        }
        return message;
    }

    public java.awt.Dimension getMinimumSize() {
	return new Dimension(150,200);
    }

    /**
     * The project selected in the view.
     */
    public Project getSelectedProject() {
        // When nothing was selected, this returns a new empty Project that is not part of the
        // workbench.
        if (selectedProject == null)  {
            try {
                selectedProject = new Project();
            } catch (Throwable ivjExc) {
                System.err.println("Exception creating selectedProject property.");
            }
        }
        return selectedProject;
    }

    /**
     * The table within the selected project to display.
     * This may be null if no table within the selected project
     * to display. If there is no selected project, then this
     * property is not updated at all.
     */
    public Table getSelectedTable() {
        // When nothing was selected, this returns a new empty Table that belongs to no project.
        if (selectedTable == null)  {
            try {
                selectedTable = new Table();
            } catch (Throwable ivjExc) {
                System.err.println("Exception creating selectedTable property.");
            }
        }
        return selectedTable;
    }

    /**
     * Test which level of the tree is selected.
     * @return -1 if nothing is selected, otherwise the number of path
     * components of the selection (2 for a project, 3 for a table)
     */
    public int getSelectionLevel() {
	TreePath treepath;
 
	treepath = getSelectionPath();
	if (treepath == null) {
	    // Returns -1 with no selection, so the switch in valueChanged leaves both selected
	    // properties unchanged.
	    return -1;
	} else {
	    // Number of path components is 1 for root,
	    // 2 for first level under the root, etc.
	    return treepath.getPathCount();
	}

    }

    /**
     * The Workbench being edited in this view.
     */
    public Workbench getWorkbench() {
        // Before setWorkbench, an empty workbench is created here, and createTree builds from it.
        if (workbench == null)  {
            try {
                workbench = new Workbench();
            } catch (Throwable ivjExc) {
                System.err.println("Exception creating workbench property.");
            }
        }
        return workbench;
    }

    /**
     * Called by the constructors. Initializes some properties.
     */
    public void initialize() {
	// Turning auto-select on fires an autoSelectTable property change while the object is still
	// being constructed.
	setAutoSelectTable(true);
	// Listening to its own selection keeps selectedProject and selectedTable in step with the
	// tree.
	addTreeSelectionListener(this);

    }

    /**
     * A project was added. Add a node for the project to the tree
     * and make this view listen to the project's tables and properties.
     * The new project node is then selected.
     */
    public void projectAdded(ProjectAddedEvent event) {
	Debug.println("WorkbenchTreeView.projectAdded() - "+event.getProject());

	Project project = event.getProject();
	ProjectTreeNode node = new ProjectTreeNode(project);
	// Tree children mirror the order of the workbench's project vector, so the project must
	// already be in that vector.
	int index = Util.findObjectFromVector(project,  getWorkbench().getProjects());
	// Inserting on the node bypasses the model, so the nodesWereInserted call below is what makes
	// the tree show it.
	root.insert(node, index);

	// Make sure the project shows up if names or tables are added
	project.addTableChangedListener(this);
	project.addPropertyChangeListener(this);

	((DefaultTreeModel)getModel()).nodesWereInserted(root, new int[] {index});

	selectProject(node);
    }

    /**
     * Remove the selected project node. Afterwards the project node at
     * the same position, or the one before it if the last was removed,
     * becomes the selected node.
     */
    public void projectDeleted(ProjectDeletedEvent event) {
	Debug.println("WorkbenchTreeView.projectDeleted() - "+event.getProject());
	// The deleted project is taken to be the selected one; the event's project is only passed on
	// in the removal notice.
	DefaultMutableTreeNode projectNode = findSelectedProjectNode();
	int i = root.getIndex(projectNode);

	// If this is the last node, select the previous one after the delete.
	int indexToSelect;
	// Example: with 3 projects, deleting index 2 selects index 1, and deleting index 0 selects the
	// new index 0. Deleting the only project gives -1.
	if (i == root.getChildCount()-1) {
	    indexToSelect = i-1;
	} else {
	    indexToSelect = i;
	}
	// i is read before removal because nodesWereRemoved needs the child's old index.
	root.remove(projectNode);
	((DefaultTreeModel)getModel()).nodesWereRemoved(root,
	    new int[] {i},
	    new Object[] {event.getProject()});
	if (indexToSelect >= 0) {
	    selectProject((ProjectTreeNode)root.getChildAt(indexToSelect));
	} else {
	    setMessage("emptyWorkbench");
	}
    }

    /**
     * A project or table was changed; make sure this
     * view stays in sync.
     */
     public void propertyChange(PropertyChangeEvent propertychangeevent) {
	String propertyName = propertychangeevent.getPropertyName();
	// Renames reload the selected node, not the event source, so the renamed item is expected to
	// be the selected one.
	if ("projectName".equals(propertyName)) {
	    reload(findSelectedProjectNode());
	} else if ("tableName".equals(propertyName) ||
		   "className".equals(propertyName)) {
	    reload(findSelectedTableNode());
	} else if ("selectedProject".equals(propertyName)) {
	    Project toSelect = (Project) propertychangeevent.getNewValue();
	    selectProject(toSelect);
	}
    }

    /**
     * Refresh the tree model and repaint the viewed tree.
     */
    public  void	reload(DefaultMutableTreeNode object) {
	DefaultTreeModel model = (DefaultTreeModel) getModel();
	model.reload(object);
    }

    /**
     * Find the project in the tree and select it.
     */
    public void selectProject(Project project) {
	ProjectTreeNode node;
	for (int i = 0;i < root.getChildCount(); i++) {
	    node = (ProjectTreeNode) root.getChildAt(i);
	    Debug.println("TEST "+node+" -> "+node.getProject());
	   // Projects are matched by identity, not by equals.
	   if (node.getProject() == project) {
	    setSelectionPath(new TreePath(new Object [] {root, node}));
	    return;
	   }
	}
	// A project not yet in the tree, for example one selected before its projectAdded event, ends
	// here.
	throw new RuntimeException("WorkbenchTreeView.selectProject() - "
	    +"Cannot find project "+project);
    }

    /**
     * Select the project in the tree.
     */
    public void selectProject(ProjectTreeNode node) {
	setSelectionPath(new TreePath(new Object [] {root, node}));
    }

    /**
     * Select the table node under the given project node.
     */
    public void selectTable(ProjectTreeNode projectNode, TableTreeNode tableNode) {
	setSelectionPath(new TreePath(new Object [] {root, projectNode, tableNode}));
    }

    /**
     * Set to true make the next added table to the selected project be
     * the selected table in the view.
     */
    public void setAutoSelectTable(boolean auto) {
	boolean oldValue = autoSelectTable;
	autoSelectTable = auto;
	// autoSelectTable is passed as a Boolean, so the change fires only when the value actually
	// changes.
	firePropertyChange("autoSelectTable", new Boolean(oldValue), new Boolean(auto));
    }

    /**
     * A message displayed on the view for classes listening for that
     * sort of thing.
     */
    public void setMessage(String newMessage) {
        message = newMessage;
        // With a null old value the event always fires, even when the message is unchanged.
        firePropertyChange("message", null, newMessage);
    }

    /**
     * The project selected in the view.
     */
    public void setSelectedProject(Project project) {
        selectedProject = project;
        // The old value is null, so reselecting the same project still notifies listeners.
        firePropertyChange("selectedProject", null, project);
    }

    /**
     * The table within the selected project to display.
     * This may be null if no table within the selected project
     * to display. If there is no selected project, then this
     * property is not updated at all.
     */
    public void setSelectedTable(Table table) {
        selectedTable = table;
        // As with selectedProject, this always fires, including for the same table or null.
        firePropertyChange("selectedTable", null, table);
    }

    /**
     * After the workbench is set, build a tree of its projects
     * and tables.
     */
    public void setWorkbench(Workbench newValue) {
        Workbench oldValue = workbench;
        workbench = newValue;
        firePropertyChange("workbench", oldValue, newValue);

	// createTree reads getWorkbench, so the field must be assigned first.
	createTree();
	newValue.addProjectChangedListener(this);
    }

    /**
     * A table was added to the selected project.
     * Add a node for the table under the project's node.
     */
    public void tableAdded(TableAddedEvent event) {
	// The new table is taken to belong to the selected project, or with nothing selected to the
	// event's project, which is selected first.
	ProjectTreeNode projectNode = findSelectedProjectNode();
	if (projectNode == null) {
	    selectProject((Project) event.getSource());
	    projectNode = findSelectedProjectNode();
	}
	Table table = event.getTable();
	TableTreeNode tableNode = new TableTreeNode(table);
	// The node position follows the table's index in the project's table vector.
	int index = Util.findObjectFromVector(table, projectNode.getProject().getTables());

	if (projectNode != null) {
	    projectNode.insert(tableNode, index);
	}
	((DefaultTreeModel)getModel()).nodesWereInserted(projectNode, new int[] {index});
	TreePath treepath = new TreePath(new Object [] {root, projectNode, tableNode});
	// Without auto-select, only the parent is expanded so the new node can be seen.
	if (getAutoSelectTable()) {
	    setSelectionPath(treepath);
	} else {
	    makeVisible(treepath);
	}
	// This listener lets table and class renames reload the node.
	table.addPropertyChangeListener(this);
    }

    /**
     * Remove the selected table node. Afterwards the table node at the
     * same position, or the one before it if the last was removed,
     * becomes selected; if none is left, the project is selected.
     */
    public void tableDeleted(TableDeletedEvent event) {
	// The deleted table is taken to be the selected one, so a table must be selected.
	TableTreeNode tableNode = findSelectedTableNode();
	ProjectTreeNode projectNode = (ProjectTreeNode) tableNode.getParent();

	// If this is the last node, select the previous one after the delete.
	int i = projectNode.getIndex(tableNode);
	int indexToSelect;
	// The same rule applies as for projects: step back one only when the last child is removed.
	// When -1 is reached, no tables are left and the project is selected.
	if (i == projectNode.getChildCount()-1) {
	    indexToSelect = i-1;
	} else {
	    indexToSelect = i;
	}

	projectNode.remove(tableNode);
	((DefaultTreeModel)getModel()).nodesWereRemoved(projectNode,
	    new int[] {i},
	    new Object[] {event.getTable()});
	if (indexToSelect >= 0) {
	    selectTable(projectNode, (TableTreeNode)projectNode.getChildAt(indexToSelect));
	} else {
	    selectProject(projectNode);
	}
    }

    static public void test(String [] args) {
	// Create a frame for showing the view.
	JFrame frame = new JFrame("Workbench Tree View "+"Testing");

	// Add the workbench view to the frame.
	WorkbenchTreeView workbenchTreeView = new WorkbenchTreeView();
	workbenchTreeView.setWorkbench(Workbench.getTestWorkbench());
	frame.getContentPane().add(workbenchTreeView);

	// Show the view.
	frame.pack();
	frame.setVisible(true);
    }

    /**
     * The selected tree change the project and table selected properties
     * appropriately.
     */
    public void valueChanged(TreeSelectionEvent treeselectionevent) {
	int selectionLevel = getSelectionLevel();
	switch (selectionLevel) {
	    case PROJECT_SELECTED:
		// No table of the project is selected now.
		selectedTable = null;
		setSelectedProject(findSelectedProjectNode().getProject());
		break;
	    case TABLE_SELECTED:
		// A table selection also sets the project, since the table lies under it.
		setSelectedProject(findSelectedProjectNode().getProject());
		setSelectedTable(findSelectedTableNode().getTable());
		break;
	}
    }
}
