package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * The columns of a predecessor of a job or job stream of the plan, under the names its table
 * handler (JssJobDependencyInstanceHandler) places: the job stream and job it follows, their
 * workstation, the status of the dependency (released or not), the predecessor's status and ids.
 */
public class JssJobDependencyInstanceBeanInfo extends JssGenericBeanInfo {

	private static final ResourceBundle NLS = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private static final String EDITORS = "com.syrerio.jsc.tws.editors.";

	/** Name, getter, setter, label key and editor class of each column. */
	private static final String[][] COLUMNS = {
			{ "JobStreamName", "getJobStreamName", "setJobStreamName", "JobStreamName.LABEL", EDITORS + "JobStreamInstanceNameEditor" },
			{ "JobName", "getJobName", "setJobName", "JobName.LABEL", EDITORS + "JobInstanceNameEditor" },
			{ "Workstation", "getWorkstation", "setWorkstation", "Workstation.LABEL", "com.syrerio.jsc.util.widgets.TextPropertyEditor" },
			{ "Status", "getStatusAsString", "setStatusAsString", "StatusColumn", EDITORS + "DependencyStatusPropertyEditor" },
			{ "InternalStatus", "getInternalStatus", null, "JSInternalStatus.LABEL", EDITORS + "StringLabelPropertyEditor" },
			{ "JobInstanceId", "getJobInstanceId", "setJobInstanceId", "ID", EDITORS + "StringLabelPropertyEditor" },
			{ "JobStreamInstanceId", "getJobStreamInstanceId", "setJobStreamInstanceId", "ID", EDITORS + "StringLabelPropertyEditor" } };

	protected PropertyDescriptor[] getBasePropertyDescriptors() {
		// Descriptors come out in the order of COLUMNS, which is the order of the table's columns.
		PropertyDescriptor[] pd = new PropertyDescriptor[COLUMNS.length];
		try {
			for (int i = 0; i < COLUMNS.length; i++) {
				// A null setter name, as for InternalStatus, makes the column read-only. Status is
				// bound to the AsString methods, so the table edits the localized text and not the
				// Integer.
				pd[i] = new PropertyDescriptor(COLUMNS[i][0], JssJobDependencyInstance.class, COLUMNS[i][1], COLUMNS[i][2]);
				// A label key missing from the bundle throws MissingResourceException. Both id
				// columns share the label "ID".
				pd[i].setDisplayName(NLS.getString(COLUMNS[i][3]));
				pd[i].setPropertyEditorClass(loadClass(COLUMNS[i][4]));
			}
		} catch (IntrospectionException e) {
			// A method name in COLUMNS that the bean lacks ends up here. Only the message is kept.
			throw new IllegalStateException(e.toString());
		}
		return pd;
	}
}
