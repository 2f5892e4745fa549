package com.syrerio.console.ns.external;

import java.util.EventObject;

/**
 * Tells the views that a presentation object changed: its source is the object, the type names
 * the change (such as "EventRemove").
 */
public class NsPOChangeEvent extends EventObject
{
	private final String type;
	private final Object data;

	public NsPOChangeEvent(Object presentationObject, String type, Object data)
	{
		// The changed object becomes the event source; type and data are kept as given.
		super(presentationObject);
		this.type = type;
		this.data = data;
	}
}
