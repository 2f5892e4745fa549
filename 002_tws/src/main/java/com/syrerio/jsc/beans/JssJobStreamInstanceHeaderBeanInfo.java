package com.syrerio.jsc.beans;

import java.beans.PropertyDescriptor;

/**
 * Bean info of a job stream instance: name, status, priority, actual duration and actual start,
 * in that order, then the engine plug-in's properties. The plug-in adjusts the base descriptors.
 */
public class JssJobStreamInstanceHeaderBeanInfo extends JssGenericBeanInfo {
	/**
	 * Shared by all instances; handed out only through copies().
	 */
	protected static PropertyDescriptor[] baseProperties;

	/** Builds the base descriptors once. */
	protected static synchronized void fill() {
		// Built once under the class lock, even when several threads ask first.
		if (baseProperties == null)
			baseProperties = new PropertyDescriptor[] {
					descriptor("name", JssJobStreamInstanceHeader.class, "getName", null, "NameLabel"),
					descriptor("status", JssJobStreamInstanceHeader.class, "getStatus", null, "StatusLabel"),
					descriptor("priority", JssJobStreamInstanceHeader.class, "getPriority", "setPriority", "PriorityText"),
					descriptor("ActualDuration", JssJobStreamInstanceHeader.class, "getActualDuration", null, "DurationText"),
					descriptor("ActualStart", JssJobStreamInstanceHeader.class, "getActualStart", null, "StartTimeText") };
	}

	protected PropertyDescriptor[] getBasePropertyDescriptors() {
		fill();
		// Copies, because customizedBaseThenExtra() adjusts the base descriptors in place.
		return copies(baseProperties);
	}

	/** The base descriptors, adjusted, then the extra ones. */
	public PropertyDescriptor[] getPropertyDescriptors() {
		return customizedBaseThenExtra();
	}
}
