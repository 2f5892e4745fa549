package com.syrerio.jsc.tws.tasks;

import com.syrerio.jsc.tws.editors.TaskOptionsLayoutPanel;

/**
 * The task page of the MAESTROGEN task type: the TaskOptionsLayoutPanel.
 */
public class MAESTROGENBeanInfo extends TaskBeanInfoBase {

	public MAESTROGENBeanInfo() {
		// MAESTROGEN tasks are shown with the TaskOptionsLayoutPanel.
		super(MAESTROGEN.class, TaskOptionsLayoutPanel.class);
	}
}
