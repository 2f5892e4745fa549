// Stand-in for the scheduling engine's remote interface: puts a JobDependencyExt into an Any and takes it out.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * Carries a JobDependencyExt in an Any.
 */
public final class JobDependencyExtHelper
{
	public static void insert(Any a, JobDependencyExt value)
	{
		a.insert_Value(value);
	}

	/** Throws BAD_OPERATION if the Any holds no JobDependencyExt. */
	public static JobDependencyExt extract(Any a)
	{
		return (JobDependencyExt) MaestroStore.valueOf(a, JobDependencyExt.class);
	}
}
