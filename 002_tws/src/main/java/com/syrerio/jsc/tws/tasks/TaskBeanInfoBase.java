package com.syrerio.jsc.tws.tasks;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The bean info of the task options class of one task type: its page is the task layout
 * customizer showing the given layout panel, and its short description is the name of the task
 * type that the user sees.
 */
public class TaskBeanInfoBase extends SimpleBeanInfo {

	private final Class ivBeanClass;

	private final Class ivPanelClass;

	protected TaskBeanInfoBase(Class beanClass, Class panelClass) {
		ivBeanClass = beanClass;
		ivPanelClass = panelClass;
	}

	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor descriptor = new BeanDescriptor(ivBeanClass, TaskLayoutCustomizer.class);
		// The simple class name, such as UNIXSCRIPT, is the resource key; when it is missing, the
		// name itself is shown.
		String type = ivBeanClass.getName().substring(ivBeanClass.getName().lastIndexOf('.') + 1);
		try {
			descriptor.setShortDescription(ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources")
					.getString(type));
		} catch (MissingResourceException e) {
			descriptor.setShortDescription(type);
		}
		// TaskLayoutCustomizer reads this value to choose the panel it builds.
		descriptor.setValue(TaskLayoutCustomizer.LAYOUT_PANEL, ivPanelClass);
		return descriptor;
	}

	/** The properties of the task class that its get and set methods give (not the indexed icon). */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// IGNORE_IMMEDIATE_BEANINFO keeps the Introspector from coming back to this bean info
			// and recursing.
			PropertyDescriptor[] all = Introspector.getBeanInfo(ivBeanClass, Introspector.IGNORE_IMMEDIATE_BEANINFO)
					.getPropertyDescriptors();
			java.util.List props = new java.util.ArrayList();
			for (int i = 0; i < all.length; i++) {
				// Keeps only descriptors with a plain read or write method, which drops the purely
				// indexed ones.
				if (all[i].getReadMethod() != null || all[i].getWriteMethod() != null)
					props.add(all[i]);
			}
			return (PropertyDescriptor[]) props.toArray(new PropertyDescriptor[props.size()]);
		} catch (IntrospectionException e) {
			// A null result tells the bean machinery to analyse the class itself.
			return null;
		}
	}
}
