package com.syrerio.uif.core.beancontext;

import java.util.EventObject;

/**
 * A change in the children of a bean context.
 */
public abstract class NestedStateEvent extends EventObject
{
	private final Object[] ivChildren;

	protected NestedStateEvent(Object source, Object[] children)
	{
		super(source);
		// The caller's array is kept as is, and getChildren returns that same array.
		ivChildren = children;
	}

	/**
	 * Returns the children the change is about.
	 */
	public Object[] getChildren()
	{
		return ivChildren;
	}
}
