package com.syrerio.jsc.tws.beans;

/**
 * A dependency on a predefined prompt given to a job or job stream being submitted into the
 * plan: the prompt is chosen among those of the plan not answered yet.
 */
public class PredefinedPromptDependencyInstanceForSubmit extends PredefinedPromptDependencyInstance {

	/**
	 * Set up like a predefined dependency. Only the class differs, and by the JavaBeans naming
	 * rule it finds its own BeanInfo.
	 */
	public PredefinedPromptDependencyInstanceForSubmit() {
		super();
	}
}
