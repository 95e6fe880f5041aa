package com.alrirex.gui;

/** 
 * A card to be added to a Wizard. 
 * 
 */ 
public interface WizardCard {
public abstract void cardShown(Wizard wizard);
public abstract boolean enableFinishButton();
public abstract boolean enableNextButton();
/**
 * This is the CardLayout key, so each card in a wizard needs its own name.
 */
public abstract String getCardName();
public abstract boolean proceedNext();
}
