// Stand-in for the scheduling engine's remote interface: receives a CpuClass from a call.
package com.syrerio.Maestro;

/**
 * Receives the value a call gives back.
 */
public final class CpuClassHolder
{
	public CpuClass value;
}
