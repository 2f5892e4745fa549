// Stand-in for the management framework's scheduling service interface (TMF_JSS): the status of a job instance.
package com.syrerio.framework.TMF_JSS;

/**
 * The status of a job instance: an enumeration with codes 0 to 8.
 */
public final class JobStatus implements org.omg.CORBA.portable.IDLEntity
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

	private static final JobStatus[] VALUES = new JobStatus[9];

	public static final JobStatus WAITING = new JobStatus(_WAITING);
	public static final JobStatus READY = new JobStatus(_READY);
	public static final JobStatus STARTED = new JobStatus(_STARTED);
	public static final JobStatus COMPLETED = new JobStatus(_COMPLETED);
	public static final JobStatus ERROR = new JobStatus(_ERROR);
	public static final JobStatus CANCELLED = new JobStatus(_CANCELLED);
	public static final JobStatus HELD = new JobStatus(_HELD);
	public static final JobStatus UNDECIDED = new JobStatus(_UNDECIDED);
	public static final JobStatus BLOCKED = new JobStatus(_BLOCKED);

	private final int ivValue;

	private JobStatus(int value)
	{
		ivValue = value;
		VALUES[value] = this;
	}

	public int value()
	{
		return ivValue;
	}

	public static JobStatus from_int(int value)
	{
		if (value < 0 || value >= VALUES.length)
		{
			throw new org.omg.CORBA.BAD_PARAM();
		}
		return VALUES[value];
	}
}
