package com.syrerio.jsc.beans;

import com.syrerio.Maestro.MaestroStore;
import com.syrerio.framework.TMF_JSS.Plan;
import com.syrerio.framework.TMF_JSS.SchedulerEngine;

/**
 * The services of an engine: the references of the engine's scheduler, plan and database, and the
 * handling of the failures they report.
 */
public abstract class JSEngineServices {
	private JSEngine ivEngine;

	public JSEngine getJSEngine() {
		return ivEngine;
	}

	public void setJSEngine(JSEngine engine) {
		ivEngine = engine;
	}

	/** The engine's scheduler. */
	public SchedulerEngine getSchedulerRep() {
		// Taken from MaestroStore on every call, not from the engine set with setJSEngine(); the
		// same holds for the plan and the database.
		return MaestroStore.get().engine();
	}

	/** The engine's plan. */
	public Plan getPlanRep() {
		return MaestroStore.get().plan();
	}

	/** The engine's database. */
	public Object getDatabaseRep() {
		return MaestroStore.get().database();
	}

	/**
	 * Reports a failure as a JSException: a JSException is thrown as it is, anything else is
	 * wrapped with its message.
	 */
	public static void handleException(Exception e) throws JSException {
		if (e instanceof JSException)
			throw (JSException) e;
		String message = e.getMessage();
		// A null message falls back to toString(), so the JSException carries at least the class
		// name; the original failure stays its cause.
		throw new JSException(message == null ? e.toString() : message, e);
	}
}
