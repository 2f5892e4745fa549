// Stand-in for the scheduling engine's remote interface: puts a MaeUserFilter into an Any and takes it out.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * Carries a MaeUserFilter in an Any.
 */
public final class MaeUserFilterHelper
{
	public static void insert(Any a, MaeUserFilter value)
	{
		a.insert_Value(value);
	}

	/** Throws BAD_OPERATION if the Any holds no MaeUserFilter. */
	public static MaeUserFilter extract(Any a)
	{
		return (MaeUserFilter) MaestroStore.valueOf(a, MaeUserFilter.class);
	}
}
