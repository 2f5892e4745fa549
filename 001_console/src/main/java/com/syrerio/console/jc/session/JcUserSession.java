package com.syrerio.console.jc.session;

import com.syrerio.console.TivoliConsole;
import com.syrerio.console.fmk.external.IFmkContext;
import com.syrerio.console.jc.wam.JcWorkAreaManager;

/**
 * The session of the user who logged in at the console: it opens when the console window shows
 * and closes with it. Its context hands out the work-area manager of that console and the beans
 * the console holds (the preferences among them).
 */
public class JcUserSession implements IFmkContext
{
	/**
	 * Only one session at a time: opening another replaces it.
	 */
	private static JcUserSession current;

	private final TivoliConsole console;
	private final JcWorkAreaManager workAreaManager;

	private JcUserSession(TivoliConsole console)
	{
		this.console = console;
		workAreaManager = new JcWorkAreaManager(console);
	}

	/**
	 * Opens the session of the console's user.
	 */
	public static synchronized void open(TivoliConsole console)
	{
		current = new JcUserSession(console);
	}

	/**
	 * Closes the session of that console, if it is the open one.
	 */
	public static synchronized void close(TivoliConsole console)
	{
		// Comparing consoles keeps a late close of an older console from ending a newer session.
		if (current != null && current.console == console)
			current = null;
	}

	/**
	 * Returns the context of the logged-in user, or null when no console is showing.
	 */
	public static synchronized IFmkContext getContext()
	{
		return current;
	}

	public Object getService(Class service)
	{
		// The work-area manager answers for any type it implements; every other type goes to the
		// console's beans.
		if (service.isInstance(workAreaManager))
			return workAreaManager;
		return console.getInstanceOf(service);
	}
}
