// Stand-in for the management framework's scheduling service interface (TMF_JSS): the status of a job instance.
package com.syrerio.framework.TMF_JSS;

/**
 * The status of a job instance: an enumeration with codes 0 to 8.
 */
public final class JobStatus implements org.omg.CORBA.portable.IDLEntity
{
	private static final JobStatus[] VALUES = new JobStatus[9];

	static
	{
		for (int i = 0; i < VALUES.length; i++)
		{
			VALUES[i] = new JobStatus(i);
		}
	}

	private final int ivValue;

	private JobStatus(int value)
	{
		ivValue = value;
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
