// Stand-in for the management framework's scheduling service interface (TMF_JSS): a job stream instance record of the plan.
package com.syrerio.framework.TMF_JSS;

/**
 * A job stream as it stands in the plan.
 */
public final class JobStreamInstance implements org.omg.CORBA.portable.IDLEntity
{
	public String id = null;
	public String jobStreamName = null;
	public JobStreamStatus status = null;
	public Property[] properties = null;
}
