// Stand-in for the management framework's scheduling service interface (TMF_JSS): a job dependency record.
package com.syrerio.framework.TMF_JSS;

import org.omg.CORBA.Any;

/**
 * A dependency on a job, or on a whole job stream when jobName is empty.
 */
public final class JobDependency implements org.omg.CORBA.portable.IDLEntity
{
	public String jobStreamId = null;
	public String jobStreamName = null;
	public String jobName = null;
	public Any condition = null;
	public Property[] properties = null;
}
