// Stand-in for the scheduling engine's remote interface: turns an object reference into a Database.
package com.syrerio.Maestro;

/**
 * Narrows the references the console holds to the engine's Database.
 */
public final class DatabaseHelper
{
	/**
	 * The Database itself, or null for null. The stand-in runs one engine, so any other reference the
	 * console got for it (such as the management framework's view of it) designates that
	 * engine's Database.
	 */
	public static Database narrow(Object obj)
	{
		if (obj == null || obj instanceof Database)
			return (Database) obj;
		return MaestroStore.get().database();
	}
}
