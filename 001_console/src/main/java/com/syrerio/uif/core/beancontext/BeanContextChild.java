package com.syrerio.uif.core.beancontext;

/**
 * A bean that lives in a bean context. The context tells it when a child is added to it or removed
 * from it; the child may refuse its own add or removal with a ChildVetoException.
 */
public interface BeanContextChild
{
	/**
	 * Called by the context when a child is "Added" or "Removed".
	 */
	void childStateChanged(ChildStateEvent event) throws ChildVetoException;

	/**
	 * Returns the context this bean was added to, or null.
	 */
	BeanContext getBeanContext();
}
