package com.alrirex.gui;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A generalized Wizard.
 * This dialog is Bound.
 */
public class Wizard extends JDialog implements ActionListener {
    /**
     * currentCard is an index into cards; the UI is only built once setCards is called.
     */
    WizardCard[] cards;
    protected transient PropertyChangeSupport propertyChange;
    JPanel workArea;
    JButton cancelButton;
    JButton finishButton;
    JButton previousButton;
    JButton nextButton;
    int currentCard;
    boolean done = false;
    JLabel message;
    WizardAction action;
/**
 * Wizard constructor.
 */
public Wizard() {
	super();
	// No constructor builds the dialog; setCards calls initialize.
	propertyChange = new PropertyChangeSupport(this);
}
/**
 * Wizard constructor.
 * @param frame the owner frame
 */
public Wizard(Frame frame) {
	super(frame);
	propertyChange = new PropertyChangeSupport(this);
}
/**
 * Wizard constructor.
 * @param frame the owner frame
 * @param title java.lang.String
 */
public Wizard(Frame frame, String title) {
	super(frame, title);
	propertyChange = new PropertyChangeSupport(this);
}
/**
 * Wizard constructor.
 * @param frame the owner frame
 * @param title java.lang.String
 * @param modal boolean
 */
public Wizard(Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	propertyChange = new PropertyChangeSupport(this);
}
/**
 * Wizard constructor.
 * @param frame the owner frame
 * @param modal boolean
 */
public Wizard(Frame frame, boolean modal) {
	super(frame, modal);
	propertyChange = new PropertyChangeSupport(this);
}
/**
 * About what button was pressed, move to next, or cancel, or fire the action.
 */
public void actionPerformed(ActionEvent actionEvent) {
    String actionCommand = actionEvent.getActionCommand();

    if (actionCommand.equals("Previous")) {
        // There is no range check here; showPage ignores -1, and Back is disabled on the first
        // card.
        showPage(getCurrentCard()-1);
    } else if (actionCommand.equals("Next")) {
        // Only advance if the current card accepts this.
        if (getCurrentCardObject().proceedNext()) {
            // On the last card, showPage rejects the index and the wizard stays put.
            showPage(getCurrentCard()+1);
        }
    } else if (actionCommand.equals("Cancel")) {
        // Cancel disposes the dialog, while Finish only hides it after running the action.
        dispose();
    } else if (actionCommand.equals("Finish")) {
        if (getAction() != null) {
            getAction().actionPerformed(this);
        }
        setVisible(false);
    }
}
/**
 * Register PropertyChangeListener to receive events.
 * @param listener The listener to register.
 */
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.addPropertyChangeListener(listener);
}
/**
 * Given a card, find the wizard that is hierarchically above
 * this card.
 */
public static Wizard findWizard(WizardCard wizardCard) {
    // The card must be a Component. The method returns null when no Wizard encloses it.
    Component component = (Component) wizardCard;
    while (component != null && !(component instanceof Wizard)) {
        component = component.getParent();
    }
    return (Wizard) component;
}
/**
 * Support for bound properties.
 * @param id java.lang.String
 * @param oldValue java.lang.Object
 * @param newValue java.lang.Object
 */
public void firePropertyChange(String id, Object oldValue, Object newValue) {
    if (propertyChange == null) {
        propertyChange = new PropertyChangeSupport(this);
    }
    propertyChange.firePropertyChange(id, oldValue, newValue);
}
/**
 * An action to performed when the finish button is pressed.
 */
public WizardAction getAction() {
    return action;
}
/**
 * The button that will shutdown this wizard.
 */
public JButton getCancelButton() {
    if (cancelButton == null)  {
        try {
            cancelButton = new JButton("Cancel");
        } catch (Throwable ivjExc) {
            System.err.println("Exception creating cancelButton property.");
        }
    }
    return cancelButton;
}
/**
 * Get the name of a card already added to the workArea.
 */
