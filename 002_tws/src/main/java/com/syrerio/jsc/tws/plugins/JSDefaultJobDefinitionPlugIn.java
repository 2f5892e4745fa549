package com.syrerio.jsc.tws.plugins;

import com.syrerio.jsc.plugins.JSJobPlugIn;

/**
 * The job plug-in of the job definitions of one task type: it names the task type that a new
 * job definition can be given, and how the user sees it. When the name is the task type itself,
 * the editors read the text shown from the resources under that key.
 */
public class JSDefaultJobDefinitionPlugIn implements JSJobPlugIn {

	/**
	 * Also the key under which the editors look up the text shown.
	 */
	private final String ivTaskType;
	private final String ivPresentationName;

	/** A plug-in shown under the task type's own resource key. */
	public JSDefaultJobDefinitionPlugIn(String taskType) {
		// The presentation name is the task type itself, so it serves as its own resource key.
		this(taskType, taskType);
	}

	public JSDefaultJobDefinitionPlugIn(String taskType, String presentationName) {
		// Neither value is checked for null.
		ivTaskType = taskType;
		ivPresentationName = presentationName;
	}

	public String getSupportedTaskType() {
		return ivTaskType;
	}

	public String getPresentationName() {
		return ivPresentationName;
	}
}
