package com.syrerio.jsc.beans;

/**
 * The header of a resource instance of the plan.
 */
public interface JssAResourceInstanceHeader {
	/**
	 * Declared public here so a header can be copied through the interface.
	 */
	Object clone();
}
