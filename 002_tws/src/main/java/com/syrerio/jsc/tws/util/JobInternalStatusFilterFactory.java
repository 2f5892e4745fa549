/*
 * Supplies the localized job internal status labels and their numeric codes used when filtering
 * jobs. They are held as two parallel static arrays built once, at class load, from the
 * JSMaestroResources bundle, and handed out through stringArray and integerArray on one lazily
 * created shared instance. A label and a code belong together only by sharing an index. The codes
 * do not always equal their index: Status_DONE, Status_USER_STAT and Status_CANCEL_P sit at
 * indexes 7, 8 and 9 but carry 8, 9 and 7.
 */
package com.syrerio.jsc.tws.util;

import com.syrerio.uif.util.UFResourceLoader;

import java.util.ListResourceBundle;

/**
* <p> 
* This class provides the internal status labels and values
* used for filtering jobs.
*/
public class JobInternalStatusFilterFactory extends StatusFactory {

	/**
	 * Static fields initialise in textual order, so this bundle must stay declared above
	 * internalStatus; moved below it, the field would still be null when the labels are looked up.
	 */
	private static ListResourceBundle nlsResources =
              UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources"); 
	
	/**
	 * Twenty-five labels, one per entry of internalStatusNum; adding, removing or reordering one
	 * here needs the matching change there, or every later label pairs with the wrong code.
	 */
	private static String[] internalStatus = {
        UFResourceLoader.getString(nlsResources,"Status_READY"),
    	UFResourceLoader.getString(nlsResources,"Status_HOLD"),
    	UFResourceLoader.getString(nlsResources,"Status_EXEC"),
    	UFResourceLoader.getString(nlsResources,"Status_EXEC_BM"),
    	UFResourceLoader.getString(nlsResources,"Status_ABEND"),
    	UFResourceLoader.getString(nlsResources,"Status_SUCC"),
    	UFResourceLoader.getString(nlsResources,"Status_CANCEL"),
    	UFResourceLoader.getString(nlsResources,"Status_DONE"),
    	UFResourceLoader.getString(nlsResources,"Status_USER_STAT"),
    	UFResourceLoader.getString(nlsResources,"Status_CANCEL_P"),
    	UFResourceLoader.getString(nlsResources,"Status_ADD"),
    	UFResourceLoader.getString(nlsResources,"Status_RJOB"),
    	UFResourceLoader.getString(nlsResources,"Status_FAIL"),
    	UFResourceLoader.getString(nlsResources,"Status_SUSP"),
    	UFResourceLoader.getString(nlsResources,"Status_WAIT"),
    	UFResourceLoader.getString(nlsResources,"Status_INTRO"),
    	UFResourceLoader.getString(nlsResources,"Status_INTRO_BM"),
    	UFResourceLoader.getString(nlsResources,"Status_WAITD"),
    	UFResourceLoader.getString(nlsResources,"Status_SCHED"),
    	UFResourceLoader.getString(nlsResources,"Status_ABEND_P"),
    	UFResourceLoader.getString(nlsResources,"Status_SUCC_P"),
    	UFResourceLoader.getString(nlsResources,"Status_PEND"),
    	UFResourceLoader.getString(nlsResources,"Status_EXTRN"),
    	UFResourceLoader.getString(nlsResources,"Status_ERROR"),
    	UFResourceLoader.getString(nlsResources,"Status_FENCE")
    	};
     
	/**
	 * Codes for the labels above, matched by index; for example index 9, Status_CANCEL_P, yields
	 * 7, while index 7, Status_DONE, yields 8.
	 */
	private static Integer[] internalStatusNum = {
        new Integer(0), 
        new Integer(1), 
        new Integer(2), 
        new Integer(3), 
        new Integer(4), 
        new Integer(5), 
        new Integer(6), 
        new Integer(8), 
        new Integer(9), 
        new Integer(7), 
        new Integer(10), 
        new Integer(11), 
        new Integer(12), 
        new Integer(13), 
        new Integer(14), 
        new Integer(15), 
        new Integer(16), 
        new Integer(17), 
        new Integer(18), 
        new Integer(19), 
        new Integer(20), 
        new Integer(21), 
        new Integer(22), 
        new Integer(23),
        new Integer(24),
     };


	/**
	 * Shared instance, null until the first call to instance().
	 */
	private static JobInternalStatusFilterFactory instance = null;	
	
	/**
	 * Returns the static array itself, so a caller that changes an element changes it for every
	 * later caller.
	 */
	protected String[] stringArray(){
		return internalStatus;
	}

	protected Integer[] integerArray(){
		return internalStatusNum;
	} 		

	/**
	 * Creates the instance on the first call and returns that same object on every later one.
	 */
	public static JobInternalStatusFilterFactory instance(){
		if (instance == null){
			instance = new JobInternalStatusFilterFactory();
		}
		return instance; 
	}
	
    
}
