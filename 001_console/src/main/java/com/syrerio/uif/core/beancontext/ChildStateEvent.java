package com.syrerio.uif.core.beancontext;

/**
 * Tells that a child was "Added" to, or is being "Removed" from, a bean context. The source is the
 * child itself.
 */
public class ChildStateEvent extends NestedStateEvent
{
	/**
	 * The context is transient, so a deserialized event returns null from getBeanContext.
	 */
	private final transient BeanContext ivContext;
	private final String ivTypeName;

	public ChildStateEvent(BeanContext context, Object child, String typeName)
	{
		// The source and the single-element children array are both the child.
		super(child, new Object[] { child });
		ivContext = context;
		ivTypeName = typeName;
	}

	/**
	 * Returns "Added" or "Removed".
	 */
	public String getTypeName()
	{
		return ivTypeName;
	}

	/**
	 * Returns the context the child was added to or removed from.
	 */
	public BeanContext getBeanContext()
	{
		return ivContext;
	}
}
