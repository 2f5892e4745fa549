// Stand-in for the scheduling engine's remote interface: the engine's own status code of a job instance.
package com.syrerio.Maestro;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine's own status code of a job instance. One shared instance for each code.
 */
public final class JobStatus extends MaeEnum
{
	private static final Map<Integer, JobStatus> VALUES = new HashMap<Integer, JobStatus>();

	private JobStatus(int value)
	{
		super(value);
	}

	public static synchronized JobStatus from_int(int value)
	{
		JobStatus v = VALUES.get(value);
		if (v == null)
			VALUES.put(value, v = new JobStatus(value));
		return v;
	}

	/** Keeps one instance for each code when a value is read back from a stream. */
	private Object readResolve()
	{
		return from_int(value());
	}
}
