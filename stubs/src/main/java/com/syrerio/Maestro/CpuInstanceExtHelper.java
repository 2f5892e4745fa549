// Stand-in for the scheduling engine's remote interface: puts a CpuInstanceExt into an Any and takes it out.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * Carries a CpuInstanceExt in an Any.
 */
public final class CpuInstanceExtHelper
{
	public static void insert(Any a, CpuInstanceExt value)
	{
		a.insert_Value(value);
	}

	/** Throws BAD_OPERATION if the Any holds no CpuInstanceExt. */
	public static CpuInstanceExt extract(Any a)
	{
		return (CpuInstanceExt) MaestroStore.valueOf(a, CpuInstanceExt.class);
	}
}
