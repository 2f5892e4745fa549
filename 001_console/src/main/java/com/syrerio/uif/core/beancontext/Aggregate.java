package com.syrerio.uif.core.beancontext;

/**
 * The services of a bean context: finds the bean of a given class among the beans the context
 * holds.
 */
public interface Aggregate
{
	/**
	 * Returns the first bean in the context (or, failing that, in the contexts above it) that is
	 * an instance of the class, or null when there is none.
	 */
	Object getInstanceOf(Class c);
}
