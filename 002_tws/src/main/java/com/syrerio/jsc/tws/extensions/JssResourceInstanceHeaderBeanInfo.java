/*
 * Extends the base bean info with six extra property descriptors for the resource instance header
 * bean, built once in the static initializer and handed out by getExtraPropertyDescriptors. The
 * static block first resolves the bean class, then calls the base class fill, then builds each
 * descriptor with a display name looked up in a resource bundle; three descriptors also get an
 * editor class. Any Exception thrown while building is logged and printed, leaving the array unset
 * or partly filled. A class that cannot be found surfaces as NoClassDefFoundError, which the catch
 * for Exception does not intercept, so it fails class initialization.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;

import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

public class JssResourceInstanceHeaderBeanInfo extends com.syrerio.jsc.beans.JssResourceInstanceHeaderBeanInfo {

	public JssResourceInstanceHeaderBeanInfo() {
		super();

		final String className = "JssResourceInstanceHeaderBeanInfo"; //$NON-NLS-1$
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()){JSCTwsExtensionsLogger.TraceLog.entering(JssResourceInstanceHeaderBeanInfo.className, "::" + className + "()");}  //$NON-NLS-1$ //$NON-NLS-2$

        if (JSCTwsExtensionsLogger.TraceLog.isLogging()){JSCTwsExtensionsLogger.TraceLog.exiting(JssResourceInstanceHeaderBeanInfo.className, "::" + className + "()");}  //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Gets the bean's extra <code>PropertyDescriptor</code>s.
	 * 
	 * @return An array of <code>PropertyDescriptor</code>s describing the
	 *         additional properties of this bean, or <code>null</code> if
	 *         they could not be created.
	 */
	protected PropertyDescriptor[] getExtraPropertyDescriptors() {
		// Returns the shared static array itself. It is null if the static block threw before the
		// array was created, and any slots after the one that threw stay null.
		return extraProp;
	}

	private static final String className = "com.syrerio.jsc.tws.extensions.JssResourceInstanceHeaderBeanInfo";
	private static final ResourceBundle nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	static PropertyDescriptor[] extraProp = null;
	static Class beanClass = null;
	/**
	 * The editor-class fields cache loaded classes; each conditional expression below loads the
	 * class and assigns it on first use only.
	 */
	static Class beanClassCache;
	static Class resourceHoldersEditorClass;
	static Class widgetTextEditorClass;
	static Class textEditorClass;
	static {
		// Runs outside the try, so a missing bean class stops class initialization instead of
		// being logged.
		beanClass = (beanClassCache == null ? beanClassCache = loadClass("com.syrerio.jsc.tws.extensions.JssResourceInstanceHeader") : beanClassCache);

		try {
			com.syrerio.jsc.beans.JssResourceInstanceHeaderBeanInfo.fill();
			extraProp = new PropertyDescriptor[6];

			// A null write-method name makes the property read-only. The constructor throws
			// IntrospectionException if the getter is not found on beanClass, which the catch
			// below handles.
			extraProp[0] = new PropertyDescriptor("NumUsed", beanClass, "getNumUsed", null);
			// getString throws MissingResourceException for an absent key; it is a
			// RuntimeException, so the catch handles it and the remaining slots stay null.
			extraProp[0].setDisplayName(nlsResources.getString("RInstanceInUse.COLUMN"));

			// The descriptor is named NumHolders, but its getter and setter work on the holders
			// list.
			extraProp[1] = new PropertyDescriptor("NumHolders", beanClass, "getHoldersAsList", "setHoldersAsList");
			extraProp[1].setDisplayName(nlsResources.getString("RInstanceHolders.COLUMN"));
			extraProp[1].setPropertyEditorClass(resourceHoldersEditorClass == null ? resourceHoldersEditorClass = loadClass("com.syrerio.jsc.tws.editors.ResourceHoldersPropertyEditor"): resourceHoldersEditorClass);

			extraProp[2] = new PropertyDescriptor("WorkstationName", beanClass, "getWorkstationName", null);
			extraProp[2].setDisplayName(nlsResources.getString("Workstation.LABEL"));
			extraProp[2].setPropertyEditorClass(widgetTextEditorClass == null ? widgetTextEditorClass = loadClass("com.syrerio.jsc.util.widgets.TextPropertyEditor") : widgetTextEditorClass);

			extraProp[3] = new PropertyDescriptor("ActualQuantity", beanClass, "getActualQuantity", "setActualQuantity");
			extraProp[3].setDisplayName(nlsResources.getString("RInstanceTotalDefined.COLUMN"));
			extraProp[3].setPropertyEditorClass(textEditorClass == null ? textEditorClass = loadClass("com.syrerio.jsc.tws.editors.TextPropertyEditor"): textEditorClass);

			extraProp[4] = new PropertyDescriptor("UnitsAvailable", beanClass, "getUnitsAvailable", null);
			extraProp[4].setDisplayName(nlsResources.getString("RInstanceTotalAvail.COLUMN"));

			extraProp[5] = new PropertyDescriptor("Status", beanClass, "getStatusAsString", null);
			extraProp[5].setDisplayName(nlsResources.getString("StatusColumn"));
		}
		catch (Exception ex) {
        	if (JSCTwsExtensionsLogger.TraceLog.isLogging()){JSCTwsExtensionsLogger.TraceLog.logp(Level.ERROR, className, "::staticBlock", ex.toString()); JSCTwsExtensionsLogger.TraceLog.throwing(className, "::staticBlock", ex);}
			ex.printStackTrace();
		}
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError with the same message, so
	 * callers need no try block.
	 */
	static Class loadClass(String className)
	{
		Class cls = null;
		try
		{
			cls = Class.forName(className);
		}
		catch (java.lang.ClassNotFoundException jlcnfe)
		{
			throw new java.lang.NoClassDefFoundError(jlcnfe.getMessage());
		}
		return cls;
	}

}
