package com.syrerio.uif.core.beancontext;

import java.util.EventListener;

/**
 * Listens to the children that come and go in a bean context.
 */
public interface NestedStateListener extends EventListener
{
	/**
	 * It cannot veto. UFManager calls it only after every child has accepted the change.
	 */
	void nestedStateChanged(NestedStateEvent event);
}
