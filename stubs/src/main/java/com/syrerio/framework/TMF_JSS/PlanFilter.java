// Stand-in for the management framework's scheduling service interface (TMF_JSS): one criterion of a plan query.
package com.syrerio.framework.TMF_JSS;

/**
 * A union: the criterion last set, and its value.
 */
public final class PlanFilter implements org.omg.CORBA.portable.IDLEntity
{
	/** Discriminator of the job dependency predecessor id criterion. */
	public static final int JOB_DEP_PRED_ID = 1;

	private int ivDiscriminator = 0;
	private Object ivValue = null;

	public int discriminator()
	{
		return ivDiscriminator;
	}

	/** Selects the instances that follow the instance of this id. */
	public void jobDepPredId(String value)
	{
		ivDiscriminator = JOB_DEP_PRED_ID;
		ivValue = value;
	}

	public String jobDepPredId()
	{
		if (ivDiscriminator != JOB_DEP_PRED_ID)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return (String) ivValue;
	}
}
