package com.syrerio.jsc.beans;

import java.beans.PropertyDescriptor;

/**
 * Bean info of a job definition: name, description and priority, in that order, then the engine
 * plug-in's properties. The plug-in adjusts the base descriptors.
 */
public class JssJobBeanInfo extends JssGenericBeanInfo {
	protected static PropertyDescriptor[] baseProperties;

	/** Builds the base descriptors once. */
	protected static synchronized void fill() {
		if (baseProperties != null)
			return;
		try {
			baseProperties = new PropertyDescriptor[] {
					descriptor("name", JssJob.class, "getName", "setName", "NameLabel"),
					descriptor("description", JssJob.class, "getDescription", "setDescription", "DescriptionLabel"),
					descriptor("priority", JssJob.class, "getPriority", "setPriority", "PriorityText") };
		} catch (java.beans.IntrospectionException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	protected PropertyDescriptor[] getBasePropertyDescriptors() {
		fill();
		PropertyDescriptor[] copy = new PropertyDescriptor[baseProperties.length];
		for (int i = 0; i < copy.length; i++)
			copy[i] = copyOf(baseProperties[i]);
		return copy;
	}

	/**
	 * The base descriptors, adjusted, then the extra ones.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		PropertyDescriptor[] base = getBasePropertyDescriptors();
		customizePropertyDescriptors(base);
		return concat(base, nonNull(getExtraPropertyDescriptors()));
	}

	static PropertyDescriptor copyOf(PropertyDescriptor pd) {
		try {
			PropertyDescriptor copy = new PropertyDescriptor(pd.getName(), pd.getReadMethod(), pd.getWriteMethod());
			copy.setDisplayName(pd.getDisplayName());
			copy.setPropertyEditorClass(pd.getPropertyEditorClass());
			return copy;
		} catch (java.beans.IntrospectionException e) {
			throw new IllegalStateException(e.toString());
		}
	}
}
