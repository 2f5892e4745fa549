package com.syrerio.console.ns.external;

import com.syrerio.console.fmk.external.IFmkContext;

/**
 * An object shown in the console's lists: it gives the value of each of its attributes (the
 * columns of a table).
 */
public interface INsPresentationObject
{
	/**
	 * The attribute is a column name; the value is read in the given user's context.
	 */
	Object getAttributeValue(IFmkContext context, String attribute);
}
