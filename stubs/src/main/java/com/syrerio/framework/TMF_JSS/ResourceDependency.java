// Stand-in for the management framework's scheduling service interface (TMF_JSS): a resource dependency record.
package com.syrerio.framework.TMF_JSS;

/**
 * A dependency on a resource of a given type.
 */
public final class ResourceDependency implements org.omg.CORBA.portable.IDLEntity
{
	public String resourceName = null;
	public String resourceType = null;
	public Property[] properties = null;
}
