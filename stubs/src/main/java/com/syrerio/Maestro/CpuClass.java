// Stand-in for the scheduling engine's remote interface: a workstation class definition: the workstations it groups.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * A workstation class definition: the workstations it groups.
 */
public final class CpuClass implements IDLEntity
{
	public String id;
	public String name;
	public String description;
	public String creator;
	public long lastUpdate;
	public String[] cpus;
}
