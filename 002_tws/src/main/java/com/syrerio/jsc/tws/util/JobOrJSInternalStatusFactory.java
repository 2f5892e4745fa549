/*
 * Supplies the localized internal status labels for a job or job stream and their numeric codes.
 * They are held as two parallel static arrays built once from the JSMaestroResources bundle and
 * exposed through one lazily created shared instance. Unlike the job filter list, this one
 * includes Status_STUCK at index 4, and every code equals its index, so Status_ABEND is 5 here but
 * 4 in JobInternalStatusFilterFactory. A label and its code belong together only by sharing an
 * index.
 */
package com.syrerio.jsc.tws.util;

import com.syrerio.uif.util.UFResourceLoader;

import java.util.ListResourceBundle;

/**
* <p> 
* This class provides the internal statuses for a job or
* job stream.
* The class contains two arrays: the status integer values and the
* status labels (from nlsResources).
*/
public class JobOrJSInternalStatusFactory extends StatusFactory {

	/**
	 * Must stay above internalStatus: static initialisers run top to bottom, and the label lookups
	 * below read this field.
	 */
	private static ListResourceBundle nlsResources =
              UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources"); 
	
	/**
	 * Twenty-five labels matched by index to internalStatusNum; inserting one here shifts every
	 * later pairing unless a code is inserted at the same place.
	 */
	private static String[] internalStatus = {
        UFResourceLoader.getString(nlsResources,"Status_READY"),
    	UFResourceLoader.getString(nlsResources,"Status_HOLD"),
    	UFResourceLoader.getString(nlsResources,"Status_EXEC"),
    	UFResourceLoader.getString(nlsResources,"Status_EXEC_BM"),
    	UFResourceLoader.getString(nlsResources,"Status_STUCK"),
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
    	UFResourceLoader.getString(nlsResources,"Status_ERROR")
    	};
     
	/**
	 * Codes 0 to 24 in order, so a label's code is simply its position, e.g. Status_ERROR at index
	 * 24 maps to 24.
	 */
	private static Integer[] internalStatusNum = {
        new Integer(0), 
        new Integer(1), 
        new Integer(2), 
        new Integer(3), 
        new Integer(4), 
        new Integer(5), 
        new Integer(6), 
        new Integer(7), 
        new Integer(8), 
        new Integer(9), 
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
        new Integer(24)
     };


	private static JobOrJSInternalStatusFactory instance = null;	
	
	/**
	 * Returns the static array itself rather than a copy, so changes to its elements are shared by
	 * all callers.
	 */
	protected String[] stringArray(){
		return internalStatus;
	}

	protected Integer[] integerArray(){
		return internalStatusNum;
	} 		

	/**
	 * Built on the first call; later calls return the same object.
	 */
	public static JobOrJSInternalStatusFactory instance(){
		if (instance == null){
			instance = new JobOrJSInternalStatusFactory();
		}
		return instance; 
	}
	
    
}
