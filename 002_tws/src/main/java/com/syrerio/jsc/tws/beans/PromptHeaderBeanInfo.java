package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssGenericBeanInfo;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * Descriptors of a prompt of the database: its name and its text (the description), as the
 * prompt editor and the predefined prompt table of a job (PromptHeaderHandler) show them.
 */
public class PromptHeaderBeanInfo extends JssGenericBeanInfo
{
	private static final ResourceBundle NLS_RESOURCES =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	protected PropertyDescriptor[] getBasePropertyDescriptors()
	{
		try
		{
			// The JavaBeans naming rule needs getName and setName on PromptHeader; otherwise an
			// IntrospectionException is turned unchecked below.
			PropertyDescriptor name = new PropertyDescriptor("name", PromptHeader.class);
			name.setDisplayName(NLS_RESOURCES.getString("Name.LABEL"));
			name.setPropertyEditorClass(TextPropertyEditor.class);
			PropertyDescriptor description = new PropertyDescriptor("description", PromptHeader.class);
			// The prompt's text is the description, shown under the job description label.
			description.setDisplayName(NLS_RESOURCES.getString("JobDescription.LABEL"));
			description.setPropertyEditorClass(TextPropertyEditor.class);
			return new PropertyDescriptor[] { name, description };
		}
		catch (IntrospectionException e)
		{
			throw new IllegalStateException(e.toString());
		}
	}
}
