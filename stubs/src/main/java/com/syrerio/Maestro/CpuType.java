// Stand-in for the scheduling engine's remote interface: the kind of a workstation (1 fault tolerant, 2 extended, 3 standard agent).
package com.syrerio.Maestro;

import org.omg.CORBA.BAD_PARAM;

/**
 * The kind of a workstation (1 fault tolerant, 2 extended, 3 standard agent).
 */
public final class CpuType extends MaeEnum
{
	private static final CpuType[] VALUES = new CpuType[5];

	public static final int _CPU_FTA = 1;
	public static final CpuType CPU_FTA = from_int(_CPU_FTA);
	public static final int _CPU_XAGENT = 2;
	public static final CpuType CPU_XAGENT = from_int(_CPU_XAGENT);

	private CpuType(int value)
	{
		super(value);
	}

	public static synchronized CpuType from_int(int value)
	{
		if (value < 0 || value >= VALUES.length)
			throw new BAD_PARAM("CpuType " + value);
		if (VALUES[value] == null)
			VALUES[value] = new CpuType(value);
		return VALUES[value];
	}

	/** Keeps one instance for each code when a value is read back from a stream. */
	private Object readResolve()
	{
		return from_int(value());
	}
}
