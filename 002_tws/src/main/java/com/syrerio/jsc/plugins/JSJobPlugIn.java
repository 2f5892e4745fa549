package com.syrerio.jsc.plugins;

/**
 * A plug-in that handles the jobs of a task type in the editors.
 */
public interface JSJobPlugIn {
	/** The task type the plug-in handles. */
	String getSupportedTaskType();

	/** The name the user sees for the task type. */
	String getPresentationName();
}
