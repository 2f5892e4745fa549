// Stand-in for the scheduling engine's remote interface: the engine's part of a job instance.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * The engine's part of a job instance.
 */
public final class JobInstanceExt implements IDLEntity
{
	public String cpuName;
	public JobStatus internalStatus;
	public short priority;
}
