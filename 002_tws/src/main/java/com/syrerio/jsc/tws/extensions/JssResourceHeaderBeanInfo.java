/*
 * Builds one property descriptor of JssResourceHeader for each row of PROPS, each with its
 * localized label and editor class, and caches the array in a static field after the first
 * successful call.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * Describes the resource header for the generic customizer: the properties under the names that
 * JssResourceHeaderLayout places and JssResourceHeaderHandler sets up, with their editors.
 */
public class JssResourceHeaderBeanInfo extends JssGenericBeanInfo {

	private static final String ED = "com.syrerio.jsc.tws.editors.";

	/** Name, label key, editor class. */
	private static final String[][] PROPS = {
		{ "Name", "ResourceSearchName.COLUMN", ED + "TextPropertyEditor" },
		{ "Description", "ResourceSearchDescription.COLUMN", ED + "TextPropertyEditor" },
		{ "DefaultQuantity", "RInstanceTotalDefined.COLUMN", ED + "TextPropertyEditor" },
		{ "Workstation", "ResourceSearchWorkstation.COLUMN", ED + "WorkstationNameEditor" } };

	private static PropertyDescriptor[] props;

	protected synchronized PropertyDescriptor[] getBasePropertyDescriptors() {
		if (props == null) {
			ResourceBundle nls = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
			PropertyDescriptor[] pd = new PropertyDescriptor[PROPS.length];
			try {
				for (int i = 0; i < PROPS.length; i++) {
					// The accessors are "get" or "set" plus the name, so each name must match a
					// method pair exactly. Example: "DefaultQuantity" maps to getDefaultQuantity
					// and setDefaultQuantity.
					pd[i] = new PropertyDescriptor(PROPS[i][0], JssResourceHeader.class, "get" + PROPS[i][0],
							"set" + PROPS[i][0]);
					pd[i].setDisplayName(nls.getString(PROPS[i][1]));
					pd[i].setPropertyEditorClass(Class.forName(PROPS[i][2]));
				}
			} catch (IntrospectionException | ClassNotFoundException e) {
				// A missing accessor or editor class fails here; props stays null, so the next
				// call builds the array again.
				throw new IllegalStateException(e);
			}
			// Stored only after every descriptor has been built.
			props = pd;
		}
		return props;
	}
}
