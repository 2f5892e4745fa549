// Stand-in for the scheduling engine's remote interface: receives a UserInstance from a call.
package com.syrerio.Maestro;

/**
 * Receives the value a call gives back.
 */
public final class UserInstanceHolder
{
	public UserInstance value;
}
