/*
 * Builds the JavaBeans property descriptors that expose five properties of the
 * NTUserInstancePassword bean class to a customizer: name, domain, workstation, password and
 * confirmation password. initPropertyDescriptors builds the static descriptor array once, the
 * constructor calls it, and getBasePropertyDescriptors returns the result. Each descriptor gets a
 * localized display name and a property editor class loaded by name.
 */
package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

public class NTUserInstancePasswordBeanInfo
	extends JssGenericBeanInfo
{
    
    //Property Index
    public static final int PDINDEX_NAME = 0;
	/**
	 * The PDINDEX values fix each property's slot in cvProps, and PD_NUM must equal the number of
	 * slots assigned so that the array is filled exactly.
	 */
	public static final int PDINDEX_DOMAIN = 1;
	public static final int PDINDEX_WORKSTATION = 2;
	public static final int PDINDEX_PASSWORD = 3;
	public static final int PDINDEX_CONFIRMATION_PASSWORD = 4;
    
	//Property number
	public static final int PD_NUM = 5;
    
	// Constants
	public static final String CLASS_NAME = "com.syrerio.jsc.tws.beans.NTUserInstancePasswordBeanInfo";
	private static final ResourceBundle NLS_RESOURCES = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    
	// Class Variables
	static Class nameEditorClass;
	static Class textEditorClass;
    static Class passwordEditorClass;
	static Class passwordBeanClass;

	/**
	 * passwordBeanClass is still null when this initializer runs, so the bean class is always
	 * loaded by name here, and a missing class raises NoClassDefFoundError while this class
	 * initializes.
	 */
	private static final Class BEAN_CLASS =
		(passwordBeanClass == null
		 ? passwordBeanClass = loadClass("com.syrerio.jsc.tws.beans.NTUserInstancePassword")
		: passwordBeanClass);
    
    
	// Constructors
    
	public NTUserInstancePasswordBeanInfo()
	{
		if (JSCTwsBeansLogger.TraceLog.isLogging())
			JSCTwsBeansLogger.TraceLog.entering(
				CLASS_NAME,
				"::NTUserInstancePasswordBeanInfo()");

		try
		{
			// Only IntrospectionException is caught and logged here; a NoClassDefFoundError from
			// loadClass or a MissingResourceException for an absent label key propagates out of
			// the constructor.
			initPropertyDescriptors();      
		}
		catch (IntrospectionException iEx)
		{
			if (JSCTwsBeansLogger.TraceLog.isLogging())
			{
				JSCTwsBeansLogger.TraceLog.logp(
					Level.ERROR,
					CLASS_NAME,
					"::NTUserInstancePasswordBeanInfo()",
					iEx.toString());

				JSCTwsBeansLogger.TraceLog.throwing(
					CLASS_NAME,
					"::NTUserInstancePasswordBeanInfo()",
					iEx);
			}
			iEx.printStackTrace();
		}

		if (JSCTwsBeansLogger.TraceLog.isLogging())
		{
			JSCTwsBeansLogger.TraceLog.exiting(
				CLASS_NAME,
				"::NTUserInstancePasswordBeanInfo()");
		}
	}

     
	protected PropertyDescriptor[] getBasePropertyDescriptors()
	{
		return cvProps;
	}

    
	// Helper methods
    
	protected static synchronized void initPropertyDescriptors()
		throws IntrospectionException
	{
		// Because the method is static and synchronized, the first instance builds the shared
		// array and every later call returns here. cvProps is assigned before the descriptors are
		// created, so an IntrospectionException part-way leaves the remaining slots null and no
		// later call rebuilds them.
		if (cvProps != null)
			return;

		int idx = 0;
		String propertyName = null;

		//initialize the array
		cvProps = new PropertyDescriptor[PD_NUM];

		//NTUserName PROPERTY
		idx = PDINDEX_NAME;
		propertyName = MaestroWrapper.getNamePropertyName();
		// The PropertyDescriptor constructor looks up the get or is accessor and the set accessor
		// for the property on BEAN_CLASS, and throws IntrospectionException if either is missing.
		cvProps[idx] = new PropertyDescriptor(propertyName, BEAN_CLASS);
		cvProps[idx].setDisplayName(NLS_RESOURCES.getString("NTUserInstancePasswordName.LABEL"));
		cvProps[idx].setPropertyEditorClass(
			(nameEditorClass == null
			 ? nameEditorClass = loadClass("com.syrerio.jsc.tws.editors.NTUserInstanceNameEditor")
			 :nameEditorClass));

		//NTUserDomain PROPERTY
		idx = PDINDEX_DOMAIN;
		propertyName = NTUserBase.getDomainPropertyName();
		cvProps[idx] = new PropertyDescriptor(propertyName, BEAN_CLASS);
		cvProps[idx].setDisplayName(NLS_RESOURCES.getString("NTUserInstancePasswordDomain.LABEL"));
		cvProps[idx].setPropertyEditorClass(
			(textEditorClass == null
			 ? textEditorClass = loadClass("com.syrerio.jsc.tws.editors.TextPropertyEditor")
			 :textEditorClass));

		//NTUserWorkstation PROPERTY
		idx = PDINDEX_WORKSTATION;
		propertyName = NTUserBase.getWorkstationPropertyName();
		cvProps[idx] = new PropertyDescriptor(propertyName,BEAN_CLASS);
		cvProps[idx].setDisplayName(NLS_RESOURCES.getString("NTUserInstancePasswordWorkstation.LABEL"));
		// Domain and workstation share one cached TextPropertyEditor class, so this lookup reuses
		// the class already loaded for the domain.
		cvProps[idx].setPropertyEditorClass(
			(textEditorClass == null
			 ? textEditorClass = loadClass("com.syrerio.jsc.tws.editors.TextPropertyEditor")
			 :textEditorClass));

		//Password PROPERTY
		idx = PDINDEX_PASSWORD;
		propertyName = NTUserBase.getPasswordPropertyName();
		cvProps[idx] = new PropertyDescriptor(propertyName, BEAN_CLASS);
		cvProps[idx].setDisplayName(NLS_RESOURCES.getString("NTUserInstancePasswordPassword.LABEL"));
		cvProps[idx].setPropertyEditorClass(
			(passwordEditorClass == null
			 ? passwordEditorClass = loadClass("com.syrerio.jsc.tws.editors.PasswordPropertyEditor")
			 :passwordEditorClass));

		//Confirmation password PROPERTY
		idx = PDINDEX_CONFIRMATION_PASSWORD;
		propertyName = NTUserBase.getConfirmationPasswordPropertyName();
		cvProps[idx] = new PropertyDescriptor(propertyName, BEAN_CLASS);
		cvProps[idx].setDisplayName(NLS_RESOURCES.getString("NTUserInstancePasswordConfirmationPassword.LABEL"));
		cvProps[idx].setPropertyEditorClass(
			(passwordEditorClass == null
			 ? passwordEditorClass = loadClass("com.syrerio.jsc.tws.editors.PasswordPropertyEditor")
			 :passwordEditorClass));
	}

	
	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException cnfEx)
		{
			// ClassNotFoundException is rethrown as an unchecked error, which lets loadClass be
			// called from static field initializers that cannot throw checked exceptions.
			throw new NoClassDefFoundError(cnfEx.getMessage());
		}
	}
	
	private static PropertyDescriptor[] cvProps = null;
    
} // end class
