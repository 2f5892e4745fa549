/*
 * Places the parameter name field above the value field in the parameter customizer. The entries
 * are keyed by the property names defined in ParameterHeaderBeanInfo, so those constants and these
 * entries must stay in step. The constructor only traces its entry and exit.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

import java.util.ListResourceBundle;

/**
 * Layout for Parameter Customizer
 * 
 */

public class ParameterHeaderLayout extends JSCustomizerLayoutManager
{
    
	
	
    private ListResourceBundle nlsResources;
    
    
    /**
     * The array is static, and getLayout returns this same instance to every layout object, so a
     * change made through one caller reaches all of them.
     */
    private static final JSCustomizerLayoutInfo [] layout = { 
	     
			
			JSCustomizerLayoutManager.LAYOUT(ParameterHeaderBeanInfo.NAME,1,1,1,2,null),
			JSCustomizerLayoutManager.LAYOUT(ParameterHeaderBeanInfo.VALUE,2,1,2,2,null),


    };
    
    private static final String className = "com.syrerio.jsc.tws.beans.ParameterHeaderLayout";

    
    
    /**
     * Constuctor.
     * 
     */
    
    public ParameterHeaderLayout()
    {
        
        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
            JSCTwsBeansLogger.TraceLog.entering(className,
                                    "::ParameterHeaderLayout()"); // $NON-NLS-1$
        }
       
        
        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
            JSCTwsBeansLogger.TraceLog.exiting(className,
                                    "::ParameterHeaderLayout()"); // $NON-NLS-1$
        }
    } 
    
    
    /**
     * getLayout. Returns the layout of the name and value fields.
     * 
     * @return JSCustomizerLayoutInfo[]
     */
    
    public JSCustomizerLayoutInfo [] getLayout()
    {
        return layout;
    } 
    
    
   
}
