/*
 * Builds the property descriptors of JssJobDefHeader once, from the PROPS table, and keeps them in
 * a static field that later calls return. Each row gives the property name, its getter, its setter
 * (null for the task type, which makes that property read-only), the resource key of its label,
 * and the editor class by name. A row's methods must exist on JssJobDefHeader, or building fails.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * Describes the job definition header for the generic customizer: the properties under the names
 * that JssJobDefHeaderLayout places and JssJobDefHeaderHandler sets up, with their editors.
 */
public class JssJobDefHeaderBeanInfo extends JssGenericBeanInfo {

	/** Name, read method, write method, label key, editor class (or null). */
	private static final String[][] PROPS = {
		{ "TaskTypeString", "getTaskTypeString", null, "TaskType.LABEL", "com.syrerio.jsc.tws.editors.StringLabelPropertyEditor" },
		{ "Name", "getName", "setName", "JobName.LABEL", "com.syrerio.jsc.tws.editors.TextPropertyEditor" },
		{ "Workstation", "getWorkstation", "setWorkstation", "Workstation.LABEL", "com.syrerio.jsc.tws.editors.WorkstationNameEditor" },
		{ "Description", "getDescription", "setDescription", "JobDescription.LABEL", "com.syrerio.jsc.tws.editors.TextPropertyEditor" },
		{ "IsInteractive", "getIsInteractive", "setIsInteractive", "IsInteractive", null },
		{ "Login", "getLogin", "setLogin", "JobLogin.LABEL", "com.syrerio.jsc.tws.editors.JobLoginEditor" },
		{ "RecoveryFlags", "getRecoveryFlags", "setRecoveryFlags", "RecoveryOptions", "com.syrerio.jsc.tws.editors.RecoveryOptionsPropertyEditor" },
		{ "RecoveryMsg", "getRecoveryMsg", "setRecoveryMsg", "RecoveryMsg.LABEL", "com.syrerio.jsc.tws.editors.TextPropertyEditor" },
		{ "RecoveryJob", "getRecoveryJob", "setRecoveryJob", "RecoveryJob.LABEL", "com.syrerio.jsc.tws.editors.JobDefNameEditor" },
		{ "RecoveryWorkstation", "getRecoveryWorkstation", "setRecoveryWorkstation", "RecoveryWorkstation.LABEL", "com.syrerio.jsc.tws.editors.TextPropertyEditor" } };

	/**
	 * Stays null until every row has been built.
	 */
	private static PropertyDescriptor[] props;

	protected synchronized PropertyDescriptor[] getBasePropertyDescriptors() {
		if (props == null) {
			ResourceBundle nls = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
			PropertyDescriptor[] pd = new PropertyDescriptor[PROPS.length];
			try {
				for (int i = 0; i < PROPS.length; i++) {
					// A null setter name gives a read-only descriptor; a getter or setter missing
					// on JssJobDefHeader throws IntrospectionException.
					pd[i] = new PropertyDescriptor(PROPS[i][0], JssJobDefHeader.class, PROPS[i][1], PROPS[i][2]);
					// A key missing from the bundle throws MissingResourceException, which the
					// catch below does not take.
					pd[i].setDisplayName(nls.getString(PROPS[i][3]));
					// Without an editor class, the descriptor keeps whatever editor the
					// introspection default finds for the property type.
					if (PROPS[i][4] != null)
						pd[i].setPropertyEditorClass(Class.forName(PROPS[i][4]));
				}
			} catch (IntrospectionException | ClassNotFoundException e) {
				// A wrong method or editor name surfaces as an unchecked failure with the original
				// exception as its cause.
				throw new IllegalStateException(e);
			}
			// Assigned only after all rows have succeeded, so a failed build leaves props null and
			// the next call tries again.
			props = pd;
		}
		return props;
	}
}
