package com.syrerio.jsc.tws.tasks;

import com.syrerio.jsc.tws.editors.ScriptTaskLayoutPanel;

/**
 * The task page of the UNIXSCRIPT task type: the ScriptTaskLayoutPanel.
 */
public class UNIXSCRIPTBeanInfo extends TaskBeanInfoBase {

	public UNIXSCRIPTBeanInfo() {
		// UNIXSCRIPT tasks are shown with the ScriptTaskLayoutPanel.
		super(UNIXSCRIPT.class, ScriptTaskLayoutPanel.class);
	}
}
