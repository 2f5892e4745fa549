// Stand-in for the scheduling engine's remote interface: puts a MaeJobStreamInstanceFilter into an Any and takes it out.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * Carries a MaeJobStreamInstanceFilter in an Any.
 */
public final class MaeJobStreamInstanceFilterHelper
{
	public static void insert(Any a, MaeJobStreamInstanceFilter value)
	{
		a.insert_Value(value);
	}

	/** Throws BAD_OPERATION if the Any holds no MaeJobStreamInstanceFilter. */
	public static MaeJobStreamInstanceFilter extract(Any a)
	{
		return (MaeJobStreamInstanceFilter) MaestroStore.valueOf(a, MaeJobStreamInstanceFilter.class);
	}
}
