// Stand-in for the management framework's runtime: the kinds of transaction.
package com.syrerio.framework.runtime;

/**
 * Kind of a transaction; TOP starts a top-level one.
 */
public final class TransType
{
	public static final TransType TOP = new TransType("TOP");

	private final String ivName;

	private TransType(String name)
	{
		ivName = name;
	}

	public String toString()
	{
		return ivName;
	}
}
