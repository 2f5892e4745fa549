// Stand-in for the scheduling engine's remote interface: puts a TaskParameter into an Any and takes it out.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * Carries a TaskParameter in an Any.
 */
public final class TaskParameterHelper
{
	public static void insert(Any a, TaskParameter value)
	{
		a.insert_Value(value);
	}

	/** Throws BAD_OPERATION if the Any holds no TaskParameter. */
	public static TaskParameter extract(Any a)
	{
		return (TaskParameter) MaestroStore.valueOf(a, TaskParameter.class);
	}
}
