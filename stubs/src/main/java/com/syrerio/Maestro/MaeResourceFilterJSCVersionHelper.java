// Stand-in for the scheduling engine's remote interface: puts a MaeResourceFilterJSCVersion into an Any and takes it out.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * Carries a MaeResourceFilterJSCVersion in an Any.
 */
public final class MaeResourceFilterJSCVersionHelper
{
	public static void insert(Any a, MaeResourceFilterJSCVersion value)
	{
		a.insert_Value(value);
	}

	/** Throws BAD_OPERATION if the Any holds no MaeResourceFilterJSCVersion. */
	public static MaeResourceFilterJSCVersion extract(Any a)
	{
		return (MaeResourceFilterJSCVersion) MaestroStore.valueOf(a, MaeResourceFilterJSCVersion.class);
	}
}
