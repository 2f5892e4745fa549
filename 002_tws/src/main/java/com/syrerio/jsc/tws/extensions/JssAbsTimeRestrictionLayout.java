/*
 * Layout table for the absolute time restriction customizer. It holds a start-time box and a
 * deadline box, each containing its time editor, plus the time-zone editor; the box titles are
 * read from the base resource bundle when the class loads.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class JssAbsTimeRestrictionLayout extends JSCustomizerLayoutManager {

	protected static ResourceBundle nlsResources;
  
	static {
		// The static block comes before the layout array, so the bundle is loaded before the array
		// reads it. A missing bundle, or one that is not a ListResourceBundle, makes class
		// initialization fail.
		nlsResources =  (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources"); 
	}

    private static final JSCustomizerLayoutInfo[] layout = {
	    LAYOUT("StartTimeBox", 1, 1,3, 1, nlsResources.getString("StartTimeText")),
	    LAYOUT("StartTime", 	          1,  0,  1,  1, "StartTimeBox"),
	    LAYOUT("DeadlineBox", 2, 1,3, 1, nlsResources.getString("DeadlineTimeText")),
	    LAYOUT("DeadlineTime", 	          1,  0,  1,  1, "DeadlineBox"),
	    LAYOUT("TimeZone",	  	          3,  1,  3,  2, null), 	
	};

    /**
     * The final row position against axis Y.
     */
 	protected static final int LAST_POS = 3;


	/**
     * Returns the layout of the customizer beans.
     * 
     * @return the layout
     */
    public JSCustomizerLayoutInfo[] getLayout() {
        // Returns the shared static array itself, so any change a caller makes to it affects every
        // instance.
        return layout;
    }
}
