package com.syrerio.uif.dialogs;

import com.syrerio.uif.core.UFEvent;
import com.syrerio.uif.core.UFEventListener;

/**
 * The event the preferences dialog sends its pages when it is closed: type EVT_OK (1) asks them
 * to apply and save their values, EVT_CANCEL (2) to drop them.
 */
public class UFPrefsDialogEvent extends UFEvent
{
	/** OK was pressed. */
	public static final int EVT_OK = 1;

	/** Cancel was pressed or the dialog was closed. */
	public static final int EVT_CANCEL = 2;

	public UFPrefsDialogEvent(Object source)
	{
		super(source);
	}

	/**
	 * Only a UFPrefsDialogListener may be passed here. Any other listener fails the cast with a
	 * ClassCastException.
	 */
	public void deliver(UFEventListener listener)
	{
		((UFPrefsDialogListener)listener).prefsDialogEvent(this);
	}
}
