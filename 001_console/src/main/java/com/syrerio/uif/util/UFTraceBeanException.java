package com.syrerio.uif.util;

/**
 * Thrown when a trace bean is registered under a name that is already taken.
 */
public class UFTraceBeanException extends Exception
{
	/**
	 * registerTraceBean passes a message that holds the name already taken.
	 */
	public UFTraceBeanException(String message)
	{
		super(message);
	}
}
