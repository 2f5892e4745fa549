// Stand-in for the scheduling engine's remote interface: selects users by user name or workstation name pattern.
package com.syrerio.Maestro;

/**
 * A filter item: selects users by user name or workstation name pattern.
 */
public final class MaeUserFilter extends MaeUnion
{
	public static final int _userName = 0;
	public static final int _cpuName = 1;

	public String userName()
	{
		return (String) get(_userName);
	}

	public void userName(String value)
	{
		set(_userName, value);
	}

	public String cpuName()
	{
		return (String) get(_cpuName);
	}

	public void cpuName(String value)
	{
		set(_cpuName, value);
	}
}
