package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.PropertyDescriptor;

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
		// Each name must match a get/set pair of JssLogicalResDep, so "quantit" needs getQuantit
		// and setQuantit.
		return labelled(JssLogicalResDep.class, "com.syrerio.jsc.tws.resources.JSMaestroResources", PROPS);
	}
}