protected String getCardName(int index) {
    WizardCard wizardCard = getCards()[index];
    // This is the component's toString, not the CardLayout key; showPage uses
    // WizardCard.getCardName.
    return wizardCard.toString();
}
/**
 * Array of cards makeing up this wizard.
 */
public WizardCard[] getCards() {
    return cards;
}
/**
 * The currenlty selected card.
 */
public int getCurrentCard() {
    return currentCard;
}
/**
 * Get the current card.
 */
protected WizardCard getCurrentCardObject() {
    // Valid only while cards is set and currentCard is in range.
    return getCards()[getCurrentCard()];
}
/**
 * Gets the done property (boolean) value.
 * @see #setDone
 */
public boolean getDone() {
    return done;
}
/**
 * Return the finish button.
 */
public JButton getFinishButton() {
    if (finishButton == null)  {
        try {
            finishButton = new JButton("Finish");
        } catch (Throwable ivjExc) {
            System.err.println("Exception creating finishButton property.");
        }
    }
    return finishButton;
}
/**
 * The message to be shown on this wizard.
 */
public JLabel getMessage() {
    if (message == null)  {
        try {
            message = new JLabel("Welcome To Wizard Expert");
        } catch (Throwable ivjExc) {
            System.err.println("Exception creating message property.");
        }
    }
    return message;
}
/**
 * Return the next button.
 */
public JButton getNextButton() {
    if (nextButton == null)  {
        try {
            nextButton = new JButton("Next >");
            nextButton.setActionCommand("Next");
        } catch (Throwable ivjExc) {
            System.err.println("Exception creating nextButton property.");
        }
    }
    return nextButton;
}
/**
 * The card after the current one.
 * Return null if not available.
 */
public WizardCard getNextCard() {
    int currentCard = getCurrentCard();
    // Example: with 4 cards and the current card at 3, there is no next card and null is returned.
    if (currentCard < getCards().length-1) {
        return getCards()[currentCard+1];
    } else {
        return null;
    }
}
/**
 * The button that will take the previous card.
 */
public JButton getPreviousButton() {
    if (previousButton == null)  {
        try {
            previousButton = new JButton("< Back");
            previousButton.setActionCommand("Previous");
        } catch (Throwable ivjExc) {
            System.err.println("Exception creating previousButton property.");
        }
    }
    return previousButton;
}
/**
 * The card before the current one.
 * Return null if not available.
 */
public WizardCard getPreviousCard() {
    int currentCard = getCurrentCard();
    if (currentCard > 0) {
        return getCards()[currentCard-1];
    } else {
        return null;
    }
}
/**
 * The area that will show the current card.
 */
public JPanel getWorkArea() {
    if (workArea == null)  {
        try {
            workArea = new JPanel();
        } catch (Throwable ivjExc) {
            System.err.println("Exception creating workArea property.");
        }
    }
    return workArea;
}
/**
 * Create the dialog.
 */
