// Stand-in for the scheduling engine's remote interface: receives a EngineInformationEXT82 from a call.
package com.syrerio.Maestro;

/**
 * Receives the value a call gives back.
 */
public final class EngineInformationEXT82Holder
{
	public EngineInformationEXT82 value;
}
