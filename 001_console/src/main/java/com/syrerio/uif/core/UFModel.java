package com.syrerio.uif.core;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base of the framework's data models (registries, filters, editor models). A model delivers its
 * events to the listeners registered for the class name of the event.
 */
public class UFModel implements Serializable
{
	/** The listeners, by the class name of the events they listen to. */
	private transient Hashtable eventListeners;

	public UFModel()
	{
	}

	/** Registers the listener for the events of the named class. */
	public synchronized void addEventListener(UFEventListener listener, String eventClassName)
	{
		// The map is transient, so it is null after deserialization and is created here on demand.
		if (eventListeners == null)
			eventListeners = new Hashtable();
		Vector listeners = (Vector)eventListeners.get(eventClassName);
		if (listeners == null)
			eventListeners.put(eventClassName, listeners = new Vector());
		if (!listeners.contains(listener))
			listeners.addElement(listener);
	}

	public synchronized void removeEventListener(UFEventListener listener, String eventClassName)
	{
		Vector listeners = eventListeners == null ? null : (Vector)eventListeners.get(eventClassName);
		if (listeners != null)
			listeners.removeElement(listener);
	}

	/** Delivers the event to the listeners of its class. */
	public void broadcastEvent(UFEvent event)
	{
		Vector listeners;
		synchronized (this)
		{
			// The lookup uses the event's exact class name. A subclass's events do not reach
			// listeners registered for its superclass.
			listeners = eventListeners == null ? null : (Vector)eventListeners.get(event.getClass().getName());
			// The list is copied under the lock and delivered outside it. A listener may then add
			// or remove listeners without affecting this round or blocking other threads.
			listeners = listeners == null ? new Vector() : (Vector)listeners.clone();
		}
		for (int i = 0; i < listeners.size(); i++)
			event.deliver((UFEventListener)listeners.elementAt(i));
	}
}
