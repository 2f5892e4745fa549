package com.syrerio.jsc.beans;

/**
 * The header of a job stream or of a job stream instance.
 */
public interface JssAStreamHeader {
	String getId();

	String getName();

	/**
	 * A short, as job priorities are; instances start at JssJob.DEFAULT_PRIORITY.
	 */
	short getPriority();

	void setPriority(short priority);

	/** Sets the prompt dependencies. */
	void setRuleDependencies(java.util.Vector dependencies);
}
