// Stand-in for the management framework's scheduling service interface (TMF_JSS): a resource instance record of the plan.
package com.syrerio.framework.TMF_JSS;

/**
 * A resource (such as a workstation) as it stands in the plan.
 */
public final class ResourceInstance implements org.omg.CORBA.portable.IDLEntity
{
	public String name = null;
	public Property[] properties = null;
}
