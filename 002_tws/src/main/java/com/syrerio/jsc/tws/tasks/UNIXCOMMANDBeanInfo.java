package com.syrerio.jsc.tws.tasks;

import com.syrerio.jsc.tws.editors.TaskOptionsLayoutPanel;

/**
 * The task page of the UNIXCOMMAND task type: the TaskOptionsLayoutPanel.
 */
public class UNIXCOMMANDBeanInfo extends TaskBeanInfoBase {

	public UNIXCOMMANDBeanInfo() {
		// UNIXCOMMAND tasks are shown with the TaskOptionsLayoutPanel.
		super(UNIXCOMMAND.class, TaskOptionsLayoutPanel.class);
	}
}
