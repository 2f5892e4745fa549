package com.syrerio.console;

import com.syrerio.uif.dialogs.UFTraceWindow;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;
import com.syrerio.uif.util.UFTraceBeanException;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ResourceBundle;

/**
 * ConsoleTraceLoader is a static utility class that is needed to 
 * register the Trace Bean for use.
 */
public class ConsoleTraceLoader
{
	/** 
	 * The Components label for the Console
	 */
	public static int COMP_CONSOLE;

	/** 
	 * The Components label for the NULL component
	 */
	public static int COMP_NULL;
	
	/** 
	 * The Types label for the null type
	 */
	public static int TYPE_NULL;

	/** 
	 * The Types label for the information type
	 */
	public static int TYPE_INFORMATION;

	/** 
	 * The Types label for the warning type
	 */
	public static int TYPE_WARNING;
	
	/** 
	 * The Types label for the error type
	 */
	public static int TYPE_ERROR;
	
	/** 
	 * The Types label for the constructor type
	 */
	public static int TYPE_CONSTRUCTOR;
	
	/** 
	 * The Types label for the destructor type
	 */
	public static int TYPE_DESTRUCTOR;
	
	/** 
	 * The Types label for the event received type
	 */
	public static int TYPE_EVENT_RECEIVED;
	
	/**
	 * The Types label for the method entry type
	 */
	public static int TYPE_METHOD_ENTRY;

	/**
	 * The Types label for the method exit type
	 */
	public static int TYPE_METHOD_EXIT;
	
	/**
	 * The Types label for the elapsed time type
	 */
	public static int TYPE_ELAPSED_TIME;

	/**
	 * The Types label for the debug tracing type
	 */
	public static int TYPE_DEBUG;

