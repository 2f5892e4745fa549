package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * Describes a file dependency of a job for the table of the job's files: the workstation, the
 * file and its qualifiers, under the column names of the resources.
 */
public class JssFileResDepBeanInfo extends JssGenericBeanInfo {

	/** Name, label key. */
	private static final String[][] PROPS = {
		{ "workstation", "Workstation.COLUMN" },
		{ "fileName", "FileDependency" },
		{ "qualifiers", "Qualifiers.COLUMN" } };

	protected PropertyDescriptor[] getBasePropertyDescriptors() {
		ResourceBundle nls = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
		PropertyDescriptor[] pd = new PropertyDescriptor[PROPS.length];
		try {
			for (int i = 0; i < PROPS.length; i++) {
				pd[i] = new PropertyDescriptor(PROPS[i][0], JssFileResDep.class);
				pd[i].setDisplayName(nls.getString(PROPS[i][1]));
			}
		} catch (IntrospectionException e) {
			throw new IllegalStateException(e.toString());
		}
		return pd;
	}
}
