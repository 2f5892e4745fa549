package com.syrerio.console.jc.wam;

import com.syrerio.console.TivoliConsole;
import com.syrerio.console.jc.external.IJcWorkAreaManager;

/**
 * The work-area manager of a running console; its frame manager opens the property windows over
 * the console window.
 */
public class JcWorkAreaManager implements IJcWorkAreaManager, IJcWorkAreaManagerServices
{
	private final JcFrameManager frameManager;

	public JcWorkAreaManager(TivoliConsole console)
	{
		// One frame manager per session, built with it and returned on every call.
		frameManager = new JcFrameManager(console);
	}

	public JcFrameManager getJcFrameManager()
	{
		return frameManager;
	}
}
