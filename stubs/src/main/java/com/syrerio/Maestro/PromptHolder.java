// Stand-in for the scheduling engine's remote interface: receives a Prompt from a call.
package com.syrerio.Maestro;

/**
 * Receives the value a call gives back.
 */
public final class PromptHolder
{
	/**
	 * Unlike a holder of the IDL-to-Java mapping, this one is not Streamable and has no
	 * constructor taking the value.
	 */
	public Prompt value;
}
