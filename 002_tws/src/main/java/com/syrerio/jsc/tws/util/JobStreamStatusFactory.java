/*
 * Supplies, for job streams, the same nine status labels and codes 0 to 8 as JobStatusFactory,
 * read from JSBaseResources and paired by index, through one lazily created shared instance.
 */
package com.syrerio.jsc.tws.util;

import com.syrerio.uif.util.UFResourceLoader;

import java.util.ListResourceBundle;

/**
* <p> 
* This class provides the status labels and values for job streams.
* 
*/
public class JobStreamStatusFactory extends StatusFactory {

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
	 * Matched by index to status; Undecided.STATUS at index 7 maps to 7.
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


	private static JobStreamStatusFactory instance = null;	
	
	protected String[] stringArray(){
		return status;
	}

	protected Integer[] integerArray(){
		return statusNum;
	} 		

	/**
	 * Built on the first call; later calls return the same object.
	 */
	public static JobStreamStatusFactory instance(){
		if (instance == null){
			instance = new JobStreamStatusFactory();
		}
		return instance; 
	}
	
    
}
