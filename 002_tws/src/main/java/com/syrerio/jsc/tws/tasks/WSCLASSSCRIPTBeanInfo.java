package com.syrerio.jsc.tws.tasks;

import com.syrerio.jsc.tws.editors.ScriptTaskLayoutPanel;

/**
 * The task page of the WSCLASSSCRIPT task type: the ScriptTaskLayoutPanel.
 */
public class WSCLASSSCRIPTBeanInfo extends TaskBeanInfoBase {

	public WSCLASSSCRIPTBeanInfo() {
		// WSCLASSSCRIPT tasks are shown with the ScriptTaskLayoutPanel.
		super(WSCLASSSCRIPT.class, ScriptTaskLayoutPanel.class);
	}
}
