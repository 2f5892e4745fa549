// Stand-in for the scheduling engine's remote interface: puts a JobInstanceExt into an Any and takes it out.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * Carries a JobInstanceExt in an Any.
 */
public final class JobInstanceExtHelper
{
	public static void insert(Any a, JobInstanceExt value)
	{
		a.insert_Value(value);
	}

	/** Throws BAD_OPERATION if the Any holds no JobInstanceExt. */
	public static JobInstanceExt extract(Any a)
	{
		return (JobInstanceExt) MaestroStore.valueOf(a, JobInstanceExt.class);
	}
}
