// Stand-in for the management framework's runtime: the transaction calls that bracket a group of engine requests.
package com.syrerio.framework.runtime;

/**
 * Brackets a group of engine requests. The in-memory engine applies each request at once, so
 * there is nothing to open or commit here.
 */
public final class Transaction
{
	private Transaction()
	{
	}

	public static void begin(TransType type)
	{
	}

	public static void end()
	{
	}
}
