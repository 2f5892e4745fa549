// Stand-in for the scheduling engine's remote interface: puts a MaeCpuFilter into an Any and takes it out.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * Carries a MaeCpuFilter in an Any.
 */
public final class MaeCpuFilterHelper
{
	public static void insert(Any a, MaeCpuFilter value)
	{
		a.insert_Value(value);
	}

	/** Throws BAD_OPERATION if the Any holds no MaeCpuFilter. */
	public static MaeCpuFilter extract(Any a)
	{
		return (MaeCpuFilter) MaestroStore.valueOf(a, MaeCpuFilter.class);
	}
}
