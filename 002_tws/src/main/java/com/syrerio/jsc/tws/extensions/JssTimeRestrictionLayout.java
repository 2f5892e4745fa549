/*
 * Supplies a fixed table of layout entries for the time restriction dialog through the inherited
 * LAYOUT helper. Each entry pairs a component name and four integers with either a localized box
 * title or the name of the box the component sits in. The table is built once when the class
 * loads, and getLayout hands that same array to every instance. The constructor only traces its
 * entry and exit.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;
import com.syrerio.uif.util.UFResourceLoader;

import java.util.ListResourceBundle;

/**
 * This class provides information relative to the layout of the dialog for 
 * time restrictions.
 *
 */
public class JssTimeRestrictionLayout extends JSCustomizerLayoutManager
{
	//=========================================================================================
	// Class attributes
	//-----------------------------------------------------------------------------------------
	private static final String className = "com.syrerio.jsc.tws.extensions.JssTimeRestrictionLayout";


	// We need to identify the last position  
	protected final static int 		 LAST_POS	              		= 	4;
	

	// Nls resources for labels

    private static ListResourceBundle nlsResources         = UFResourceLoader.getBundle("com.syrerio.jsc.resources.JSBaseResources");

    /**
     * The StartTimeBox and DeadlineBox entries carry a title read from the base resource bundle.
     * StartTime and DeadlineTime name one of those boxes as their last argument, so each time
     * field is placed inside its own box. TimeZone and CarryFwd pass null.
     */
    private final static JSCustomizerLayoutInfo[] layout = {
         // Start Time 
        LAYOUT("StartTimeBox", 1, 1, 3, 1, UFResourceLoader.getString(nlsResources, "StartTimeText")),
 		LAYOUT("StartTime", 1, 0, 1, 1, "StartTimeBox"),
         // Deadline Time
     	LAYOUT("DeadlineBox", 2, 1, 3, 1, UFResourceLoader.getString(nlsResources, "DeadlineTimeText")),
 		LAYOUT("DeadlineTime", 1, 0, 1, 1, "DeadlineBox"),
 		LAYOUT("TimeZone", 3, 1, 3, 2, null),
 		LAYOUT("CarryFwd", 0, 0, 4, 1, null)
     };

        
	//-----------------------------------------------------------------------------------------
    public JssTimeRestrictionLayout() {
        super();
        
		String METHOD_NAME = "::JssTimeRestrictionLayout()";

        // The isLogging guard skips the trace calls when tracing is off.
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
               JSCTwsExtensionsLogger.TraceLog.entering(className, METHOD_NAME);
        }
        
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
               JSCTwsExtensionsLogger.TraceLog.exiting(className, METHOD_NAME);
        }
    }

	//-----------------------------------------------------------------------------------------    
   public JSCustomizerLayoutInfo[] getLayout() {

        // The shared static array itself is returned, so a caller that writes into it changes the
        // layout seen by every instance.
        return JssTimeRestrictionLayout.layout;
                
    }

}
