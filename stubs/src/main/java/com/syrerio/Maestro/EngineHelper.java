// Stand-in for the scheduling engine's remote interface: turns an object reference into a Engine.
package com.syrerio.Maestro;

/**
 * Narrows the references the console holds to the engine's Engine.
 */
public final class EngineHelper
{
	/**
	 * The Engine itself, or null for null. The stand-in runs one engine, so any other reference the
	 * console got for it (such as the management framework's view of it) designates that
	 * engine's Engine.
	 */
	public static Engine narrow(Object obj)
	{
		if (obj == null || obj instanceof Engine)
			return (Engine) obj;
		return MaestroStore.get().engine();
	}
}
