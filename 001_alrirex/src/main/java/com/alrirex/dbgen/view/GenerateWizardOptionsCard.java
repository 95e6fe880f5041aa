/*
 * Presents three code-generation check boxes and a target database choice on a wizard card. When
 * shown, it reads the target database index from the project held by the wizard's first card,
 * which must be a GenerateWizardSelectTableCard, and selects the matching combo entry. The
 * test-class check box decides the buttons: checked allows Next, unchecked allows Finish. Each
 * click on that box asks the wizard to update its sensitivities.
 */
package com.alrirex.dbgen.view;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import com.alrirex.gui.Wizard;
import com.alrirex.gui.WizardCard;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

public class GenerateWizardOptionsCard extends JPanel implements WizardCard, ActionListener
	{
			JCheckBox   genDataClassCheckBox;
			JCheckBox genTestClassCheckBox;
			JCheckBox	genCreateScriptCheckBox;
			JComboBox	targetDatabaseComboBox;
			
	public GenerateWizardOptionsCard()
	{
		super();
		initialize();
	}
	/**
	* Invoked when an action occurs.
	* @param evt the action event
	*/
	public void actionPerformed( java.awt.event.ActionEvent evt )
		{
        	// Only the test-class check box affects enableNextButton and enableFinishButton, so
        	// only events from it trigger the update.
        	if (evt.getSource() == 
				getGenTestClassCheckBox())
        	{
				Wizard wizard = Wizard.findWizard(this);
			    wizard.updateSensitivities();
        	}
		}
		
		public void cardShown(Wizard wizard)
		{
			// The project index is one greater than the combo index: a value of 3 selects entry 2,
			// and a value of 0 or less leaves the current selection unchanged. The cast requires
			// the wizard's first card to be the table selection card.
			int index = ((GenerateWizardSelectTableCard)wizard.getCards()[0]).getCurrentProject().getTargetDatabase();
			if (index > 0)
				getTargetDatabaseComboBox().setSelectedIndex(index-1);				
		}
		public boolean enableFinishButton()
		{
			// Finish and Next are always opposites, and both are decided by the test-class box.
			if (this.getGenTestClassCheckBox().isSelected())
				return false;
			else
				return true;
		}
		public boolean enableNextButton()
		{
			if (this.getGenTestClassCheckBox().isSelected())
				return true;
			else
				return false;
		}
		public String getCardName()
		{
			return "Code Generation Options";
		}
		/**
		 * Return the GenCreateScriptCheckBox property value.
		 * @return com.sun.java.swing.JCheckBox
		 */
		public javax.swing.JCheckBox getGenCreateScriptCheckBox() {
			if (genCreateScriptCheckBox == null) {
				try {
					genCreateScriptCheckBox = new javax.swing.JCheckBox("Generate SQL CREATE Scripts");
				} catch (java.lang.Throwable e) {
					System.err.println("Exception creating genCreateScriptCheckBox property.");
				}
			}
			return genCreateScriptCheckBox;
		}
		/**
		 * Return the GenDataClassCheckBox property value.
		 * @return com.sun.java.swing.JCheckBox
		 */
		public javax.swing.JCheckBox getGenDataClassCheckBox() {
			if (genDataClassCheckBox == null) {
				try {
					genDataClassCheckBox = new javax.swing.JCheckBox("Generate Data Classes",true);
				} catch (java.lang.Throwable e) {
					System.err.println("Exception creating genDataClassCheckBox property.");
				}
			}
			return genDataClassCheckBox;
		}
		/**
		 * Return the GenTestClassCheckBox property value.
		 * @return com.sun.java.swing.JCheckBox
		 */
		public javax.swing.JCheckBox getGenTestClassCheckBox() {
			if (genTestClassCheckBox == null) {
				try {
					// Test classes start selected, so the card first shows with Next enabled and
					// Finish disabled.
					genTestClassCheckBox = new javax.swing.JCheckBox("Generate Test Classes",true);
				} catch (java.lang.Throwable e) {
					System.err.println("Exception creating genTestClassCheckBox property.");
				}
			}
			return genTestClassCheckBox;
		}
		/**
		 * Return the TargetDatabaseComboBox property value.
		 * @return com.sun.java.swing.JComboBox
		 */
		public javax.swing.JComboBox getTargetDatabaseComboBox() {
			if (targetDatabaseComboBox == null) {
				try {
					// Entries keep the order of DbGen.getSupportedDatabases, which the index-1
					// mapping in cardShown relies on.
					targetDatabaseComboBox = new javax.swing.JComboBox( com.alrirex.dbgen.DbGen.getSupportedDatabases());
				} catch (java.lang.Throwable e) {
					System.err.println("Exception creating targetDatabaseComboBox property.");
				}
			}
			return targetDatabaseComboBox;
		}
		public void initialize()
		{
			JPanel p1 = new JPanel(new GridLayout(3,1));
			p1.add(getGenDataClassCheckBox());
			p1.add(getGenTestClassCheckBox());
			p1.add(getGenCreateScriptCheckBox());
			p1.setBorder(new TitledBorder("Code Generation Options"));
			getGenTestClassCheckBox().addActionListener(this);

			
			JPanel p3 = new JPanel(new BorderLayout());
			p3.setBorder(new TitledBorder("Target Database"));
			
			
			JPanel p2 = new JPanel();
			JLabel dbLabel = new JLabel("Select Your Database:");
			dbLabel.setBorder(new EmptyBorder(3,3,3,3));
			p2.setLayout(new BorderLayout(5,5));
			p2.add("West",dbLabel);
			p2.add("Center",getTargetDatabaseComboBox());

			
			JTextArea ta = new JTextArea();
			// The disabled text area serves as a read-only note below the database selector.
			ta.setEnabled(false);
			ta.setColumns(50);
			ta.setLineWrap(true);
			ta.setText(
				"Note: DbGen actually works with all databases\n" +
				"accessible from JDBC.  However, the SQL CREATE\n" +
				"script is database dependent so the target database\n" +
				"is needed to be known in advance.");
			
			p3.add("North",p2);
			p3.add("Center",ta);
			
			// BoxLayout along the Y axis stacks the options panel, a 5-pixel strut and the target
			// database panel from top to bottom.
			this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS)); 	
                    
            this.add(p1);
			this.add(Box.createVerticalStrut(5));
			this.add(p3);
						
		}
		public boolean proceedNext()
		{
			return true;
		}
	}
