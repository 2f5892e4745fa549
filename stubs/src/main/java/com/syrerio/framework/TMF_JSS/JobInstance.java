// Stand-in for the management framework's scheduling service interface (TMF_JSS): a job instance record of the plan.
package com.syrerio.framework.TMF_JSS;

/**
 * A job as it stands in the plan.
 */
public final class JobInstance implements org.omg.CORBA.portable.IDLEntity
{
	public String id = null;
	public String jobStreamName = null;
	public String jobName = null;
	public JobStatus status = null;
	public Property[] properties = null;
}
