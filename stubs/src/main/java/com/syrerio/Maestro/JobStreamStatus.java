// Stand-in for the scheduling engine's remote interface: the engine's own status code of a job stream instance.
package com.syrerio.Maestro;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine's own status code of a job stream instance. One shared instance for each code.
 */
public final class JobStreamStatus extends MaeEnum
{
	private static final Map<Integer, JobStreamStatus> VALUES = new HashMap<Integer, JobStreamStatus>();

	private JobStreamStatus(int value)
	{
		super(value);
	}

	/**
	 * Accepts unknown codes; IDL enums throw BAD_PARAM.
	 */
	public static synchronized JobStreamStatus from_int(int value)
	{
		JobStreamStatus v = VALUES.get(value);
		if (v == null)
			VALUES.put(value, v = new JobStreamStatus(value));
		return v;
	}

	/** Keeps one instance for each code when a value is read back from a stream. */
	private Object readResolve()
	{
		return from_int(value());
	}
}
