package com.syrerio.jsc.beans;

/**
 * A job of another job stream, or of another engine, that a job depends on.
 */
public interface JssAExtJob {
	/** Gives the dependency its default values. */
	void initDefault();
}
