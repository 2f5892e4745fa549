package com.syrerio.jsc.beans;

/**
 * An instance of the plan that runs at a time: a job or a job stream instance.
 */
public interface JssScheduledInstance {
	String getId();

	String getName();

	/**
	 * The start time and deadline within which the instance may run.
	 */
	JssTimeRestriction getTimeRestriction();
}
