package com.syrerio.jsc.tws.tasks;

import com.syrerio.jsc.tws.editors.MPEJobUserTaskLayoutPanel;

/**
 * The task page of the MPEUSERJOB task type: the MPEJobUserTaskLayoutPanel.
 */
public class MPEUSERJOBBeanInfo extends TaskBeanInfoBase {

	public MPEUSERJOBBeanInfo() {
		// MPEUSERJOB tasks are shown with the MPEJobUserTaskLayoutPanel.
		super(MPEUSERJOB.class, MPEJobUserTaskLayoutPanel.class);
	}
}
