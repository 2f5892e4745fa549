/*
 * Gives the fixed customizer layout for the domain header. It holds the same four property names
 * that DomainHeaderHandler configures, in the order Name, Description, DomainParent,
 * DomainManager. In each entry only the second and fourth arguments change, stepping from 1 to 4.
 */
package com.syrerio.jsc.tws.beans;

import static com.syrerio.jsc.tws.beans.JSCTwsBeansLogger.TraceLog;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

import java.util.ListResourceBundle;

public class DomainHeaderLayout extends JSCustomizerLayoutManager
{

	private ListResourceBundle nlsResources;

	/** Private layout info. */
	// Creates the Layout
	private static final JSCustomizerLayoutInfo[] layout = new JSCustomizerLayoutInfo[]
	{
			LAYOUT("Name", 1, 1, 1, 2, null),
			LAYOUT("Description", 2, 1, 2, 2, null),
			LAYOUT("DomainParent", 3, 1, 3, 2, null),
			LAYOUT("DomainManager", 4, 1, 4, 2, null) };

	private static final String className = "com.syrerio.jsc.tws.beans.DomainHeaderLayout";

	/**
	 * Empty constructor.
	 */
	public DomainHeaderLayout()
	{
		if (TraceLog.isLogging())
		{
			TraceLog.entering(className, "::DomainHeaderLayout()");
		}

		if (TraceLog.isLogging())
		{
			TraceLog.exiting(className, "::DomainHeaderLayout()");
		}
	}

	/**
	 * Returns the layout info.
	 * 
	 * @return -
	 *             the layout info.
	 */
	public JSCustomizerLayoutInfo[] getLayout()
	{
		// Returns the shared static array itself, so changing one of its elements changes the
		// layout for every instance.
		return layout;
	}
}
