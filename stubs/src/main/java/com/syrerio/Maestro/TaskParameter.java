// Stand-in for the scheduling engine's remote interface: the task of a job whose task is a command line.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * The task of a job whose task is a command line.
 */
public final class TaskParameter implements IDLEntity
{
	public String parm;
}
