package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssGenericBeanInfo;
import com.syrerio.jsc.beans.JssTimeRestriction;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * Describes the time restriction of a job stream definition for the generic customizer: the start
 * time and deadline, as offsets from the start of the day, under the names that
 * JssTimeRestrictionLayout places, and the time zone.
 */
public class JssTimeRestrictionBeanInfo extends JssGenericBeanInfo {

	private static PropertyDescriptor[] props;

	protected synchronized PropertyDescriptor[] getBasePropertyDescriptors() {
		// Built once and shared by every instance; synchronized so two threads cannot build it at
		// once.
		if (props == null) {
			ResourceBundle base = ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");
			ResourceBundle nls = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
			try {
				PropertyDescriptor start = new PropertyDescriptor("StartTime", JssTimeRestriction.class);
				start.setDisplayName(base.getString("StartTimeText"));
				// The editors are loaded by name on the first call; a missing class ends in
				// IllegalStateException.
				start.setPropertyEditorClass(Class.forName("com.syrerio.jsc.tws.editors.AtOffsetTimeEditor"));
				// Constrained, so a change of these times goes through the veto step before it is
				// taken.
				start.setConstrained(true);
				PropertyDescriptor deadline = new PropertyDescriptor("DeadlineTime", JssTimeRestriction.class);
				deadline.setDisplayName(base.getString("DeadlineTimeText"));
				deadline.setPropertyEditorClass(Class.forName("com.syrerio.jsc.tws.editors.UntilOffsetTimeEditor"));
				deadline.setConstrained(true);
				PropertyDescriptor zone = new PropertyDescriptor("TimeZone", JssTimeRestriction.class);
				zone.setDisplayName(nls.getString("TimeZoneName"));
				zone.setPropertyEditorClass(OptionalTimeZonePropertyEditor.class);
				// The order of the array is start, deadline, zone.
				props = new PropertyDescriptor[] { start, deadline, zone };
			} catch (IntrospectionException | ClassNotFoundException e) {
				// props stays null on failure, so the next call tries again.
				throw new IllegalStateException(e);
			}
		}
		return props;
	}
}
