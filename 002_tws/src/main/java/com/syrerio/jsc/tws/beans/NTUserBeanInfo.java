/*
 * Describes five properties of NTUser: name, domain, workstation, password and confirmation. Each
 * one is built by descriptor, which sets its localized label and its editor class. The property
 * names come from the static getters that NTUserHandler also matches, so the two stay in step. The
 * array is built anew on each call.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssGenericBeanInfo;
import com.syrerio.jsc.tws.editors.PasswordPropertyEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * Describes the properties of a Windows user of the database that NTUserLayout places: name,
 * domain, workstation, password and its confirmation, with their labels and editors.
 */
public class NTUserBeanInfo extends JssGenericBeanInfo
{
	private static final ResourceBundle NLS_RESOURCES =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	protected PropertyDescriptor[] getBasePropertyDescriptors()
	{
		try
		{
			return new PropertyDescriptor[] {
				descriptor(MaestroWrapper.getNamePropertyName(), "Name.LABEL", TextPropertyEditor.class),
				descriptor(NTUserBase.getDomainPropertyName(), "NTUserDomain.LABEL", TextPropertyEditor.class),
				descriptor(NTUserBase.getWorkstationPropertyName(), "NTUserWorkstation.LABEL", TextPropertyEditor.class),
				descriptor(NTUserBase.getPasswordPropertyName(), "NTUserPassword.LABEL", PasswordPropertyEditor.class),
				descriptor(NTUserBase.getConfirmationPasswordPropertyName(), "NTUserConfirmationPassword.LABEL",
						PasswordPropertyEditor.class) };
		}
		catch (IntrospectionException e)
		{
			// A property without matching accessors on NTUser ends up here as an unchecked
			// failure.
			throw new IllegalStateException(e.toString());
		}
	}

	private static PropertyDescriptor descriptor(String name, String labelKey, Class editor)
		throws IntrospectionException
	{
		// The accessors are derived from the capitalized name; for example, "domain" gives
		// getDomain and setDomain on NTUser.
		PropertyDescriptor pd = new PropertyDescriptor(name, NTUser.class);
		pd.setDisplayName(NLS_RESOURCES.getString(labelKey));
		pd.setPropertyEditorClass(editor);
		return pd;
	}
}
