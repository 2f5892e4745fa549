/*
 * Declares two bean properties, name and value, on the ParameterHeader bean, each with a localized
 * display name and a text property editor. The static initializer builds the descriptors once into
 * a shared array, and getBasePropertyDescriptors returns that array. The NAME and VALUE strings
 * also serve as the keys that the customizer handler and the layout match against.
 */
package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * BeanInfo class for Parameter Headers
 * 
 */

public class ParameterHeaderBeanInfo
    extends JssGenericBeanInfo
{
    
    private static ResourceBundle nlsResources;
    
    private static Class ParameterHeaderClass;
    private static Class textPropertyEditorClass;
    
    /**
     * Static initializers run in textual order, so ParameterHeaderClass is still null here and
     * loadClass always runs; the bean class must be resolvable when this BeanInfo initializes.
     */
    private static Class beanClass =     (ParameterHeaderClass == null
                           ? (ParameterHeaderClass = loadClass("com.syrerio.jsc.tws.beans.ParameterHeader"))
                           : ParameterHeaderClass);
    
    
    /**
     * These are the positions in props; PD_NUM sizes the array and must grow with any new index.
     */
    public static final int PDINDEX_NAME = 0;
    public static final int PDINDEX_VALUE = 1;
    public static final int PD_NUM = 2;

    
    /**
     * It is declared before the static block, so the array exists when the block fills it.
     */
    private static PropertyDescriptor [] props = new PropertyDescriptor[PD_NUM];
    
    private static final String className = "com.syrerio.jsc.tws.beans.ParameterHeaderBeanInfo";
    
	public static final String NAME = "Name";
	public static final String VALUE = "Value";
    
    

    
	
    static
    {
	
		try
		{					
			
			nlsResources =
			ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
			
		
			// Each descriptor names its getter and setter explicitly. If either method is missing
			// on the bean, IntrospectionException is thrown and the catch below leaves this slot
			// and the later ones null.
			props[PDINDEX_NAME] = new PropertyDescriptor(NAME, beanClass, "getName", "setName");
			props[PDINDEX_VALUE] = new PropertyDescriptor(VALUE, beanClass, "getValue", "setValue");
			
	
			props[PDINDEX_NAME].setDisplayName(nlsResources
		                               .getString("ParameterName.COLUMN"));
			props[PDINDEX_VALUE].setDisplayName(nlsResources
		                                .getString("ParameterValue.COLUMN"));
		      
		    
		     
		   
		    // The first call loads the editor class and caches it in textPropertyEditorClass, so
		    // the value descriptor reuses the cached class.
		    props[PDINDEX_NAME].setPropertyEditorClass((textPropertyEditorClass == null
		                                      ? (textPropertyEditorClass = loadClass("com.syrerio.jsc.util.widgets.TextPropertyEditor"))
		                                      : textPropertyEditorClass));
		   
		    
		    props[PDINDEX_VALUE].setPropertyEditorClass((textPropertyEditorClass == null
                    ? (textPropertyEditorClass = loadClass("com.syrerio.jsc.util.widgets.TextPropertyEditor"))
                    : textPropertyEditorClass));
		    
		    

		}
		catch (Exception e)
		{
		    // Failures go to the trace log only when tracing is on. The stack trace is always
		    // printed, and class initialization then completes normally.
		    if (JSCTwsBeansLogger.TraceLog.isLogging())
		    {
		        JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, className,
		                                "::staticBlock", e.toString()); // $NON-NLS-1$
		        JSCTwsBeansLogger.TraceLog.throwing(className, "::staticBlock", e);
		    }
		    e.printStackTrace();
		}
	}
	
	
	
    /*
     * Constructor
     */
    
    public ParameterHeaderBeanInfo()
    {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
            JSCTwsBeansLogger.TraceLog.entering(className, "::ParameterHeaderBeanInfo()"); // $NON-NLS-1$
        }

        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
            JSCTwsBeansLogger.TraceLog.exiting(className, "::ParameterHeaderBeanInfo()"); // $NON-NLS-1$
        }

    } 

    
    /**
     * getBasePropertyDescriptors.
     *  
     */
    
    protected PropertyDescriptor [] getBasePropertyDescriptors()
    {
        return props;
    } 
    
    /**
     * loadClass.
     *
     * @param className
     * @return Class
     */
    
    static Class  loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        } catch (ClassNotFoundException e)
        {
            // NoClassDefFoundError is an Error, so a catch (Exception) such as the static block's
            // does not intercept it, and the initialization of the calling class fails.
            throw new NoClassDefFoundError (e.getMessage());
        }
    } 
    
    
}
