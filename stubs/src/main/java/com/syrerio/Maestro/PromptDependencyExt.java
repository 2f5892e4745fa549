// Stand-in for the scheduling engine's remote interface: a prompt that a job of the plan waits for.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * A prompt that a job of the plan waits for: a predefined prompt by its name, or an ad hoc one
 * (no name) by its text; whether the dependency is released, the reply given ("Y", "N" or none)
 * and the prompt's status (0 not asked, 1 asked, 2 answered yes, 3 answered no).
 */
public final class PromptDependencyExt implements IDLEntity
{
	public String name = "";
	public String text = "";
	public String cpuName = "";
	public short number;
	public boolean released;
	public String reply = "";
	public int status;
}
