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
	/** The id of the job stream of the plan the job is in. */
	public String jobStreamId;
	/** The login the job runs under. */
	public String logon;
	/** When the job is to start, in milliseconds; 0 for no start time. */
	public long startTime;
	/** Whether the job waits for its end to be confirmed. */
	public boolean confirmed;
	/** The prompts the job waits for. */
	public PromptDependencyExt[] prompts = new PromptDependencyExt[0];
	/** The jobs and job streams it follows; each "TWS" property holds a JobDependencyExt. */
	public com.syrerio.framework.TMF_JSS.JobDependency[] predecessors = new com.syrerio.framework.TMF_JSS.JobDependency[0];
	/** The files it waits for, as resource dependencies of type "FILE". */
	public com.syrerio.framework.TMF_JSS.ResourceDependency[] files = new com.syrerio.framework.TMF_JSS.ResourceDependency[0];
}
