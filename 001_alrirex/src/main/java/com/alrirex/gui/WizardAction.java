/*
 * Callback Wizard runs on Finish, passing itself, just before hiding.
 */
package com.alrirex.gui;

public interface WizardAction {
public void actionPerformed(Wizard wizard);
}
