/*
 * Lets the user choose or type an output directory on a wizard card, and creates it on request
 * before the wizard moves on. cardShown copies the output directory from the project held by the
 * previous card, which must be a GenerateWizardSelectTableCard. The Browse button fills the field
 * from a directory chooser, and each edit asks the wizard to update its sensitivities. proceedNext
 * accepts an existing directory; otherwise it asks for confirmation and builds the path, parents
 * first, through the recursive createDirectory. The two radio buttons share one group, so one
 * layout option is selected at a time.
 */
package com.alrirex.dbgen.view;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JFileChooser;
import com.alrirex.dbgen.DbGenPro;
import com.alrirex.dbgen.Project;
import com.alrirex.gui.CommonDialog;
import com.alrirex.gui.Wizard;
import com.alrirex.gui.WizardCard;

import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

public class GenerateWizardSelectDirectoryCard extends JPanel implements java.awt.event.ActionListener, com.alrirex.dbgen.view.TextFieldListener, WizardCard


 {
	TextField outputDirectoryField;
	JRadioButton createSubDirectoryOption;
	JRadioButton oneDirectoryOption;
	protected FileDialog fileDialog;

	public GenerateWizardSelectDirectoryCard()
	{
		super();
		this.initialize();
	}
	/**
	* Invoked when an action occurs.
	* @param evt the action event of the browse button
	*/
	public void actionPerformed( java.awt.event.ActionEvent evt )
		{
			try
			{
				// A new chooser is built for every click, so it opens at its default location
				// rather than at the path in the field.
				JFileChooser fileChooser = new JFileChooser();

				fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

				int status = fileChooser.showOpenDialog(this);  
				// Cancelling leaves the field unchanged, while an approved choice replaces it with
				// the absolute path.
				if (status == JFileChooser.APPROVE_OPTION)
				{
					File newDir = fileChooser.getSelectedFile();

					getOutputDirectoryField().setText(newDir.getAbsolutePath());
				}

			}catch (Exception e)
			{
				// Any exception raised while showing the chooser is turned into an error dialog on
				// the main window instead of leaving the listener.
				CommonDialog.showError(DbGenPro.mainWindow,"Error Message",
					"Cannot browse directories.\nAre you running Swing version 1.0.2 or above?");
			}
	}
	public void cardShown(Wizard wizard)
	{
		wizard.setMessage("Enter an existing output directory and press ENTER.");
		// The previous card is cast to the table card, so this card must come directly after it.
		GenerateWizardSelectTableCard card0 = (GenerateWizardSelectTableCard)wizard.getPreviousCard();
		Project project = card0.getCurrentProject();
	                                                                     
		String targetDir = project.getOutputDirectory();
		// The project's directory overwrites the field every time the card is shown.
		getOutputDirectoryField().setText(targetDir);
		getOutputDirectoryField().requestFocus();
	}
	/**
	 * Creates the directory together with any missing parent directories.
	 */
	public boolean createDirectory(String name)
	{
	File dir = new File(name);
	if ((dir.exists()) && (dir.isDirectory()))
		return true;

		//if (directory does not exist, 
		//we need to make the parent first)
		int index = name.lastIndexOf(File.separator);
		// Worked example with "/": "/a/b/c" splits at index 4 and recursion handles "/a/b", then
		// "/a". The only separator in "/a" is at index 0, so it takes the plain mkdir branch. The
		// calls then create "/a", "/a/b" and "/a/b/c" in that order. A name with no separator is
		// made with a single mkdir.
		if (index > 0)
		{
	        // If a parent fails, the chain stops with false, and any parents already created stay
	        // in place.
	        if (!this.createDirectory(name.substring(0,index)))
				return false;
			// A name ending with a separator names the parent just made.
			return dir.mkdir() || dir.isDirectory();
		}else
		return dir.mkdir();
                
	}

	/**
	 * Finish stays off and Next stays on whatever the field holds; the directory check happens in
	 * proceedNext instead.
	 */
	public boolean enableFinishButton()
	{
		return false;
	}
	public boolean enableNextButton()
	{
		return true;
	}
	public String getCardName()
	{
		return "Select Directory";
	}
	/**
	 * Return the CreateSubDirectoryOption property value.
	 * @return com.sun.java.swing.JRadioButton
	 */
	public javax.swing.JRadioButton getCreateSubDirectoryOption() {
		if (createSubDirectoryOption == null) {
			try {
				createSubDirectoryOption = new javax.swing.JRadioButton("Create package sub-directories (recommended)",true);
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating createSubDirectoryOption property.");
			}
		}
		return createSubDirectoryOption;
	}
	/**
	 * Return the OneDirectoryOption property value.
	 * @return com.sun.java.swing.JRadioButton
	 */
	public javax.swing.JRadioButton getOneDirectoryOption() {
		if (oneDirectoryOption == null) {
			try {
				oneDirectoryOption = new javax.swing.JRadioButton("Use one directory for all source codes.");
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating oneDirectoryOption property.");
			}
		}
		return oneDirectoryOption;
	}
	/**
	 * Return the OutputDirectoryField property value.
	 * @return com.alrirex.dbgen.view.TextField
	 */
	public TextField getOutputDirectoryField()
	{
		if (outputDirectoryField == null) {
			try {
				outputDirectoryField = new com.alrirex.dbgen.view.TextField();
			} catch (java.lang.Throwable e) {
				System.err.println("Exception creating outputDirectoryField property.");
			}
		}
		return outputDirectoryField;
	}
	public void initialize()
	{
		// c1 places this card's rows and c2 places the inner row of label, field and Browse
		// button, so the two grids do not share constraint state.
		GridBagConstraints c1 = new GridBagConstraints(),  c2 = new GridBagConstraints();
		Insets gridInsets = new	Insets(2,2,2,2);
		int nextRow= 1;
		
		this.setLayout(new GridBagLayout());
				
		Util.addgbc(this,
				 new JLabel("Please enter the output directory below:"), c1,
				 	 nextRow++, 1,1,0,2,
					 GridBagConstraints.WEST,
					 gridInsets);
					 
		JPanel p = new JPanel(new GridBagLayout());
	   	AbstractButton bt = new JButton("Browse...");
		bt.addActionListener(this);
		// Id 1 is the only id registered here; setField ignores it and only refreshes the wizard's
		// sensitivities.
		getOutputDirectoryField().addSetFieldListener(this,1);
	
		Util.addgbc(p,new JLabel("Output Directory:"), c2,
				1, 1, 0, 0,
				GridBagConstraints.NONE,
				GridBagConstraints.WEST,
				gridInsets);

		Util.addgbc(p,this.getOutputDirectoryField(), c2,
				1, 2, 1, 0,GridBagConstraints.HORIZONTAL,
				GridBagConstraints.CENTER,
				gridInsets);

		Util.addgbc(p, bt, c2,
				1, 3, 0, 0,
				GridBagConstraints.NONE,
				GridBagConstraints.WEST,
				gridInsets);

		Util.addgbc(this,p, c1,
				nextRow++, 1, 1, 0,
				GridBagConstraints.HORIZONTAL,
				GridBagConstraints.WEST,
				gridInsets);

		
		// The group makes the two radio buttons exclusive, and sub-directory creation starts
		// selected.
		ButtonGroup bg = new ButtonGroup();
		Util.addgbc(this,this.getCreateSubDirectoryOption(), c1,
				nextRow++, 1, 1, 0,
				GridBagConstraints.HORIZONTAL,
				GridBagConstraints.WEST,
				gridInsets);

		Util.addgbc(this, this.getOneDirectoryOption(), c1,
				nextRow++, 1, 1, 0,
				GridBagConstraints.HORIZONTAL,
				GridBagConstraints.WEST,
				gridInsets);
		bg.add(this.getCreateSubDirectoryOption());
		bg.add(this.getOneDirectoryOption());
		
		Util.addgbc(this,new JLabel("Press NEXT after selecting a directory."), c1,
				nextRow++, 1, 1, 0,
				GridBagConstraints.HORIZONTAL,
				GridBagConstraints.WEST,
				gridInsets);
		
	}
	public boolean proceedNext()
	{
		// An existing directory passes without a prompt. Otherwise the user is asked: No returns
		// false, and Yes returns the result of createDirectory. A path that names an existing
		// plain file also reaches the prompt, and createDirectory then returns false.
		String name = this.getOutputDirectoryField().getText();
		File dir = new File(name);
		if (dir.isDirectory())
			return true;

		int reply = JOptionPane.showConfirmDialog(
	   				this,
	   				"Directory does not exist.\nDo you want to create " + name + "?",
	   				"Create Directory Confirmation",
	   				JOptionPane.YES_NO_OPTION,
	   				JOptionPane.QUESTION_MESSAGE);
        if (reply == JOptionPane.YES_OPTION)
 			return this.createDirectory(name);
		else
			 return false;

	}

	public void setField(int id, String value)
	{
		Wizard wizard = Wizard.findWizard(this);
        wizard.updateSensitivities();
	}


}
