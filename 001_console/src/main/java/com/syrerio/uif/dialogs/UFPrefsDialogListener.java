package com.syrerio.uif.dialogs;

import com.syrerio.uif.core.UFEventListener;

/**
 * A page of the preferences dialog that is told when the dialog is closed by OK or Cancel.
 */
public interface UFPrefsDialogListener extends UFEventListener
{
	/**
	 * This is called once each time the dialog closes, by OK, Cancel or closing the window.
	 */
	void prefsDialogEvent(UFPrefsDialogEvent e);
}