public void initialize() {
	Container contentPane = getContentPane();

	// The border of the work area.
	BevelBorder bevelBorder = new BevelBorder(BevelBorder.RAISED);
	EmptyBorder outsideBorder = new EmptyBorder(5, 5, 5, 5);
	EmptyBorder insideBorder = new EmptyBorder(15, 15, 15, 15);
	CompoundBorder borderCompound = new CompoundBorder(outsideBorder,
	    new CompoundBorder(bevelBorder, insideBorder));

	// Construct the area that will show the cards.
	JPanel wizardCards = getWorkArea();
	wizardCards.setBorder(borderCompound);
	wizardCards.setLayout(new CardLayout());
	// Each card's getCardName becomes its CardLayout key and is used again by showPage.
	for (int i = 0;i < getCards().length; i++) {
	    WizardCard wizardCard = getCards()[i];
	    wizardCards.add(wizardCard.getCardName(), (Component) wizardCard);
	}

	// Now create the button area.
	Box buttonBox = new Box(BoxLayout.X_AXIS);
	buttonBox.add(getCancelButton());
	buttonBox.add(Box.createHorizontalGlue());
	buttonBox.add(getPreviousButton());
	buttonBox.add(getNextButton());
	// A 10-pixel gap sets Finish apart from the Back and Next pair.
	buttonBox.add(Box.createHorizontalStrut(10));
	buttonBox.add(getFinishButton());

	// Compose the message and button panel.
	JPanel lowerPanel = new JPanel(new BorderLayout(0,5));
	JComponent messageComponent = getMessage();
	messageComponent.setBorder(new CompoundBorder(
	    new EtchedBorder(),
	    outsideBorder));
	lowerPanel.setBorder(new EmptyBorder(5,5,5,5));
	lowerPanel.add("South", messageComponent);
	lowerPanel.add("North", buttonBox);

	// Layout the work area and the message and button panel.
	contentPane.setLayout(new BorderLayout(5,5));
	contentPane.add("Center", getWorkArea());
	contentPane.add("South", lowerPanel);

	// Add listeners
	getCancelButton().addActionListener(this);
	getPreviousButton().addActionListener(this);
	getNextButton().addActionListener(this);
	getFinishButton().addActionListener(this);

	// With an empty card array, showPage only logs, and no card is current.
	showPage(0);
}
/**
 * Remove PropertyChangeListener to no longer receive events.
 * @param listener The listener to unregister.
 */
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.removePropertyChangeListener(listener);
}
/**
 * An action to performed when the finish button is pressed.
 */
public void setAction(WizardAction newAction) {
    this.action = newAction;
}
/**
 * Array of cards makeing up this wizard.
 */
public void setCards(WizardCard[] cards) {
    WizardCard[] oldValue = this.cards;
    this.cards = cards;
    firePropertyChange("cards", oldValue, cards);
    // Setting the cards builds the dialog. Nothing is laid out before this.
    initialize();
}
/**
 * Set the index of the current card.
 */
public void setCurrentCard(int newValue) {
    int oldValue = currentCard;
    currentCard = newValue;
    // Integer wrappers mean the event fires only when the index changes.
    firePropertyChange("currentCard", new Integer(oldValue), new Integer(newValue));
}
/**
 * Sets the done property (boolean) value.
 * @param done The new value for the property.
 * @see #getDone
 */
public void setDone(boolean done) {
    this.done = done;
    // A null old value makes this fire on every call.
    firePropertyChange("done", null, new Boolean(done));
}
/**
 * Set the message text to display.
 */
public void setMessage(String text) {
    getMessage().setText(text);
}
/**
 * Show the card given by the index.
 */
public void showPage(int index) {
    // Out-of-range indexes are logged and ignored, so Back on the first card and Next on the last
    // do nothing.
    if (index < 0 || index >= getCards().length) {
        System.err.println("Bug: Cannot show page "+index);
        return;
    }
    // Change card numbers.
    setCurrentCard(index);
    // Show the card by using its name.
    CardLayout cardLayout = (CardLayout) getWorkArea().getLayout();
    String cardName = getCurrentCardObject().getCardName();
    cardLayout.show(getWorkArea(), cardName);
    // Let the card know that the card was shown.
    getCurrentCardObject().cardShown(this);
    // If the first card is being edited, disable
    // the previous button.
    getPreviousButton().setEnabled(index > 0);
    // Allow or disallow the next page or finish button.
    updateSensitivities();
}
/**
 * Should be called from a card in order to tell this window
 * whether it can allow certain user actions.
 */
public void updateSensitivities() {
    // Cards call this whenever their input changes what Next or Finish may do.
    getNextButton().setEnabled(getCurrentCardObject().enableNextButton());
    getFinishButton().setEnabled(getCurrentCardObject().enableFinishButton());
}
}
