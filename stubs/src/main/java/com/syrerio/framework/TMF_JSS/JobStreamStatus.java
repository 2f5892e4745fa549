// Stand-in for the management framework's scheduling service interface (TMF_JSS): the status of a job stream instance.
package com.syrerio.framework.TMF_JSS;

/**
 * The status of a job stream instance: an enumeration with codes 0 to 8.
 */
public final class JobStreamStatus implements org.omg.CORBA.portable.IDLEntity
{
	public static final int _WAITING = 0;
	public static final int _READY = 1;
	public static final int _STARTED = 2;
	public static final int _COMPLETED = 3;
	public static final int _ERROR = 4;
	public static final int _CANCELLED = 5;
	public static final int _HELD = 6;
	public static final int _UNDECIDED = 7;
	public static final int _BLOCKED = 8;

	private static final JobStreamStatus[] VALUES = new JobStreamStatus[9];

	public static final JobStreamStatus WAITING = new JobStreamStatus(_WAITING);
	public static final JobStreamStatus READY = new JobStreamStatus(_READY);
	public static final JobStreamStatus STARTED = new JobStreamStatus(_STARTED);
	public static final JobStreamStatus COMPLETED = new JobStreamStatus(_COMPLETED);
	public static final JobStreamStatus ERROR = new JobStreamStatus(_ERROR);
	public static final JobStreamStatus CANCELLED = new JobStreamStatus(_CANCELLED);
	public static final JobStreamStatus HELD = new JobStreamStatus(_HELD);
	public static final JobStreamStatus UNDECIDED = new JobStreamStatus(_UNDECIDED);
	public static final JobStreamStatus BLOCKED = new JobStreamStatus(_BLOCKED);

	private final int ivValue;

	private JobStreamStatus(int value)
	{
		ivValue = value;
		VALUES[value] = this;
	}

	public int value()
	{
		return ivValue;
	}

	public static JobStreamStatus from_int(int value)
	{
		if (value < 0 || value >= VALUES.length)
		{
			throw new org.omg.CORBA.BAD_PARAM();
		}
		return VALUES[value];
	}
}
