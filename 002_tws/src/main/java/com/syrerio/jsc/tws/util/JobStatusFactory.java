/*
 * Supplies nine localized job status labels from the JSBaseResources bundle, together with the
 * codes 0 to 8 that go with them by index, through one lazily created shared instance.
 */
package com.syrerio.jsc.tws.util;

import com.syrerio.uif.util.UFResourceLoader;

import java.util.ListResourceBundle;

/**
* <p> 
* This class provides the status labels and values for jobs.
* 
*/
public class JobStatusFactory extends StatusFactory {

	/**
	 * Declared before status because static fields initialise in order and the labels read this
	 * bundle.
	 */
	private static ListResourceBundle nlsResources =
              UFResourceLoader.getBundle("com.syrerio.jsc.resources.JSBaseResources"); 
	
	private static String[] status = {
        UFResourceLoader.getString(nlsResources,"Waiting.STATUS"),
    	UFResourceLoader.getString(nlsResources,"Ready.STATUS"),
    	UFResourceLoader.getString(nlsResources,"Started.STATUS"),
    	UFResourceLoader.getString(nlsResources,"Completed.STATUS"),
    	UFResourceLoader.getString(nlsResources,"Error.STATUS"),
    	UFResourceLoader.getString(nlsResources,"Cancelled.STATUS"),
    	UFResourceLoader.getString(nlsResources,"Held.STATUS"),
    	UFResourceLoader.getString(nlsResources,"Undecided.STATUS"),
        UFResourceLoader.getString(nlsResources,"Blocked.STATUS")
    	};
     
	/**
	 * Each code equals its index, e.g. Blocked.STATUS at index 8 maps to 8; both arrays must keep
	 * nine entries.
	 */
	private static Integer[] statusNum = {
        new Integer(0), 
        new Integer(1), 
        new Integer(2), 
        new Integer(3), 
        new Integer(4), 
        new Integer(5), 
        new Integer(6), 
        new Integer(7),
        new Integer(8)
        };


	private static JobStatusFactory instance = null;	
	
	protected String[] stringArray(){
		return status;
	}

	protected Integer[] integerArray(){
		return statusNum;
	} 		

	/**
	 * Built on the first call; later calls return the same object.
	 */
	public static JobStatusFactory instance(){
		if (instance == null){
			instance = new JobStatusFactory();
		}
		return instance; 
	}
	
    
}
