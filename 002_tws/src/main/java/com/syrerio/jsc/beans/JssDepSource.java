package com.syrerio.jsc.beans;

/**
 * Something a job can depend on.
 */
public interface JssDepSource {
	/** Whether it is outside the job stream being edited. */
	boolean isExternal();
}
