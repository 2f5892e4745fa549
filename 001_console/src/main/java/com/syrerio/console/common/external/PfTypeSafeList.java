package com.syrerio.console.common.external;

import java.util.ArrayList;

/**
 * A list that holds only objects of the class it is made for.
 */
public class PfTypeSafeList extends ArrayList
{
	private final Class type;

	public PfTypeSafeList(Class type)
	{
		this.type = type;
	}

	/**
	 * Adds the object; one of another class is refused with a ClassCastException.
	 */
	public boolean add(Object o)
	{
		// Null passes the check and is stored. Anything else must be an instance of the type.
		if (o != null && !type.isInstance(o))
			throw new ClassCastException(o.getClass().getName() + " is not a " + type.getName());
		return super.add(o);
	}
}
