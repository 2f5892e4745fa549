package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JssExtJob;

/**
 * Base of the dependencies of a job stream on something outside it: another job stream, or a
 * job of another scheduling network.
 */
public class JStreamExternalDependency extends JssExtJob {

	/** The job id and engine name when saveSettings was called. */
	protected String ivSaveJobId = "";

	/**
	 * Empty, not null, from construction on.
	 */
	protected String ivSaveEngineName = "";

	public JStreamExternalDependency() {
		super();
	}

	/**
	 * Writes the dependency to the trace.
	 */
	public void trace() {
		// The check skips building the message string when tracing is off.
		if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
			JSCTwsExtensionsLogger.TraceLog.logp(Level.DEBUG_MID, getClass().getName(), "::trace()",
					"dependency = " + getName() + ", external = " + isExternal());
		}
	}
}
