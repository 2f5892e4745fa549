package com.syrerio.uif.core;

import com.syrerio.uif.core.beancontext.Aggregate;
import com.syrerio.uif.core.beancontext.BeanContext;
import com.syrerio.uif.core.beancontext.BeanContextChild;
import com.syrerio.uif.core.beancontext.ChildStateEvent;
import com.syrerio.uif.core.beancontext.ChildVetoException;
import com.syrerio.uif.core.beancontext.NestedStateListener;
import com.syrerio.uif.util.UFExceptionHandler;

import java.io.Serializable;
import java.util.Vector;

/**
 * A bean context that loads the beans named in its start list, in order, and keeps them as its
 * children. Each add or removal is told to every child as a ChildStateEvent ("Added" or
 * "Removed") whose source is the child concerned, then to the NestedStateListeners. A child may
 * veto its own add or removal. The manager is its own Aggregate: a class not found among its
 * children is looked up in the context the manager itself was added to.
 */
public class UFManager implements BeanContext, Aggregate, Serializable
{
	/**
	 * setStartList keeps the caller's Vector itself, so later changes to it show in the next
	 * loadBeans.
	 */
	private Vector ivStartList = new Vector();
	private Vector ivChildren = new Vector();
	/**
	 * Transient fields are null after deserialization. The listener methods create or skip the
	 * Vector for that case, and ivParent stays null until the manager is added again.
	 */
	private transient Vector ivNestedListeners = new Vector();
	private transient BeanContext ivParent;

	public UFManager()
	{
	}

	/**
	 * Sets the class names that loadBeans creates, in order.
	 */
	public void setStartList(Vector startList)
	{
		ivStartList = (startList == null) ? new Vector() : startList;
	}

	/**
	 * Creates each bean of the start list in this context. A bean that fails to load or vetoes
	 * its add is reported and skipped; the others still load.
	 */
	public void loadBeans()
	{
		UFBeanLoader loader = new UFBeanLoader();
		loader.setContext(this);

		for (int i = 0; i < ivStartList.size(); i++)
		{
			try
			{
				loader.loadBean((String)ivStartList.elementAt(i));
			}
			catch (Exception e)
			{
				// This also catches a veto of the bean's own add, so one bad entry never stops the
				// loop.
				UFExceptionHandler.GeneralExceptionHandler(e, true, "UFManager::loadBeans( ) caught: " + e);
			}
		}
	}

	public Aggregate contextServices()
	{
		return this;
	}

	public Object getInstanceOf(Class c)
	{
		for (int i = 0; i < ivChildren.size(); i++)
		{
			// Children are searched in the order they were added, and the first match wins.
			if (c.isInstance(ivChildren.elementAt(i)))
				return ivChildren.elementAt(i);
		}

		BeanContext parent = getBeanContext();
		// The parent != this test keeps a manager that is its own context from looking itself up
		// forever.
		if (parent != null && parent != this && parent.contextServices() != null)
			return parent.contextServices().getInstanceOf(c);

		return null;
	}

	public Object[] getChildren()
	{
		return ivChildren.toArray();
	}

	/**
	 * Adds the bean and tells the children; a veto takes it out again and is rethrown.
	 */
	void addChild(Object child) throws ChildVetoException
	{
		// A child already present is ignored, and no event is sent.
		if (ivChildren.contains(child))
			return;

		// The child goes in before the event so that it is told too. That is how it learns its
		// context and gets its chance to veto.
		ivChildren.addElement(child);
		ChildStateEvent event = new ChildStateEvent(this, child, "Added");
		try
		{
			tellChildren(event);
		}
		catch (ChildVetoException e)
		{
			ivChildren.removeElement(child);
			throw e;
		}
		tellListeners(event);
	}

	/**
	 * Removes the given children in order. The first child whose removal is vetoed stays, and the
	 * veto is rethrown; the children after it are not removed.
	 */
	public void removeChildren(Object[] children) throws ChildVetoException
	{
		for (int i = 0; i < children.length; i++)
		{
			if (!ivChildren.contains(children[i]))
				continue;

			ChildStateEvent event = new ChildStateEvent(this, children[i], "Removed");
			// Children are told before the removal, so the leaving child still gets its own
			// "Removed" event and may veto it.
			tellChildren(event);
			ivChildren.removeElement(children[i]);
			tellListeners(event);
		}
	}

	public void addNestedStateListener(NestedStateListener listener)
	{
		if (ivNestedListeners == null)
			ivNestedListeners = new Vector();
		if (!ivNestedListeners.contains(listener))
			ivNestedListeners.addElement(listener);
	}

	public void removeNestedStateListener(NestedStateListener listener)
	{
		if (ivNestedListeners != null)
			ivNestedListeners.removeElement(listener);
	}

	/**
	 * Keeps the context this manager was added to, so lookups can go on there.
	 */
	public void childStateChanged(ChildStateEvent event) throws ChildVetoException
	{
		if (event.getSource() == this)
		{
			// Only events whose source is this manager matter here. Other children's events are
			// ignored.
			if (event.getTypeName().equals("Added"))
				ivParent = event.getBeanContext();
			else if (event.getTypeName().equals("Removed"))
				ivParent = null;
		}
	}

	public BeanContext getBeanContext()
	{
		return ivParent;
	}

	private void tellChildren(ChildStateEvent event) throws ChildVetoException
	{
		// This loop runs over a copy, so a child that adds or removes children while handling the
		// event cannot upset it.
		Object[] children = getChildren();
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof BeanContextChild)
				((BeanContextChild)children[i]).childStateChanged(event);
		}
	}

	private void tellListeners(ChildStateEvent event)
	{
		if (ivNestedListeners == null)
			return;
		Object[] listeners = ivNestedListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((NestedStateListener)listeners[i]).nestedStateChanged(event);
	}
}
