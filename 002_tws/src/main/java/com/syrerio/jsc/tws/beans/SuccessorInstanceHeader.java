/*
 * Wraps one successor instance shown as a table row and forwards each column value to a concrete
 * header chosen at init time. init picks SuccessorJobInstanceHeader when given a JobInstance and
 * SuccessorJSInstanceHeader for anything else, stores it in impl, then hands it the same object.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.framework.TMF_JSS.JobInstance;
import com.syrerio.jsc.beans.JssModelComp;

import java.util.ResourceBundle;

public class SuccessorInstanceHeader extends JssModelComp
{
	/**
	 * Delegate built by init; it is null until then, so init must run before any of the getters
	 * here is called.
	 */
	private SuccessorInstanceHeader impl = null;
	private static final String className = "com.syrerio.jsc.tws.beans.SuccessorInstanceHeader";
	private static ResourceBundle nlsResources =
        ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");
	
	public SuccessorInstanceHeader() 
	{
		super();
		if (JSCTwsBeansLogger.TraceLog.isLogging())
			JSCTwsBeansLogger.TraceLog.entering(className, "::SuccessorInstanceHeader()");
		if (JSCTwsBeansLogger.TraceLog.isLogging())
			JSCTwsBeansLogger.TraceLog.exiting(className, "::SuccessorInstanceHeader()");
	}
	
	public String getJobStreamName()
	{
		return impl.getJobStreamName();
	}

	public String getJobName()
	{
		return impl.getJobName();
	}
	
	public String getWorkstation()
	{
		return impl.getWorkstation();
	}

	public String getStatus()
	{
		return impl.getStatus();
	}
	
	public String getInternalStatus()
	{
		return impl.getInternalStatus();
	}

	public void init(Object object) 
	{
		if (JSCTwsBeansLogger.TraceLog.isLogging())
			JSCTwsBeansLogger.TraceLog.entering(className, "::init(Object)");
		
		// Any object that is not a JobInstance, null included, goes to the job stream header,
		// whose init casts it to JobStreamInstance.
		if (object instanceof JobInstance)
			impl = new SuccessorJobInstanceHeader();
		else
			impl = new SuccessorJSInstanceHeader();
		
		impl.init(object);

		if (JSCTwsBeansLogger.TraceLog.isLogging())
			JSCTwsBeansLogger.TraceLog.exiting(className, "::init(Object)");
	}
    
    	/*
     	 * do not support adding or deleting successor instances
     	 */
    	public boolean canAddOrRemove()
    	{
    		return false;
    	}

	public String getModelPresentationName() {
		// Before init there is no delegate, so a fixed localized label from the base resources is
		// returned as the name.
		if (impl == null) {
			return nlsResources.getString("SuccessorsTab");
		} else {
			return impl.getModelPresentationName();
		}
	}

}
