package com.syrerio.jsc.tws.beans;

/**
 * A dependency of a job or job stream of the plan on a prompt defined in the database.
 */
public class PredefinedPromptDependencyInstance extends PromptDependencyInstance {

	public static final String PPROMPT_TYPE_DEP = "PredefinedPromptDependencyType";

	public PredefinedPromptDependencyInstance() {
		super();
		strLabel = "PredefinedPromptDependency";
		bAdHoc = false;
		// The label and ad hoc flag are set before initPO, which is given the predefined type.
		initPO(PPROMPT_TYPE_DEP);
	}
}
