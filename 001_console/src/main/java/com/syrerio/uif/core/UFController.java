package com.syrerio.uif.core;

/**
 * A bean that drives a view: a bean context (see UFManager) whose view registers itself when it
 * is built.
 */
public class UFController extends UFManager
{
	/**
	 * Set by the UFView built for this controller.
	 */
	transient UFView ivView;

	public UFController()
	{
	}

	/**
	 * Null until set, and transient, so null after deserialization.
	 */
	public UFView getView()
	{
		return ivView;
	}
}
