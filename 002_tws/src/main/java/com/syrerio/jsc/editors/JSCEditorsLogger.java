package com.syrerio.jsc.editors;

import com.syrerio.tws.util.Logger;

/**
 * This class holds the static trace logger of this package.
 */
public final class JSCEditorsLogger {

	public final static Logger TraceLog = Logger.getLogger("com.syrerio.jsc.editors");
	static {
		// Runs once, when the class is loaded, right after TraceLog is created.
		JSCEditorsLogger.TraceLog.setComponent("com.syrerio.jsc.editors");
	}
}
