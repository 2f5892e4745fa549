/*
 * Supplies a fixed six-entry customizer layout for jobs. getLayout returns only this array,
 * replacing the base class layout instead of appending to it, and hands back the same static array
 * on every call.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

public class JssJobLayout extends com.syrerio.jsc.beans.JssJobLayout {   
    private static final JSCustomizerLayoutInfo[] layout = {
        JSCustomizerLayoutManager.LAYOUT("name", 1, 1, 1, 2, null),
        JSCustomizerLayoutManager.LAYOUT("Workstation", 2, 1, 2, 2, null),
        JSCustomizerLayoutManager.LAYOUT("priority", 3, 1, 3, 2, null),
        JSCustomizerLayoutManager.LAYOUT("description", 4, 1, 4, 2, null),
        JSCustomizerLayoutManager.LAYOUT("Confirm", 0, 0, 5, 1, null),
        JSCustomizerLayoutManager.LAYOUT("IsMonitored", 0, 0, 5, 2, null)
    };

	public JSCustomizerLayoutInfo[] getLayout()
	  {
	    return layout;
	  }
	
	
}
