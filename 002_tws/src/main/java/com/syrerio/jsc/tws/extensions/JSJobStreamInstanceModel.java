/*
 * Job stream instance model in which removing a job cancels that job instance on the engine, and
 * the modified flag can never be set.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.util.JSAggregationModel;

public class JSJobStreamInstanceModel extends com.syrerio.jsc.editors.JSJobStreamInstanceModel {
      private static final String className = "com.syrerio.jsc.tws.extensions.JSJobStreamInstanceModel";
      private static final String REMOVE_JOB = "::removeJob(JssAJob)";
		
	public JSJobStreamInstanceModel()
	{
		super();
	}

	/**
	 * Cancels the job through the engine services; a JSException is rethrown as
	 * AggregatingException carrying only its message, and the exit trace is then skipped.
	 */
	public synchronized void removeJob( JssAJob job) throws JSAggregationModel.AggregatingException {
		if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
            JSCTwsExtensionsLogger.TraceLog.entering(className, REMOVE_JOB);
        }
		try {	
			((EngineServices)super.getJSEngine().getServices()).cancelJobInstance((JssJobInstance)job);
		} catch (JSException e) {
			throw new JSAggregationModel.AggregatingException(e.getMessage());
		}
		if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
            JSCTwsExtensionsLogger.TraceLog.exiting(className, REMOVE_JOB);
        }
	}
   
   public void setwasModified(boolean value) {	
   	// the modified flag is always reset, whatever the value passed
   	super.setwasModified(false);
   }
   
	
}
