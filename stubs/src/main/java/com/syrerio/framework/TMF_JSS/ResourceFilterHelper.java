// Stand-in for the management framework's scheduling service interface (TMF_JSS): puts a ResourceFilter into an Any and takes it out.
package com.syrerio.framework.TMF_JSS;

import org.omg.CORBA.Any;

/**
 * Inserts and extracts ResourceFilter values.
 */
public abstract class ResourceFilterHelper
{
	public static void insert(Any a, ResourceFilter that)
	{
		a.insert_Value(that);
	}

	public static ResourceFilter extract(Any a)
	{
		return (ResourceFilter) a.extract_Value();
	}
}
