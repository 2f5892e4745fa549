package com.syrerio.jsc.plugins;

import com.syrerio.jsc.beans.JssAExtJob;
import com.syrerio.jsc.beans.JssDepSource;

/**
 * Base of the plug-ins of the dependencies on jobs outside the job stream being edited.
 */
public class JSExternalJobPlugIn extends JSDefaultJobPlugIn {
	/** Whether the plug-in handles the given dependency: external ones, by default. */
	protected boolean mustHandleJob(JssDepSource source) {
		// A source whose isExternal() is false, such as AdHocPromptDependency, is not handled by
		// this plug-in.
		return source.isExternal();
	}

	/** Gives a new external dependency its defaults. */
	protected void initJob(JssAExtJob job) {
		job.initDefault();
	}
}
