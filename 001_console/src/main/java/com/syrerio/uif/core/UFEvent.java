package com.syrerio.uif.core;

import java.util.EventObject;

/**
 * An event of the framework: a type code, a description and the object it is about (its topic).
 * Each kind of event delivers itself to its own kind of listener.
 */
public abstract class UFEvent extends EventObject
{
	private long ivType;
	private String ivDescription;
	/**
	 * Transient, so a serialized event arrives with a null topic.
	 */
	private transient Object ivTopic;

	public UFEvent(Object source)
	{
		super(source);
	}

	/**
	 * Sets the type code, the description and the topic.
	 */
	public void setInfo(long type, String description, Object topic)
	{
		// Until this is called, type is 0 and description and topic are null.
		ivType = type;
		ivDescription = description;
		ivTopic = topic;
	}

	public long getType()
	{
		return ivType;
	}

	public String getDescription()
	{
		return ivDescription;
	}

	public Object getTopic()
	{
		return ivTopic;
	}

	/**
	 * Calls the listener's method for this kind of event.
	 */
	public abstract void deliver(UFEventListener listener);
}