	/**
	 * Loads the Trace Bean
	 *
	 * @return UFTraceBean
	 */	
	public static synchronized UFTraceBean loadTraceBean( ) 
	{
		// Synchronized with a registry lookup so concurrent callers share one bean; the static
		// type fields below are only filled by the call that creates it.
		UFTraceBean uftb = UFTraceBean.myRegisteredTraceBean("com.syrerio.console");

		// only create and register the trace bean once
		if (uftb == null) 
		{
			// Bundle for the label texts set near the end; it is only loaded on the path that
			// builds the bean.
			ufTraceBeanResources = UFResourceLoader.getBundle(
								   "com.syrerio.uif.Resources.UFTraceBeanResources");

			uftb = new UFTraceBean("Console", false, 
								   "The com.syrerio.console UFTraceBean");
			try 
			{
				uftb.registerTraceBean("com.syrerio.console");												
			} 
			catch (UFTraceBeanException e) 
			{
				// Registration failure is only logged, and the unregistered bean is still
				// configured and returned to this caller.
				System.out.println("UFTraceBean object " + 
								   "\"com.syrerio.console\" is already registered.");
			}

			// Elements found in the UFTraceBean definition
			COMP_NULL = UFTraceBean.COMP_NULL;
			// Every built-in component and type is switched off, so nothing is traced until
			// tracing is enabled at run time.
			uftb.makeComponentTracing(COMP_NULL, false);

			// Component and type ids for the console are assigned by the bean, so they are only
			// valid after this call and differ per bean.
			COMP_CONSOLE = uftb.createTraceComponent("Console", false, 
													 "The Console component");

			TYPE_NULL = UFTraceBean.TYPE_NULL;
			uftb.makeTypeTracing(TYPE_NULL, false);
				
			TYPE_INFORMATION = UFTraceBean.TYPE_INFORMATION;
			uftb.makeTypeTracing(TYPE_INFORMATION, false);

			TYPE_WARNING = UFTraceBean.TYPE_WARNING;
			uftb.makeTypeTracing(TYPE_WARNING, false);
				
			TYPE_ERROR = UFTraceBean.TYPE_ERROR;
			uftb.makeTypeTracing(TYPE_ERROR, false);
				
			TYPE_DEBUG = UFTraceBean.TYPE_DEBUG;
			uftb.makeTypeTracing(TYPE_DEBUG, false);
			
			TYPE_METHOD_ENTRY = UFTraceBean.TYPE_METHOD_ENTRY;
			uftb.makeTypeTracing(TYPE_METHOD_ENTRY, false);
				
			TYPE_METHOD_EXIT = UFTraceBean.TYPE_METHOD_EXIT;
			uftb.makeTypeTracing(TYPE_METHOD_EXIT, false);
			
			TYPE_CONSTRUCTOR = UFTraceBean.TYPE_CONSTRUCTOR;
			uftb.makeTypeTracing(TYPE_CONSTRUCTOR, false);
				
			TYPE_DESTRUCTOR = UFTraceBean.TYPE_DESTRUCTOR;
			uftb.makeTypeTracing(TYPE_DESTRUCTOR, false);

			TYPE_ELAPSED_TIME = UFTraceBean.TYPE_ELAPSED_TIME;
			uftb.makeTypeTracing(TYPE_ELAPSED_TIME, false);
			
			// Console specific trace type
			TYPE_EVENT_RECEIVED = uftb.createTraceType("EventReceived", false,
													   "Event Received");

			// Whether you would like a Time/Date Stamp
			uftb.setPrintTimeDateStamp(false);
			// Whether you would like a millisecond Stamp 
			uftb.setPrintMillisecondStamp( false );
			// Whether you would like to see the Thread Label 
			uftb.setPrintThreadLabel(false);
			// Whether you would like to see the Thread Id
			uftb.setPrintThreadID(true);
			// Whether you would like to see the Component Label 
			uftb.setPrintComponentLabel(false);
			// Whether you would like to see the Component Text 
			uftb.setPrintComponentText(true);
			// Whether you would like to see the Type Label 
			uftb.setPrintTypeLabel(false);
			// Whether you would like to see the Type Text 
			uftb.setPrintTypeText(true);

			// Label texts come from the trace bean resources loaded above, so that bundle must
			// load first.
			uftb.setThreadLabelText(UFResourceLoader.getString(
				ufTraceBeanResources,"ThreadLabel"));
			uftb.setComponentLabelText(UFResourceLoader.getString(
				ufTraceBeanResources,"ComponentLabel"));
			uftb.setTypeLabelText(UFResourceLoader.getString(
				ufTraceBeanResources,"TypeLabel"));

			// Allow the tracing to be shown in a Trace Window 
			// (if enabled by shouldLoadTraceWindow)
			if (shouldLoadTraceWindow) 
			{
				// Both output options are off by default through constant flags; the window path
				// replaces the bean's output stream with the window's.
				traceWindow = new UFTraceWindow(uftb.getName() + 
					" Trace Window");
				traceWindow.setLocation(20, 220);
				traceWindow.setSize(700, 200);

				traceWindow.show();
				uftb.setTraceOutputStream(UFTraceWindow.getPrintStream( ) );
			}
			// Attach to a FileOutputStream for output 
			// (if enabled by shouldWriteToFile)
			if( shouldWriteToFile ) 
			{
				// The trace file is opened at the filesystem root and overwritten each time the
				// bean is created.
				File traceFile = new File("/console.trace");
								
				FileOutputStream traceFileStream = null;
				try 
				{
					traceFileStream = new FileOutputStream(traceFile);
				} 
				catch (Exception e) 
				{
					System.out.println("Exception caught creating the" +
									   " FileOutputStream was: " + e);
				}
				// If the file could not be opened, a null stream is passed here.
				uftb.setTraceOutputStream(traceFileStream);
			}
		}
		return uftb;
	}

	// The Trace Window for debugging purposes
	private static UFTraceWindow traceWindow = null;

	// Flag to determine whether the Trace Window should be created or not
	private static final boolean shouldLoadTraceWindow = false;

	// Flag to determine whether the File with traces should be created or not
	private static final boolean shouldWriteToFile = false;

	// ResourceBundle with the trace bean resources
	private static ResourceBundle ufTraceBeanResources = null;

	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Example Systems, an Example Corp Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

	}
