// Stand-in for the scheduling engine's remote interface: how calendar offsets are counted.
package com.syrerio.Maestro;

import org.omg.CORBA.BAD_PARAM;

/**
 * How calendar offsets are counted.
 */
public final class OffsetType extends MaeEnum
{
	private static final OffsetType[] VALUES = new OffsetType[3];

	public static final int _DAYS = 0;
	public static final OffsetType DAYS = from_int(_DAYS);
	public static final int _WORKDAYS = 1;
	public static final OffsetType WORKDAYS = from_int(_WORKDAYS);
	public static final int _WEEKDAYS = 2;
	public static final OffsetType WEEKDAYS = from_int(_WEEKDAYS);

	private OffsetType(int value)
	{
		super(value);
	}

	public static synchronized OffsetType from_int(int value)
	{
		if (value < 0 || value >= VALUES.length)
			throw new BAD_PARAM("OffsetType " + value);
		if (VALUES[value] == null)
			VALUES[value] = new OffsetType(value);
		return VALUES[value];
	}

	/** Keeps one instance for each code when a value is read back from a stream. */
	private Object readResolve()
	{
		return from_int(value());
	}
}
