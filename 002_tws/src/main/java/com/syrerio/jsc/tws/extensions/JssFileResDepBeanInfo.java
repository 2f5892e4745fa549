package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.PropertyDescriptor;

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
		// Each row gives a property of JssFileResDep and the key of its label in
		// JSMaestroResources.
		return labelled(JssFileResDep.class, "com.syrerio.jsc.tws.resources.JSMaestroResources", PROPS);
	}
}
