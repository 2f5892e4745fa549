// Stand-in for the scheduling engine's remote interface: the engine's part of a workstation instance.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * The engine's part of a workstation instance.
 */
public final class CpuInstanceExt implements IDLEntity
{
	public OSType os;
	public CpuType cpuType;
	public SupportedTaskType[] supportedTaskTypes;
}
