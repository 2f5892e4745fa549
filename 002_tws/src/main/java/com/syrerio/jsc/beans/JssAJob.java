package com.syrerio.jsc.beans;

import com.syrerio.framework.runtime.AnyImpl;

import java.util.Vector;

/**
 * A job as the job stream editor handles it: a job definition or a job instance.
 */
public interface JssAJob {
	String getName();

	JSEngine getJSEngine();

	/** Whether this is a job instance of the plan rather than a job definition. */
	boolean isInstance();

	JssTimeRestriction getTimeRestriction();

	/**
	 * A Vector whose element type this interface leaves open.
	 */
	Vector getResourceDependencies();

	void setResourceDependencies(Vector dependencies);

	/** The prompt dependencies. */
	Vector getRuleDependencies();

	void setRuleDependencies(Vector dependencies);

	/** Gives the job its default values. */
	void initDefault();

	/** Gives the job a task of the given type with the given data. */
	void initTask(String taskType, AnyImpl data);

	/**
	 * The task the job holds now; initTask() puts a new one in its place.
	 */
	JssTaskOptions getTask();
}
