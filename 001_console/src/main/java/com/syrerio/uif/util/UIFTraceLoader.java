package com.syrerio.uif.util;

import java.util.ResourceBundle;

/**
 * Creates and registers the trace bean of the framework (com.syrerio.uif) when the class is first
 * used, so its component and type ids are set before any of them is read. Every component and
 * type starts with tracing off.
 */
public class UIFTraceLoader
{
	public static int COMP_UIF;
	public static int TYPE_METHOD_ENTRY;
	public static int TYPE_METHOD_EXIT;
	public static int TYPE_ELAPSED_TIME;
	public static int TYPE_EVENT_RECEIVED;

	private static final String NAME = "com.syrerio.uif";

	/**
	 * This runs at the class's first use, so the public ids are set before any of them can be
	 * read.
	 */
	static
	{
		loadTraceBean();
	}

	/**
	 * Returns the framework's trace bean, creating and registering it on the first call.
	 */
	public static synchronized UFTraceBean loadTraceBean()
	{
		UFTraceBean uftb = UFTraceBean.myRegisteredTraceBean(NAME);
		// Later calls hand back the registered bean and leave the ids as they were first set.
		if (uftb != null)
			return uftb;

		uftb = new UFTraceBean("UIF", false, "The com.syrerio.uif UFTraceBean");
		try
		{
			uftb.registerTraceBean(NAME);
		}
		catch (UFTraceBeanException e)
		{
			// When the name is taken, the error is only reported, and this new bean is still set
			// up and returned unregistered.
			UFExceptionHandler.GeneralExceptionHandler(e, false, "UIFTraceLoader::loadTraceBean( ) caught: " + e);
		}

		// COMP_UIF is 1, since the Null component holds id 0.
		COMP_UIF = uftb.createTraceComponent("UIF", false, "The UIF component");
		TYPE_METHOD_ENTRY = UFTraceBean.TYPE_METHOD_ENTRY;
		TYPE_METHOD_EXIT = UFTraceBean.TYPE_METHOD_EXIT;
		TYPE_ELAPSED_TIME = UFTraceBean.TYPE_ELAPSED_TIME;
		// TYPE_EVENT_RECEIVED is 10, since it follows the ten built-in types 0 to 9.
		TYPE_EVENT_RECEIVED = uftb.createTraceType("EventReceived", false, "Event Received");

		uftb.setPrintThreadID(true);
		uftb.setPrintComponentText(true);
		uftb.setPrintTypeText(true);

		ResourceBundle resources = UFResourceLoader.getBundle("com.syrerio.uif.Resources.UFTraceBeanResources");
		// A key missing from the bundle leaves the key itself as the label text.
		uftb.setThreadLabelText(UFResourceLoader.getString(resources, "ThreadLabel"));
		uftb.setComponentLabelText(UFResourceLoader.getString(resources, "ComponentLabel"));
		uftb.setTypeLabelText(UFResourceLoader.getString(resources, "TypeLabel"));
		return uftb;
	}
}
