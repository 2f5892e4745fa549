// Stand-in for the scheduling engine's remote interface: puts a JobStreamInstanceExt into an Any and takes it out.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * Carries a JobStreamInstanceExt in an Any.
 */
public final class JobStreamInstanceExtHelper
{
	public static void insert(Any a, JobStreamInstanceExt value)
	{
		a.insert_Value(value);
	}

	/** Throws BAD_OPERATION if the Any holds no JobStreamInstanceExt. */
	public static JobStreamInstanceExt extract(Any a)
	{
		return (JobStreamInstanceExt) MaestroStore.valueOf(a, JobStreamInstanceExt.class);
	}
}
