/*
 * Builds the six property descriptors of a plan's prompt dependency for the bean class given to
 * the constructor. Each descriptor takes a display name from the resource bundle and a property
 * editor named by its class. The public constructor uses PredefinedPromptDependencyInstance. A
 * subclass such as the submit variant passes its own class and gets the same descriptors.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * Descriptors of a predefined prompt a job or job stream of the plan waits for, under the names
 * PredefinedPromptDependencyInstanceHandler gives columns and editors: the prompt's name, text,
 * number, status, internal status and reply.
 */
public class PredefinedPromptDependencyInstanceBeanInfo extends JssGenericBeanInfo
{
	private static final ResourceBundle NLS_RESOURCES =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private static final String EDITORS = "com.syrerio.jsc.tws.editors.";

	private final Class ivBeanClass;

	public PredefinedPromptDependencyInstanceBeanInfo()
	{
		this(PredefinedPromptDependencyInstance.class);
	}

	protected PredefinedPromptDependencyInstanceBeanInfo(Class beanClass)
	{
		ivBeanClass = beanClass;
	}

	protected PropertyDescriptor[] getBasePropertyDescriptors()
	{
		try
		{
			// PromptNum and InternalStatus get a null setter, so they are read-only; Status and
			// Reply go through their AsString accessors.
			return new PropertyDescriptor[] {
				descriptor("PromptName", "getPromptName", "setPromptName", "Name.Column", EDITORS + "PromptInstanceNameEditor"),
				descriptor("PromptText", "getPromptText", "setPromptText", "PromptInstanceText.COLUMN",
						"com.syrerio.jsc.util.widgets.TextPropertyEditor"),
				descriptor("PromptNum", "getPromptNumAsString", null, "PromptInstanceNumber.COLUMN",
						EDITORS + "StringLabelPropertyEditor"),
				descriptor("Status", "getStatusAsString", "setStatusAsString", "PromptInstanceStatus.COLUMN",
						EDITORS + "DependencyStatusPropertyEditor"),
				descriptor("InternalStatus", "getInternalStatusAsString", null, "PromptInstanceInternalStatus.COLUMN",
						EDITORS + "StringLabelPropertyEditor"),
				descriptor("Reply", "getReplyAsString", "setReplyAsString", "PromptInstanceReply.COLUMN",
						EDITORS + "PromptReplyPropertyEditor") };
		}
		catch (IntrospectionException e)
		{
			// An IntrospectionException, as when a named getter or setter is missing on the bean
			// class, is rethrown unchecked with its text.
			throw new IllegalStateException(e.toString());
		}
	}

	private PropertyDescriptor descriptor(String name, String getter, String setter, String labelKey, String editor)
		throws IntrospectionException
	{
		PropertyDescriptor pd = new PropertyDescriptor(name, ivBeanClass, getter, setter);
		pd.setDisplayName(NLS_RESOURCES.getString(labelKey));
		pd.setPropertyEditorClass(loadClass(editor));
		return pd;
	}
}
