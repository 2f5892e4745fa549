// Stand-in for the scheduling engine's remote interface: receives a CpuClass list from a call.
package com.syrerio.Maestro;

/**
 * Receives the value a call gives back.
 */
public final class CpuClassListHolder
{
	public CpuClass[] value;
}
