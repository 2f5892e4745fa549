// Stand-in for the management framework's scheduling service interface (TMF_JSS): the status of a job stream instance.
package com.syrerio.framework.TMF_JSS;

/**
 * The status of a job stream instance: an enumeration with codes 0 to 8.
 */
public final class JobStreamStatus implements org.omg.CORBA.portable.IDLEntity
{
	private static final JobStreamStatus[] VALUES = new JobStreamStatus[9];

	static
	{
		for (int i = 0; i < VALUES.length; i++)
		{
			VALUES[i] = new JobStreamStatus(i);
		}
	}

	private final int ivValue;

	private JobStreamStatus(int value)
	{
		ivValue = value;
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
