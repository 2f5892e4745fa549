/*
 * Builds, once and on first request, the three property descriptors the generic customizer shows
 * for a plan time restriction. The start and deadline share one editor class, loaded by name. The
 * time zone is bound to the display-zone accessors.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * Describes the time restriction of a plan instance for the generic customizer: the start and
 * deadline times under the names that JssAbsTimeRestrictionLayout places, with the editors that
 * JssAbsTimeRestrictionHandler casts them to.
 */
public class JssAbsTimeRestrictionBeanInfo extends JssGenericBeanInfo {

	/**
	 * This cache is shared by every instance; the synchronized getter builds it only once.
	 */
	private static PropertyDescriptor[] props;

	protected synchronized PropertyDescriptor[] getBasePropertyDescriptors() {
		if (props == null) {
			ResourceBundle base = ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");
			ResourceBundle nls = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
			try {
				PropertyDescriptor start = new PropertyDescriptor("StartTime", JssAbsTimeRestriction.class);
				start.setDisplayName(base.getString("StartTimeText"));
				// The editor class is looked up at run time; if it is missing, the error surfaces
				// as IllegalStateException.
				start.setPropertyEditorClass(Class.forName("com.syrerio.jsc.tws.editors.JSAbsStartTimeEditor"));
				start.setConstrained(true);
				PropertyDescriptor deadline = new PropertyDescriptor("DeadlineTime", JssAbsTimeRestriction.class);
				deadline.setDisplayName(base.getString("DeadlineTimeText"));
				deadline.setPropertyEditorClass(start.getPropertyEditorClass());
				deadline.setConstrained(true);
				// The "TimeZone" property goes through the display-zone accessors, so the
				// customizer shows the zone chosen for display, or the restriction's own zone when
				// none is chosen.
				PropertyDescriptor zone = new PropertyDescriptor("TimeZone", JssAbsTimeRestriction.class,
						"getDisplayTimeZone", "setDisplayTimeZone");
				zone.setDisplayName(nls.getString("TimeZoneName"));
				zone.setPropertyEditorClass(OptionalTimeZonePropertyEditor.class);
				// props is assigned only after all three descriptors are built, so a failure
				// caches nothing and the next call tries again.
				props = new PropertyDescriptor[] { start, deadline, zone };
			} catch (IntrospectionException | ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		return props;
	}
}
