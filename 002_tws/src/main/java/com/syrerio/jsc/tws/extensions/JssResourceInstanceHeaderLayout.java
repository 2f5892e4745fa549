/*
 * Builds the customizer layout for the resource instance header by keeping the base layout and
 * appending six more rows. The static layout table is built once, and getLayout creates a new
 * combined array on each call, so the base entries are not changed.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

public class JssResourceInstanceHeaderLayout extends com.syrerio.jsc.beans.JssResourceInstanceHeaderLayout {

	public JssResourceInstanceHeaderLayout() {
		super();

		final String className = "JssResourceInstanceHeaderLayout"; //$NON-NLS-1$
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()){JSCTwsExtensionsLogger.TraceLog.entering(JssResourceInstanceHeaderLayout.className, "::" + className + "()");}  //$NON-NLS-1$ //$NON-NLS-2$
        
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()){JSCTwsExtensionsLogger.TraceLog.exiting(JssResourceInstanceHeaderLayout.className, "::" + className + "()");}  //$NON-NLS-1$ //$NON-NLS-2$
	}
	
    public JSCustomizerLayoutInfo[] getLayout() {
    	
    	JSCustomizerLayoutInfo[] superMsg = super.getLayout();
    	
    	// Base entries come first, followed by the six extra entries in table order, for example 4
    	// base entries plus 6 gives 10.
    	JSCustomizerLayoutInfo [] newMsg = new JSCustomizerLayoutInfo[superMsg.length + JssResourceInstanceHeaderLayout.layout.length];
    	
    	System.arraycopy( superMsg, 0, newMsg, 0, superMsg.length);
    	
    	System.arraycopy(JssResourceInstanceHeaderLayout.layout, 0, newMsg, superMsg.length, JssResourceInstanceHeaderLayout.layout.length);

        return newMsg;
    }
	
	/**
	 * This must be declared before layout, because static initializers run in source order. It is
	 * 0 when the table is built and 6 afterwards. Changing it later does not affect the table.
	 */
	static int layoutIndex = 0;
	private static final String className = "com.syrerio.jsc.tws.extensions.JssResourceInstanceHeaderLayout";	
	/**
	 * In each entry ++layoutIndex runs before layoutIndex + 1 is read, so both numeric positions
	 * are equal. WorkstationName gets 2 and 2, and each later entry is one more, ending with
	 * NumHolders at 7 and 7.
	 */
	private static final JSCustomizerLayoutInfo[] layout = {
		JSCustomizerLayoutManager.LAYOUT("WorkstationName", ++layoutIndex + 1, 1, layoutIndex + 1, 2, null),
	    JSCustomizerLayoutManager.LAYOUT("Status", ++layoutIndex + 1, 1, layoutIndex + 1, 2, null),
	    JSCustomizerLayoutManager.LAYOUT("ActualQuantity", ++layoutIndex + 1, 1, layoutIndex + 1, 2, null), 
	    JSCustomizerLayoutManager.LAYOUT("UnitsAvailable", ++layoutIndex + 1, 1, layoutIndex + 1, 2, null),
	    JSCustomizerLayoutManager.LAYOUT("NumUsed", ++layoutIndex + 1, 1, layoutIndex + 1, 2, null),
	    JSCustomizerLayoutManager.LAYOUT("NumHolders", ++layoutIndex + 1, 1, layoutIndex + 1, 2, null)
	};

}
