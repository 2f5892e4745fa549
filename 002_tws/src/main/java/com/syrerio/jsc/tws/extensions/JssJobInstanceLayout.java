/*
 * Extends the base job-instance customizer layout with job-instance fields, three flag entries and
 * two labelled groups with their member entries. getLayout returns the base entries followed by
 * these. The static fields must initialize in textual order: the bundle before the two group
 * labels read from it, and layoutIndex before the array that increments it while being built. The
 * constructor only writes trace entry and exit records.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;
import com.syrerio.uif.util.UFResourceLoader;

import java.util.ListResourceBundle;

public class JssJobInstanceLayout extends com.syrerio.jsc.beans.JssJobInstanceLayout {
	private static final String className = JssJobInstanceLayout.class
			.getName();

	private static ListResourceBundle nlsResources = 
				UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	
	/**
	 * Localized group label, used both as the GROUP label and as the last argument of each entry
	 * listed under that group.
	 */
	private static String recoveryOptions = UFResourceLoader.getString(
			nlsResources, "RecoveryOptions");
	
	private static String actuals = UFResourceLoader.getString(
			nlsResources, "Actuals.LABEL");

	/**
	 * Counter advanced by each ++layoutIndex while the array below is built; the array is built
	 * only once, so later changes to this field move no entry.
	 */
	static int layoutIndex = 0;
	
	/**
	 * Each ++ yields the next counter value, so 6+layoutIndex steps by one per entry: name gets 7
	 * in its second and fourth arguments, RerunOptions gets 17, the three flags get 18, 19 and 20
	 * in their fourth argument, and the two groups get 21 and 22. Member entries of a group use
	 * small fixed numbers instead. Inserting a counter-based entry shifts every later
	 * counter-based value by one.
	 */
	static private final JSCustomizerLayoutInfo[] layout = {

		  JSCustomizerLayoutManager.LAYOUT("name", 6+(++layoutIndex), 1, 6+layoutIndex, 2, null),
	      JSCustomizerLayoutManager.LAYOUT("JobNumber", 6+(++layoutIndex), 1, 6+layoutIndex, 2, null),
	      JSCustomizerLayoutManager.LAYOUT("CpuName", 6+(++layoutIndex), 1, 6+layoutIndex, 2, null),
	      JSCustomizerLayoutManager.LAYOUT("JobStreamName", 6+(++layoutIndex), 1, 6+layoutIndex, 2, null),	      		
	      JSCustomizerLayoutManager.LAYOUT("JobStreamCpu", 6+(++layoutIndex), 1, 6+layoutIndex, 2, null),
		  JSCustomizerLayoutManager.LAYOUT("User", 6+(++layoutIndex), 1, 6+layoutIndex, 2, null),
	      JSCustomizerLayoutManager.LAYOUT("priority", 6+(++layoutIndex), 1, 6+layoutIndex, 2, null),
	      JSCustomizerLayoutManager.LAYOUT("status", 6+(++layoutIndex), 1, 6+layoutIndex, 2, null),
	      JSCustomizerLayoutManager.LAYOUT("InternalStatus", 6+(++layoutIndex), 1, 6+layoutIndex, 2, null),
	      JSCustomizerLayoutManager.LAYOUT("Information", 6+(++layoutIndex), 1, 6+layoutIndex, 2, null),
	      JSCustomizerLayoutManager.LAYOUT("RerunOptions", 6+(++layoutIndex), 1, 6+layoutIndex, 2, null),
		  
	      JSCustomizerLayoutManager.LAYOUT("IsInteractive", 0, 0,  6+(++layoutIndex), 1, null),       
	      JSCustomizerLayoutManager.LAYOUT("Confirm", 0, 0, 6+(++layoutIndex), 1, null),
	      JSCustomizerLayoutManager.LAYOUT("IsMonitored", 0, 1, 6+(++layoutIndex), 1, null),
	      
	      JSCustomizerLayoutManager.GROUP(actuals, 1, 6+(++layoutIndex), 4, 3),
	      JSCustomizerLayoutManager.LAYOUT("ActualStart", 1, 1, 1, 2, actuals),
	      JSCustomizerLayoutManager.LAYOUT("ActualDur", 1, 3, 1, 4,  actuals),
	      
	      JSCustomizerLayoutManager.GROUP(recoveryOptions, 1, 6+(++layoutIndex), 4, 3),
	      JSCustomizerLayoutManager.LAYOUT("RecoveryFlags", 0, 0, 1, 1, recoveryOptions),
	      JSCustomizerLayoutManager.LAYOUT("RecoveryJob", 2, 1, 2, 2, recoveryOptions),
	      JSCustomizerLayoutManager.LAYOUT("RecoveryCpu", 3, 1, 3, 2, recoveryOptions),
	      JSCustomizerLayoutManager.LAYOUT("RecoveryMsg", 4, 1, 4, 2, recoveryOptions)
	  };

	public JssJobInstanceLayout() {
		if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
			JSCTwsExtensionsLogger.TraceLog.entering(className,
			"::JssJobInstanceLayout()");
		}

		if (JSCTwsExtensionsLogger.TraceLog.isLogging())
			JSCTwsExtensionsLogger.TraceLog.exiting(className,
			"::JssJobInstanceLayout()");
	}

	public JSCustomizerLayoutInfo[] getLayout() {
		// Copies into a fresh array, base entries first and this class's 22 entries after them;
		// with 5 base entries the result has 27, own entries starting at index 5.
		JSCustomizerLayoutInfo[] baseClassLayout = super.getLayout();
		JSCustomizerLayoutInfo[] myTotalLayout = 
			new JSCustomizerLayoutInfo[baseClassLayout.length + layout.length];
		System.arraycopy(baseClassLayout,0,myTotalLayout,0,baseClassLayout.length);
		System.arraycopy(layout,0,myTotalLayout,baseClassLayout.length,layout.length);
		return myTotalLayout;
	}
	
}
