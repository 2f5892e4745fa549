// Stand-in for the maker's logging library: the trace levels the per-package loggers are given.
package com.ibm.log;

/**
 * A trace level: a name and a weight, the higher the weight the finer the trace.
 */
public class Level
{
	public static final Level ERROR = new Level("ERROR", 1);
	public static final Level DEBUG_MID = new Level("DEBUG_MID", 5);
	public static final Level DEBUG_MAX = new Level("DEBUG_MAX", 6);

	private final String ivName;
	private final int ivValue;

	protected Level(String name, int value)
	{
		ivName = name;
		ivValue = value;
	}

	public int intValue()
	{
		return ivValue;
	}

	public String getName()
	{
		return ivName;
	}

	public String toString()
	{
		return ivName;
	}
}
