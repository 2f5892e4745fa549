package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * Describes the task type choice of a new job definition: the list of the task types of the
 * engine's job definition plug-ins.
 */
public class JobDefDialogHeaderBeanInfo extends JssGenericBeanInfo {

	private static PropertyDescriptor[] props;

	/**
	 * Built once and shared. The lock keeps two first callers apart, and a failure leaves props
	 * null so the next call retries.
	 */
	protected synchronized PropertyDescriptor[] getBasePropertyDescriptors() {
		if (props == null) {
			try {
				PropertyDescriptor pd = new PropertyDescriptor("TaskType", JobDefDialogHeader.class, "getTaskType",
						"setTaskType");
				pd.setDisplayName(ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources")
						.getString("TaskType.LABEL"));
				pd.setPropertyEditorClass(com.syrerio.jsc.tws.editors.TaskTypePropertyEditor.class);
				props = new PropertyDescriptor[] { pd };
			} catch (IntrospectionException e) {
				throw new IllegalStateException(e);
			}
		}
		return props;
	}
}
