package com.syrerio.uif.core.beancontext;

/**
 * A bean that holds other beans. A context may itself be the child of another context.
 */
public interface BeanContext extends BeanContextChild
{
	/**
	 * Returns the services through which the beans of this context are found.
	 */
	Aggregate contextServices();
}
