// Stand-in for the scheduling engine's remote interface: the engine's part of a job or job stream dependency: the workstation.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * The engine's part of a job or job stream dependency: the workstation.
 */
public final class JobDependencyExt implements IDLEntity
{
	public String cpuName;
	/** Whether the dependency no longer holds the job back (in the plan). */
	public boolean released;

	public JobDependencyExt()
	{
	}

	public JobDependencyExt(String cpuName)
	{
		this.cpuName = cpuName;
	}
}
