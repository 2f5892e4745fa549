package com.syrerio.console;

import com.syrerio.uif.core.UFEventListener;

/**
 * Listens to the TivoliConsoleEvents that the console fires to its beans: a view to activate or
 * deactivate, and the console closing.
 */
public interface TivoliConsoleListener extends UFEventListener
{
	/**
	 * Called for every event the console fires: activate view, deactivate view or console closing.
	 */
	void tivoliConsoleEvent(TivoliConsoleEvent event);
}
