package com.syrerio.jsc.tws.tasks;

import com.syrerio.jsc.tws.beans.R3Definition;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;

import java.beans.PropertyVetoException;

/**
 * Customizer handler of an R3BATCH task: once the R/3 job has been defined or changed on the
 * R/3 system, it takes its name and id into the task and refreshes the task's fields.
 */
public class R3BATCHHandler extends JSGenericCustomizerHandler {

	public R3BATCHHandler() {
		super();
	}

	/**
	 * Takes the name and id of the R/3 job into the task.
	 */
	public void update(R3Definition definition) throws PropertyVetoException {
		// Without a customizer or an R3BATCH bean, nothing changes.
		Object bean = ivCustomizer == null ? null : ivCustomizer.bean();
		if (bean instanceof R3BATCH) {
			R3BATCH task = (R3BATCH) bean;
			task.setJobName(definition.getJobName());
			// A veto on the id throws after the name has already been taken.
			task.setJobId(definition.getJobId());
			// Hands the task to the customizer again, so its panel is rebuilt from the new fields.
			ivCustomizer.setObject(task);
		}
	}
}
