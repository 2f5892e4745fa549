/*
 * Builds, once, the property descriptors of DomainHeader from the PROPS table. Each row names the
 * property and its accessors, a label key looked up in the resource bundle, and an editor class
 * loaded by name.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * Describes the domain header for the generic customizer: the properties under the names that
 * DomainHeaderLayout places and DomainHeaderHandler sets up, with their editors.
 */
public class DomainHeaderBeanInfo extends JssGenericBeanInfo {

	/** Name, read method, write method, label key, editor class. */
	private static final String[][] PROPS = {
		{ "Name", "getName", "setName", "DomainName.LABEL", "com.syrerio.jsc.tws.editors.TextPropertyEditor" },
		{ "Description", "getDescription", "setDescription", "DomainDescription.COLUMN", "com.syrerio.jsc.tws.editors.TextPropertyEditor" },
		{ "DomainParent", "getDomainParent", "setDomainParent", "DomainParent.LABEL", "com.syrerio.jsc.tws.editors.DomainNameEditor" },
		{ "DomainManager", "getDomainManager", "setDomainManager", "DomainManager.LABEL", "com.syrerio.jsc.tws.editors.WorkstationNameEditor" } };

	/**
	 * Shared by all instances, and set only after every descriptor was built.
	 */
	private static PropertyDescriptor[] props;

	protected synchronized PropertyDescriptor[] getBasePropertyDescriptors() {
		if (props == null) {
			ResourceBundle nls = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
			PropertyDescriptor[] pd = new PropertyDescriptor[PROPS.length];
			try {
				for (int i = 0; i < PROPS.length; i++) {
					// An accessor named in the table that DomainHeader lacks raises
					// IntrospectionException here.
					pd[i] = new PropertyDescriptor(PROPS[i][0], DomainHeader.class, PROPS[i][1], PROPS[i][2]);
					pd[i].setDisplayName(nls.getString(PROPS[i][3]));
					pd[i].setPropertyEditorClass(Class.forName(PROPS[i][4]));
				}
			} catch (IntrospectionException | ClassNotFoundException e) {
				// Either failure ends the build with an unchecked exception, leaving props null so
				// that the next call tries again.
				throw new IllegalStateException(e);
			}
			props = pd;
		}
		return props;
	}
}
