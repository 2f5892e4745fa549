package com.syrerio.console.ns.external;

/**
 * An entry of a view: the presentation object it shows.
 */
public class NsViewObject
{
	private final INsPresentationObject presentationObject;

	public NsViewObject(INsPresentationObject presentationObject)
	{
		// The shown object is fixed for the life of the entry.
		this.presentationObject = presentationObject;
	}
}
