// Stand-in for the management framework's scheduling service interface (TMF_JSS): a named value record.
package com.syrerio.framework.TMF_JSS;

import org.omg.CORBA.Any;

/**
 * A named value that carries engine-specific data next to a record.
 */
public final class Property implements org.omg.CORBA.portable.IDLEntity
{
	public String name = null;
	public Any data = null;

	public Property()
	{
	}

	public Property(String name, Any data)
	{
		this.name = name;
		this.data = data;
	}
}
