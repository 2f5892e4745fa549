// Stand-in for the scheduling engine's remote interface: puts a MaeSetSymFilter into an Any and takes it out.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * Carries a MaeSetSymFilter in an Any.
 */
public final class MaeSetSymFilterHelper
{
	public static void insert(Any a, MaeSetSymFilter value)
	{
		a.insert_Value(value);
	}

	/** Throws BAD_OPERATION if the Any holds no MaeSetSymFilter. */
	public static MaeSetSymFilter extract(Any a)
	{
		return (MaeSetSymFilter) MaestroStore.valueOf(a, MaeSetSymFilter.class);
	}
}
