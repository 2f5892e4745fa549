package com.syrerio.jsc.tws.tasks;

import com.syrerio.jsc.tws.editors.TaskOptionsLayoutPanel;

/**
 * The task page of the WSCLASSCOMMAND task type: the TaskOptionsLayoutPanel.
 */
public class WSCLASSCOMMANDBeanInfo extends TaskBeanInfoBase {

	public WSCLASSCOMMANDBeanInfo() {
		// WSCLASSCOMMAND tasks are shown with the TaskOptionsLayoutPanel.
		super(WSCLASSCOMMAND.class, TaskOptionsLayoutPanel.class);
	}
}
