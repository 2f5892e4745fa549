// Stand-in for the scheduling engine's remote interface: a workstation, defined or of the plan.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * A workstation of the database, or its copy in the plan, which also has a limit, a fence and a
 * link state.
 */
public final class Workstation implements IDLEntity
{
	public String id;
	public String name;
	public String description;
	public String node;
	public int port;
	public int os;
	public int cpuType;
	public String domain;
	public String timeZone;
	public int secure;
	public boolean firewall;
	public int sslPort;
	public boolean autoLink;
	public boolean ignore;
	public boolean fullStatus;
	public boolean resolveDep;
	public String server;
	public String accessMethod;
	public String hostCpu;
	public int limit;
	public int fence;
	public boolean linked;
	/** Of the plan: the engine's version it runs, and the run of the plan it has. */
	public String version;
	public int runNumber;
	/** The task types the workstation runs, as the engine gives them. */
	public SupportedTaskType[] supportedTaskTypes;
}
