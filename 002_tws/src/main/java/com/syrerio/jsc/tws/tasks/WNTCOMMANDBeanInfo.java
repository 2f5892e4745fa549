package com.syrerio.jsc.tws.tasks;

import com.syrerio.jsc.tws.editors.TaskOptionsLayoutPanel;

/**
 * The task page of the WNTCOMMAND task type: the TaskOptionsLayoutPanel.
 */
public class WNTCOMMANDBeanInfo extends TaskBeanInfoBase {

	public WNTCOMMANDBeanInfo() {
		// WNTCOMMAND tasks are shown with the TaskOptionsLayoutPanel.
		super(WNTCOMMAND.class, TaskOptionsLayoutPanel.class);
	}
}
