package com.syrerio.jsc.beans;

import com.ibm.log.Level;
import com.syrerio.tws.util.Logger;

/**
 * A dependency of a job or job stream on a resource.
 */
public class JssResourceDependency extends JssModelComp {
	private static final Logger TRACE = Logger.getLogger("com.syrerio.jsc.beans");

	/** Writes the dependency to the trace, when tracing is on. */
	protected void trace() {
		// Tested first, so the dependency's string is built only when tracing is on.
		if (TRACE.isLogging())
			TRACE.logp(Level.DEBUG_MID, getClass().getName(), "::trace()", String.valueOf(this));
	}
}
