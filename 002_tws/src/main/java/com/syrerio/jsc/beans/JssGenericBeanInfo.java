package com.syrerio.jsc.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ResourceBundle;

/**
 * Bean info of the console's model beans: the descriptors of the generic properties (the base
 * ones) followed by those an engine plug-in adds (the extra ones), which it may adjust.
 */
public class JssGenericBeanInfo extends SimpleBeanInfo {
	/**
	 * One shared empty array; a zero-length array cannot be changed, so handing it out is
	 * harmless.
	 */
	private static final PropertyDescriptor[] NONE = new PropertyDescriptor[0];

	/** The generic console's labels. */
	protected static ResourceBundle baseResources() {
		return ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");
	}

	/** The descriptors of the generic properties; none by default. */
	protected PropertyDescriptor[] getBasePropertyDescriptors() {
		return NONE;
	}

	/** The descriptors an engine plug-in adds; none by default. */
	protected PropertyDescriptor[] getExtraPropertyDescriptors() {
		return NONE;
	}

	/** Adjusts the given descriptors; nothing by default. */
	protected void customizePropertyDescriptors(PropertyDescriptor[] pd) {
	}

	/**
	 * The base descriptors followed by the extra ones, the extra ones adjusted first.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		// A null from a subclass counts as no descriptors.
		PropertyDescriptor[] extra = nonNull(getExtraPropertyDescriptors());
		// Only the extra descriptors are adjusted here; the base ones come out as the subclass
		// built them.
		if (extra.length > 0)
			customizePropertyDescriptors(extra);
		return concat(nonNull(getBasePropertyDescriptors()), extra);
	}

	protected static PropertyDescriptor[] nonNull(PropertyDescriptor[] pd) {
		return pd == null ? NONE : pd;
	}

	protected static PropertyDescriptor[] concat(PropertyDescriptor[] a, PropertyDescriptor[] b) {
		// Example: 3 base and 2 extra give 5 entries, base at 0 to 2, extra at 3 to 4.
		PropertyDescriptor[] all = new PropertyDescriptor[a.length + b.length];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	/** Copies of the descriptors, with their names, methods, labels and editors. */
	protected static PropertyDescriptor[] copies(PropertyDescriptor[] pds) {
		// Fresh descriptors on each call, so adjusting them leaves a cached array untouched.
		PropertyDescriptor[] copy = new PropertyDescriptor[pds.length];
		try {
			for (int i = 0; i < pds.length; i++) {
				copy[i] = new PropertyDescriptor(pds[i].getName(), pds[i].getReadMethod(), pds[i].getWriteMethod());
				copy[i].setDisplayName(pds[i].getDisplayName());
				copy[i].setPropertyEditorClass(pds[i].getPropertyEditorClass());
			}
		} catch (IntrospectionException e) {
			// BeanInfo's getPropertyDescriptors() declares no checked exception, so the
			// introspection failure becomes an unchecked one.
			throw new IllegalStateException(e.toString());
		}
		return copy;
	}

	/**
	 * The base descriptors, adjusted, then the extra ones: for the bean infos whose engine
	 * plug-in adjusts the generic properties rather than its own.
	 */
	protected PropertyDescriptor[] customizedBaseThenExtra() {
		PropertyDescriptor[] base = getBasePropertyDescriptors();
		// Unlike getPropertyDescriptors(), this adjusts the base descriptors; they are changed in
		// place, so the subclass must hand over a fresh array.
		customizePropertyDescriptors(base);
		return concat(base, nonNull(getExtraPropertyDescriptors()));
	}

	/**
	 * Loads the named class; a missing class is an error. Subclasses may declare their own
	 * loadClass(String).
	 */
	protected static Class loadClass(CharSequence className) {
		try {
			return Class.forName(className.toString());
		} catch (ClassNotFoundException e) {
			// A missing class surfaces as an Error rather than a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/** A descriptor of the given bean class, labelled from the generic console's labels. */
	protected static PropertyDescriptor descriptor(String name, Class beanClass, String getter, String setter,
			String labelKey) {
		try {
			PropertyDescriptor pd = new PropertyDescriptor(name, beanClass, getter, setter);
			// A label key missing from the bundle throws MissingResourceException.
			pd.setDisplayName(baseResources().getString(labelKey));
			return pd;
		} catch (IntrospectionException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	/** Descriptors of the bean class, one for each { name, label key } pair, labelled from the bundle. */
	protected static PropertyDescriptor[] labelled(Class beanClass, String bundle, String[][] props) {
		ResourceBundle nls = ResourceBundle.getBundle(bundle);
		PropertyDescriptor[] pd = new PropertyDescriptor[props.length];
		try {
			for (int i = 0; i < props.length; i++) {
				// This constructor looks for the standard getter and setter names of the property
				// and needs both.
				pd[i] = new PropertyDescriptor(props[i][0], beanClass);
				pd[i].setDisplayName(nls.getString(props[i][1]));
			}
		} catch (IntrospectionException e) {
			throw new IllegalStateException(e.toString());
		}
		return pd;
	}
}
