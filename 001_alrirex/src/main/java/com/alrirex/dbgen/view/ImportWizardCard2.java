/*
 * Second wizard card: it lists the catalog or schema names of the connection made on the first
 * card and the tables in the chosen one. On each showing it builds a new MetaImporter from the
 * previous card's DbAccess and refills the combo box; choosing an entry sets the importer's
 * catalog or schema and reloads the table list. Finish is enabled once at least one table is
 * selected and Next never is. The importer and the selected tables are exposed through getImporter
 * and getTableList.
 */
package com.alrirex.dbgen.view;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import com.alrirex.dbgen.MetaImporter;
import com.alrirex.gui.CommonDialog;
import com.alrirex.gui.Wizard;
import com.alrirex.gui.WizardCard;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ImportWizardCard2
extends    JPanel
implements WizardCard, ActionListener, ListSelectionListener
{

protected static final int DRIVER_FIELD = 1;
protected static final int URL_FIELD = 2;

boolean driverLoaded = false;
JComboBox catalogComboBox;
JList tableList;
MetaImporter importer;
DefaultListModel listModel;

public ImportWizardCard2()
{
    initialize();
}

public void actionPerformed(ActionEvent e)
{
                                
// The local name hides the field, but getImporter returns that same object.
MetaImporter importer = getImporter();

	// With an empty combo box nothing is selected, so the importer keeps whatever catalog or
	// schema it had and the tables are read with that.
	if(getCatalogComboBox().getItemCount() > 0)
	{
		// When the importer uses schemas, the combo box holds schema names, so the choice goes to
		// setSchema instead of setCatalog.
		if(importer.getUseSchema())
		{
		    importer.setSchema((String) getCatalogComboBox().getSelectedItem());
		}
		else
			importer.setCatalog((String) getCatalogComboBox().getSelectedItem());
	}

	String names[] = importer.getTableNames();
	DefaultListModel model = getListModel();

	// Cleared first so switching catalogs replaces the list instead of appending to it.
	model.removeAllElements();

	// A null result shows an error and leaves the list empty; an empty array also leaves it empty
	// but without a message.
	if(names != null)
	{
	    for(int i = 0; i < names.length; i ++)
	    {
	        model.addElement(names[i]);
	    }
    }
    else
    {
        CommonDialog.showError(this, "Error Message",
                          "There is no table defined in this catalog.");
    }
}

public void cardShown(Wizard host)
{
    // The cast expects the previous card to be ImportWizardCard1; any other card there would throw
    // ClassCastException.
    ImportWizardCard1 card = (ImportWizardCard1) host.getPreviousCard();
	// A fresh importer is built on every showing, so after going back and reconnecting it uses the
	// DbAccess the first card holds now.
	setImporter(new MetaImporter(card.getDBA()));

    String catalogs[] = getImporter().getCatalogNames();
    getCatalogComboBox().removeAllItems();
    for(int i = 0; i < catalogs.length; i ++)
    {
        // Adding the first item to an empty combo box makes it the selected item, which fires
        // actionPerformed, so the table list is loaded for the first catalog without user action.
        getCatalogComboBox().addItem(catalogs[i]);
    }

    // Shown after filling the combo box, to tell the user the entries are schemas rather than
    // catalogs.
    if(getImporter().getUseSchema())
    {
        CommonDialog.showInformation(this, "Importer Information",
          "Your database doesn't seem to support getCatalog().\n"
        + "I am trying to use getSchema() instead.");
    }

	Wizard.findWizard(this).setMessage("Please select a catalog and click FINISH button.");
}

public boolean enableFinishButton()
{
	// Finish needs at least one selected table; for example, with no selection the array is empty
	// and Finish stays off.
	return getTableList().getSelectedValues().length>0;
}

public boolean enableNextButton()
{
    return false;
}

public String getCardName()
{
    return "Import Wizard Card #2";
}

public JComboBox getCatalogComboBox()
{
    if(catalogComboBox == null)
    {
        try
        {
            catalogComboBox = new JComboBox();
        }
        catch(Throwable e)
        {
            System.err.println("Exception creating catalogComboBox property.");
        }
    }
    return catalogComboBox;
}

public MetaImporter getImporter()
{
    if(importer == null)
    {
        try
        {
            // Created with a null DbAccess; cardShown replaces it through setImporter before the
            // combo box is filled.
            importer = new MetaImporter(null);
        }
        catch(Throwable e)
        {
            System.err.println("Exception creating importer property.");
        }
    }
    return importer;
}

public DefaultListModel getListModel()
{
    if(listModel == null)
    {
        try
        {
            listModel = new DefaultListModel();
        }
        catch(Throwable e)
        {
            System.err.println("Exception creating listModel property.");
        }
    }
    return listModel;
}

public Dimension getMinimumSizeOld()
{
    return new Dimension(400, 200);
}

public JList getTableList()
{
    if(tableList == null)
    {
        try
        {
        	// The list is bound to the shared list model, so actionPerformed changes what it shows
        	// by editing that model.
        	tableList = new JList(getListModel());
        }
        catch(Throwable e)
        {
            System.err.println("Exception creating tableList property.");
        }
    }
    return tableList;
}

public void initialize()
{
	setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
	Insets insets = new Insets(5, 5, 5, 5);
	// Same row counter pattern as the first card: the label passes i and the combo box passes i++,
	// so they share a row.
	int i = 1;

    JLabel label1 = new JLabel("Please select a catalog/database below:");
	
	Util.addgbc2(this, label1, gbc, i++, 1, 2, 1, 0.0f, 0.0f, GridBagConstraints.BOTH, 
	    				              GridBagConstraints.WEST, insets);
	
	JLabel label2 = new JLabel("Catalog:");
	Util.addgbc2(this, label2, gbc, i, 1, 1, 1, 0.0f, 0.0f, GridBagConstraints.NONE, 
	    				              GridBagConstraints.WEST, insets);

	Util.addgbc2(this, getCatalogComboBox(), gbc, i++, 2, 1, 1, 0.0f, 0.0f, GridBagConstraints.HORIZONTAL, 
	    				              GridBagConstraints.WEST, insets);
	
	JLabel label3 = new JLabel("Table List:");
	Util.addgbc2(this, label3, gbc, i++, 1, 2, 1, 0.0f, 0.0f, GridBagConstraints.NONE, 
	    				              GridBagConstraints.WEST, insets);
	
	// add scroll pane
	Util.addgbc2(this, new JScrollPane(getTableList()), gbc, i++, 1, 2, 1, 1.0f, 1.0f, GridBagConstraints.BOTH, 
	    				              GridBagConstraints.CENTER, insets);
	
    getCatalogComboBox().addActionListener(this);
    getTableList().addListSelectionListener(this);
	
}

public boolean proceedNext()
{
    // Always refuses to move on, since this card ends the wizard through Finish.
    return false;
}

public void setImporter(MetaImporter newValue)
{
    importer = newValue;
}

public void valueChanged(ListSelectionEvent e)
{
	// Each selection change makes the wizard re-ask enableFinishButton.
	Wizard.findWizard(this).updateSensitivities();
}

}
