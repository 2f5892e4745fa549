package com.syrerio.jsc.tws.tasks;

import com.syrerio.jsc.tws.editors.MPEJobTaskLayoutPanel;

/**
 * The task page of the MPEJOB task type: the MPEJobTaskLayoutPanel.
 */
public class MPEJOBBeanInfo extends TaskBeanInfoBase {

	public MPEJOBBeanInfo() {
		// MPEJOB tasks are shown with the MPEJobTaskLayoutPanel.
		super(MPEJOB.class, MPEJobTaskLayoutPanel.class);
	}
}
