package com.syrerio.uif.core;

import com.syrerio.uif.core.beancontext.ChildVetoException;

/**
 * Creates beans by class name. Once a context is set, each bean created is added to it.
 */
public class UFBeanLoader
{
	private UFManager ivContext;

	public UFBeanLoader()
	{
	}

	/**
	 * Sets the context that the beans created from now on are added to.
	 */
	public void setContext(UFManager context)
	{
		ivContext = context;
	}

	/**
	 * Creates an instance of the named class with its no-argument constructor and adds it to the
	 * context, if one is set. A veto of the add is thrown as a ChildVetoException.
	 */
	public Object loadBean(String className) throws Exception
	{
		// Needs a no-argument constructor. A missing class or constructor, or an exception inside
		// it, is thrown to the caller.
		Object bean = Class.forName(className).getDeclaredConstructor().newInstance();

		// Only the context set at the time of the call counts.
		if (ivContext != null)
			ivContext.addChild(bean);

		return bean;
	}
}
