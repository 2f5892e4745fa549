// Stand-in for the scheduling engine's remote interface: selects job stream instances by workstation name pattern.
package com.syrerio.Maestro;

/**
 * A filter item: selects job stream instances by workstation name pattern.
 */
public final class MaeJobStreamInstanceFilter extends MaeUnion
{
	public static final int _cpuName = 0;

	public String cpuName()
	{
		return (String) get(_cpuName);
	}

	public void cpuName(String value)
	{
		set(_cpuName, value);
	}
}
