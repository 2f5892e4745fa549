// Stand-in for the scheduling engine's remote interface: the engine's part of a job stream instance.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * The engine's part of a job stream instance.
 */
public final class JobStreamInstanceExt implements IDLEntity
{
	public String cpuName;
	public JobStreamStatus internalStatus;
	public short priority;
	/** How many of its jobs may run at once; -1 for no limit. */
	public short limit = -1;
}
