// Stand-in for the scheduling engine's remote interface: what the engine does when a job ends in error.
package com.syrerio.Maestro;

import org.omg.CORBA.BAD_PARAM;

/**
 * What the engine does when a job ends in error.
 */
public final class RecoveryOpt extends MaeEnum
{
	private static final RecoveryOpt[] VALUES = new RecoveryOpt[3];

	public static final int _STOP = 0;
	public static final RecoveryOpt STOP = from_int(_STOP);

	private RecoveryOpt(int value)
	{
		super(value);
	}

	public static synchronized RecoveryOpt from_int(int value)
	{
		if (value < 0 || value >= VALUES.length)
			throw new BAD_PARAM("RecoveryOpt " + value);
		if (VALUES[value] == null)
			VALUES[value] = new RecoveryOpt(value);
		return VALUES[value];
	}

	/** Keeps one instance for each code when a value is read back from a stream. */
	private Object readResolve()
	{
		return from_int(value());
	}
}
