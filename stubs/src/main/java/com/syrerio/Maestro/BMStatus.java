// Stand-in for the scheduling engine's remote interface: the status of the engine's batch manager.
package com.syrerio.Maestro;

import java.util.HashMap;
import java.util.Map;

/**
 * The status of the engine's batch manager. One shared instance for each code.
 */
public final class BMStatus extends MaeEnum
{
	private static final Map<Integer, BMStatus> VALUES = new HashMap<Integer, BMStatus>();

	private BMStatus(int value)
	{
		super(value);
	}

	public static synchronized BMStatus from_int(int value)
	{
		BMStatus v = VALUES.get(value);
		if (v == null)
			VALUES.put(value, v = new BMStatus(value));
		return v;
	}

	/** Keeps one instance for each code when a value is read back from a stream. */
	private Object readResolve()
	{
		return from_int(value());
	}
}
