package com.syrerio.uif.core.beancontext;

/**
 * Thrown by a child that refuses to be added to, or removed from, a bean context.
 */
public class ChildVetoException extends Exception
{
	/**
	 * The message says why the child refused. UFManager rethrows the exception to whoever added or
	 * removed it.
	 */
	public ChildVetoException(String message)
	{
		super(message);
	}
}
