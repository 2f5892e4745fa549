// Stand-in for the scheduling engine's remote interface: tells the engine the console version, for workstation definitions.
package com.syrerio.Maestro;

/**
 * A filter item: tells the engine the console version, for workstation definitions.
 */
public final class MaeResourceFilterJSCVersion extends MaeUnion
{
	public static final int _JSCVersionType = 0;

	public int JSCVersionType()
	{
		return ((Integer) get(_JSCVersionType)).intValue();
	}

	public void JSCVersionType(int value)
	{
		set(_JSCVersionType, value);
	}
}
