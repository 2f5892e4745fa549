package com.syrerio.jsc.beans;

/**
 * A resource of the engine.
 */
public interface JssAResource {
	/**
	 * The resource's identifier; getName() gives the name shown.
	 */
	String getId();

	String getName();
}
