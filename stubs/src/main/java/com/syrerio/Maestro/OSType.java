// Stand-in for the scheduling engine's remote interface: the operating system of a workstation.
package com.syrerio.Maestro;

import org.omg.CORBA.BAD_PARAM;

/**
 * The operating system of a workstation.
 */
public final class OSType extends MaeEnum
{
	private static final OSType[] VALUES = new OSType[5];

	public static final int _OS_UNIX = 0;
	public static final OSType OS_UNIX = from_int(_OS_UNIX);
	public static final int _OS_MPEIX = 1;
	public static final OSType OS_MPEIX = from_int(_OS_MPEIX);
	public static final int _OS_MPEV = 2;
	public static final OSType OS_MPEV = from_int(_OS_MPEV);
	public static final int _OS_WNT = 3;
	public static final OSType OS_WNT = from_int(_OS_WNT);
	public static final int _OS_OTHER = 4;
	public static final OSType OS_OTHER = from_int(_OS_OTHER);

	private OSType(int value)
	{
		super(value);
	}

	public static synchronized OSType from_int(int value)
	{
		if (value < 0 || value >= VALUES.length)
			throw new BAD_PARAM("OSType " + value);
		if (VALUES[value] == null)
			VALUES[value] = new OSType(value);
		return VALUES[value];
	}

	/** Keeps one instance for each code when a value is read back from a stream. */
	private Object readResolve()
	{
		return from_int(value());
	}
}
