package com.syrerio.jsc.plugins;

import com.syrerio.uif.core.UFEvent;
import com.syrerio.uif.core.UFEventListener;

/**
 * A request of a job stream editor to its job plug-ins: its type says what to do, its topic is
 * the graph node of the job, and for a new job its description names the task type asked for.
 */
public class JSEditorPlugInEvent extends UFEvent {
	/**
	 * The types are told apart by value; editorPlugInEvent acts on these four only.
	 */
	public static final long ADD_JOB = 1;
	public static final long OPEN_JOB = 2;
	public static final long CREATE_ANOTHER_JOB = 3;
	public static final long SHOW_INSTANCE_OUTPUT = 4;

	public JSEditorPlugInEvent(Object source, long type, String taskType, Object node) {
		super(source);
		setInfo(type, taskType, node);
	}

	/** Hands the request to a job plug-in. */
	public void deliver(UFEventListener listener) {
		// Listeners that are not job plug-ins are skipped.
		if (listener instanceof JSDefaultJobPlugIn)
			((JSDefaultJobPlugIn) listener).editorPlugInEvent(this);
	}
}
