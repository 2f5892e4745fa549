// Stand-in for the scheduling engine's remote interface: puts a MaeResourceInstanceFilterJSCVersion into an Any and takes it out.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * Carries a MaeResourceInstanceFilterJSCVersion in an Any.
 */
public final class MaeResourceInstanceFilterJSCVersionHelper
{
	public static void insert(Any a, MaeResourceInstanceFilterJSCVersion value)
	{
		a.insert_Value(value);
	}

	/** Throws BAD_OPERATION if the Any holds no MaeResourceInstanceFilterJSCVersion. */
	public static MaeResourceInstanceFilterJSCVersion extract(Any a)
	{
		return (MaeResourceInstanceFilterJSCVersion) MaestroStore.valueOf(a, MaeResourceInstanceFilterJSCVersion.class);
	}
}
