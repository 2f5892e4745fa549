package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * Describes a resource dependency of a job for the table of the job's resources: the
 * workstation, the resource and the units the job needs of it.
 */
public class JssLogicalResDepBeanInfo extends JssGenericBeanInfo {

	/** Name, label key. */
	private static final String[][] PROPS = {
		{ "workstation", "Workstation.COLUMN" },
		{ "resource", "Resource.COLUMN" },
		{ "quantit", "Quantity.COLUMN" } };

	protected PropertyDescriptor[] getBasePropertyDescriptors() {
		ResourceBundle nls = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
		PropertyDescriptor[] pd = new PropertyDescriptor[PROPS.length];
		try {
			for (int i = 0; i < PROPS.length; i++) {
				pd[i] = new PropertyDescriptor(PROPS[i][0], JssLogicalResDep.class);
				pd[i].setDisplayName(nls.getString(PROPS[i][1]));
			}
		} catch (IntrospectionException e) {
			throw new IllegalStateException(e.toString());
		}
		return pd;
	}
}
