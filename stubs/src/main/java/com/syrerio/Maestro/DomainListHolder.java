// Stand-in for the scheduling engine's remote interface: receives a Domain list from a call.
package com.syrerio.Maestro;

/**
 * Receives the value a call gives back.
 */
public final class DomainListHolder
{
	public Domain[] value;
}
