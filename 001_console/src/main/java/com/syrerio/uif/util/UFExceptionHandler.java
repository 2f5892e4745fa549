package com.syrerio.uif.util;

/**
 * Reports the exceptions the framework and the console catch and do not rethrow.
 */
public class UFExceptionHandler
{
	/**
	 * Writes the message to standard error, with the exception's stack trace when asked.
	 */
	public static void GeneralExceptionHandler(Throwable e, boolean printStackTrace, String message)
	{
		// The message is written even when the exception is null.
		System.err.println(message);
		// printStackTrace writes to standard error too, after the message.
		if (printStackTrace && e != null)
			e.printStackTrace();
	}
}
