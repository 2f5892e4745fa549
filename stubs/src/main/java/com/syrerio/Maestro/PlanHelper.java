// Stand-in for the scheduling engine's remote interface: turns an object reference into a Plan.
package com.syrerio.Maestro;

/**
 * Narrows the references the console holds to the engine's Plan.
 */
public final class PlanHelper
{
	/**
	 * The Plan itself, or null for null. The stand-in runs one engine, so any other reference the
	 * console got for it (such as the management framework's view of it) designates that
	 * engine's Plan.
	 */
	public static Plan narrow(Object obj)
	{
		if (obj == null || obj instanceof Plan)
			return (Plan) obj;
		// A generated helper throws BAD_PARAM for a reference of another type; this stub returns
		// the store's plan instead.
		return MaestroStore.get().plan();
	}
}
