// Stand-in for the scheduling engine's remote interface: selects workstation instances by domain name pattern.
package com.syrerio.Maestro;

/**
 * A filter item: selects workstation instances by domain name pattern.
 */
public final class MaeCpuFilter extends MaeUnion
{
	public static final int _domainName = 0;

	public String domainName()
	{
		return (String) get(_domainName);
	}

	public void domainName(String value)
	{
		set(_domainName, value);
	}
}
