package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

/**
 * JssResourceHeaderLayout defines the layout fields for the resource header.<br> 
 * The layout is defined inside the array layout. The content and use of this class is described into the base 
 * class JSCustomizerLayoutManager.
 */
public class JssResourceHeaderLayout extends com.syrerio.jsc.beans.JssResourceHeaderLayout {

	/**
	 * Used as the class name in trace entries.
	 */
	private static final String className = "com.syrerio.jsc.tws.extensions.JssResourceHeaderLayout";

/**
 * The constructor.
 */
public JssResourceHeaderLayout() {
	final String methodName = "::JssResourceHeaderLayout()"; //$NON-NLS-1$	
	
	/* entering the method */
	if (JSCTwsExtensionsLogger.TraceLog.isLogging() == true) 
		JSCTwsExtensionsLogger.TraceLog.entering(className , methodName);
		
	/* exiting the method */	
	if (JSCTwsExtensionsLogger.TraceLog.isLogging() == true) 
		JSCTwsExtensionsLogger.TraceLog.exiting(className , methodName);
}

/**
 * Array containing the new fields to be added to the layout.
 */
static private final JSCustomizerLayoutInfo[] layout = 
{ JSCustomizerLayoutManager.LAYOUT("Workstation", 4, 1, 4, 2, null) };
    /**
    * Get Layout
    */
 public JSCustomizerLayoutInfo[] getLayout() {
   // The base layout comes first and the Workstation entry is appended after it; a new array is
   // built on each call, so the base array is left unchanged.
   JSCustomizerLayoutInfo[] superLayout = super.getLayout();
   int superLength = superLayout.length;
   JSCustomizerLayoutInfo[] newLayout =
       new JSCustomizerLayoutInfo[superLength + layout.length];

   System.arraycopy(superLayout, 0, newLayout, 0, superLength);
   System.arraycopy(layout, 0, newLayout, superLength, layout.length);
   return newLayout;
 }

}
