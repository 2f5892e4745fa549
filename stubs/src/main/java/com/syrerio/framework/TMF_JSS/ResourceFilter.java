// Stand-in for the management framework's scheduling service interface (TMF_JSS): one criterion of a resource query.
package com.syrerio.framework.TMF_JSS;

/**
 * A union: the criterion last set (name or type), and its value.
 */
public final class ResourceFilter implements org.omg.CORBA.portable.IDLEntity
{
	public static final int RESOURCE_NAME = 1;
	public static final int RESOURCE_TYPE = 2;

	private int ivDiscriminator = 0;
	private String ivValue = null;

	public int discriminator()
	{
		return ivDiscriminator;
	}

	public void resourceName(String value)
	{
		ivDiscriminator = RESOURCE_NAME;
		ivValue = value;
	}

	public String resourceName()
	{
		check(RESOURCE_NAME);
		return ivValue;
	}

	public void resourceType(String value)
	{
		ivDiscriminator = RESOURCE_TYPE;
		ivValue = value;
	}

	public String resourceType()
	{
		check(RESOURCE_TYPE);
		return ivValue;
	}

	private void check(int discriminator)
	{
		if (ivDiscriminator != discriminator)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}
}
