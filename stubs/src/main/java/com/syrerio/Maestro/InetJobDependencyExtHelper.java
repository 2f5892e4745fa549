// Stand-in for the scheduling engine's remote interface: puts a InetJobDependencyExt into an Any and takes it out.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * Carries a InetJobDependencyExt in an Any.
 */
public final class InetJobDependencyExtHelper
{
	public static void insert(Any a, InetJobDependencyExt value)
	{
		a.insert_Value(value);
	}

	/** Throws BAD_OPERATION if the Any holds no InetJobDependencyExt. */
	public static InetJobDependencyExt extract(Any a)
	{
		return (InetJobDependencyExt) MaestroStore.valueOf(a, InetJobDependencyExt.class);
	}
}
