package com.syrerio.jsc.tws.tasks;

import com.syrerio.jsc.tws.editors.ScriptTaskLayoutPanel;

/**
 * The task page of the WNTSCRIPT task type: the ScriptTaskLayoutPanel.
 */
public class WNTSCRIPTBeanInfo extends TaskBeanInfoBase {

	public WNTSCRIPTBeanInfo() {
		// WNTSCRIPT tasks are shown with the ScriptTaskLayoutPanel.
		super(WNTSCRIPT.class, ScriptTaskLayoutPanel.class);
	}
}
