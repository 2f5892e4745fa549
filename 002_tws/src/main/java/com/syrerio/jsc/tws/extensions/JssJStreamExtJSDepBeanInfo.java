/*
 * Describes three bean properties of JssJStreamExtJSDep for the generic bean info base:
 * workstation, job stream name and a hidden job stream id, each with a localized display name and
 * an editor class. A static block fills the descriptor array once when the class loads, placing
 * each descriptor in the slot given by its index constant. getBasePropertyDescriptors hands out
 * that one shared array.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

public class JssJStreamExtJSDepBeanInfo extends JssGenericBeanInfo { // public non- final class
	private static ResourceBundle nlsResources;
	public static final int XJSINDEX_JSWKST    = 0;
	public static final int XJSINDEX_JSNAME    = 1;
	public static final int XJSINDEX_JSID      = 2;
	public static final int PD_NUM             = 3;

	/**
	 * Static fields initialize in textual order. The cache field declared further down has no
	 * initializer, so the value assigned here is kept.
	 */
	private   static Class           beanClass = (JssJStreamExtJSDepBeanInfo.jssJStreamExtJSDepClass == null ) ? (JssJStreamExtJSDepBeanInfo.jssJStreamExtJSDepClass = loadClass("com.syrerio.jsc.tws.extensions.JssJStreamExtJSDep")) : JssJStreamExtJSDepBeanInfo.jssJStreamExtJSDepClass;
	/**
	 * Sized by PD_NUM; slots follow the XJSINDEX constants, not the order in which they are
	 * filled.
	 */
	private   static PropertyDescriptor PD[]    = new PropertyDescriptor[PD_NUM];
	public static final String JSNAME    = "JobStreamName";
	public static final String WORKSTATION	 ="Workstation";
	public static final String JSID      = "JobStreamId";
	static Class jssJStreamExtJSDepClass;

	static Class jobStreamNameEditorClass;

	static Class textPropertyEditorClass;

	static Class stringLabelPropertyEditorClass;

	static {
		// A checked exception, such as a missing accessor or resource key, is printed and leaves
		// the remaining slots null. NoClassDefFoundError from loadClass is an Error, not caught
		// here, so it makes class initialization fail.
		try {
			nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

			// populate the array of property descriptors!
			PD[XJSINDEX_JSNAME]  = new PropertyDescriptor(JSNAME,  beanClass, "getJobStreamName",  "setJobStreamName");
			PD[XJSINDEX_JSWKST]  = new PropertyDescriptor(WORKSTATION,  beanClass, "getWorkstation",  "setWorkstation");
			PD[XJSINDEX_JSID]    = new PropertyDescriptor(JSID,    beanClass, "getJobStreamId",    "setJobStreamId");

			// Name and workstation are flagged bound and constrained; their setters fire change
			// events but no veto events.
			PD[XJSINDEX_JSNAME].setBound(true);
			PD[XJSINDEX_JSWKST].setBound(true);

			PD[XJSINDEX_JSNAME].setConstrained(true);
			PD[XJSINDEX_JSWKST].setConstrained(true);

			PD[XJSINDEX_JSNAME].setDisplayName(nlsResources.getString("JobStreamName.LABEL"));
			PD[XJSINDEX_JSWKST].setDisplayName(nlsResources.getString("Workstation.LABEL"));
			PD[XJSINDEX_JSID  ].setDisplayName(nlsResources.getString("ID"));

			PD[XJSINDEX_JSNAME].setPropertyEditorClass((jobStreamNameEditorClass==null) ? (jobStreamNameEditorClass = loadClass("com.syrerio.jsc.tws.editors.JobStreamNameEditor")):jobStreamNameEditorClass);
			PD[XJSINDEX_JSWKST].setPropertyEditorClass((textPropertyEditorClass==null) ? (textPropertyEditorClass = loadClass("com.syrerio.jsc.util.widgets.TextPropertyEditor")):textPropertyEditorClass);

			PD[XJSINDEX_JSID  ].setPropertyEditorClass((stringLabelPropertyEditorClass==null) ? (stringLabelPropertyEditorClass = loadClass("com.syrerio.jsc.tws.editors.StringLabelPropertyEditor")):stringLabelPropertyEditorClass);
			PD[XJSINDEX_JSID  ].setHidden(true);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	protected PropertyDescriptor[] getBasePropertyDescriptors() {
		// Returns the shared static array itself, so a caller that changes it changes it for every
		// later user.
		return PD;
	}

	static Class  loadClass(String aClassName) {
		try {
			return Class.forName(aClassName);
		} 
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());      		
		}
	}
}
