// Stand-in for the management framework's scheduling service interface (TMF_JSS): a job stream definition record.
package com.syrerio.framework.TMF_JSS;

/**
 * A job stream definition of the database: its header, its run cycles (each a timer whose
 * name tells its kind and whose description is "exclusive" for a run cycle that excludes its
 * days) and its jobs, with the resources and files each job needs (jobResources, by job) and
 * the prompts it waits for (jobPrompts, by job: a prompt without a name is asked ad hoc with its
 * description), and the jobs of other job streams or networks that it depends on
 * (externalDependencies), the jobs each job waits for (jobDependencies, by job: an empty job
 * stream name names a job of this job stream, an empty job name a whole job stream), the job
 * streams it waits for (jobStreamDependencies), and its start time and deadline, as offsets from
 * the start of the day, -1 for none.
 */
public final class JobStream implements org.omg.CORBA.portable.IDLEntity
{
	public String id = null;
	public String name = null;
	public String cpu = null;
	public String description = null;
	public short priority = 10;
	public short limit = -1;
	public boolean onRequest = false;
	public boolean carryForward = false;
	public boolean monitored = false;
	public boolean useDefaultCalendar = true;
	public String calendarName = null;
	public boolean saturdayFree = true;
	public boolean sundayFree = true;
	public Timer[] runCycles = new Timer[0];
	public com.syrerio.Maestro.JobDefinition[] jobs = new com.syrerio.Maestro.JobDefinition[0];
	public ResourceDependency[][] jobResources = new ResourceDependency[0][];
	public com.syrerio.Maestro.Prompt[][] jobPrompts = new com.syrerio.Maestro.Prompt[0][];
	public JobDependency[] externalDependencies = new JobDependency[0];
	public JobDependency[][] jobDependencies = new JobDependency[0][];
	public JobDependency[] jobStreamDependencies = new JobDependency[0];
	public long startTime = -1;
	public long deadlineTime = -1;
}
