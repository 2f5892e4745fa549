// Stand-in for the scheduling engine's remote interface: puts a LogicalResourceDependencyExt into an Any and takes it out.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * Carries a LogicalResourceDependencyExt in an Any.
 */
public final class LogicalResourceDependencyExtHelper
{
	public static void insert(Any a, LogicalResourceDependencyExt value)
	{
		a.insert_Value(value);
	}

	/** Throws BAD_OPERATION if the Any holds no LogicalResourceDependencyExt. */
	public static LogicalResourceDependencyExt extract(Any a)
	{
		return (LogicalResourceDependencyExt) MaestroStore.valueOf(a, LogicalResourceDependencyExt.class);
	}
}
