package com.syrerio.jsc.tws.tasks;

import com.syrerio.jsc.tws.editors.R3BatchInfoPackageLayoutPanel;

/**
 * The task page of the R3BATCH task type: the R3BatchInfoPackageLayoutPanel.
 */
public class R3BATCHBeanInfo extends TaskBeanInfoBase {

	public R3BATCHBeanInfo() {
		// R3BATCH tasks are shown with the R3BatchInfoPackageLayoutPanel, which
		// TaskLayoutCustomizer handles apart.
		super(R3BATCH.class, R3BatchInfoPackageLayoutPanel.class);
	}
}
