package com.syrerio.console;

import com.syrerio.uif.core.beancontext.BeanContext;
import com.syrerio.uif.core.beancontext.BeanContextChild;
import com.syrerio.uif.core.beancontext.ChildStateEvent;
import com.syrerio.uif.core.beancontext.ChildVetoException;

/**
 * 	This class is the basis for any class that wants to supply
 * PresInfo objects.
 */
public abstract class PresInfoCache implements BeanContextChild
{
	//----------------------------------------------------
	// Global Variables
	//----------------------------------------------------

	private static final String COPYRIGHT =	 
		"Licensed Materials-Property of Example Inc, 5697-B83\n\n" + 
		"(C)Copyright Example Inc 1997,1998,1999\n" +
		"(C)Copyright Sample Software, an Example Inc Co 1997,1998,1999\n\n" +
		"All rights reserved\n\n" +
		"US Government Users Restricted Rights:\n" +
		"	Use, duplication, or disclosure restricted\n" +
		"	by GSA ADP Schedule Contract with Example Inc";

	// bean context
	protected transient BeanContext beanContext_ = null;

	/**
	 * 	Subclasses must override this to supply the PresInfo.
	 * 
	 * @param name
	 * @param state
	 * 
	 * @return PresInfo
	 */
	public abstract PresInfo getPresInfo(String name, String state);

	/**
	 * 	Make a common key.
	 * 
	 * @param name
	 * @param state
	 * 
	 * @return Object
	 */
	protected static Object keyFor(String name, String state)
	{
		// A name that contains "." can give the same key as a different name and state, such as
		// "a.b" with "c" and "a" with "b.c".
		return name + "." + state;
	}

	/**
	 * 	when the state is changed this is called.
	 * 
	 * @param evt
	 * 
	 * @throws ChildVetoException
	 */
	public void childStateChanged(ChildStateEvent evt)
		throws ChildVetoException
	{

		// Notifications about other children are ignored.
		if (evt.getSource() != this)
			return;

		if (evt.getTypeName().equals("Added"))
		{

			beanContext_ = evt.getBeanContext();
		}
		else if (evt.getTypeName().equals("Removed"))
		{

			// Clearing the context on removal means getBeanContext returns null again, as it did
			// before the bean was added.
			beanContext_ = null;
		}
	}

	/**
	 *	 returns the bean context of this bean contest child 
	 * 
	 * @return null if we have not been added to a bean context yet
	 */
	public BeanContext getBeanContext()
	{
		return beanContext_;
	}
}
