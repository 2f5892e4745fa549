// Stand-in for the scheduling engine's remote interface: names the plan file a query reads.
package com.syrerio.Maestro;

/**
 * A filter item: names the plan file a query reads.
 */
public final class MaeSetSymFilter extends MaeUnion
{
	public static final int _setSymFileName = 0;

	public String setSymFileName()
	{
		return (String) get(_setSymFileName);
	}

	public void setSymFileName(String value)
	{
		set(_setSymFileName, value);
	}
}
