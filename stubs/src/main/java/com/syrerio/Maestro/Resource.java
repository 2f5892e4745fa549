// Stand-in for the scheduling engine's remote interface: a resource, defined or of the plan.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * A resource of the database on its workstation, with the units it has, or its copy in the plan,
 * whose units can be changed there; a file of the plan has the qualifiers a job waits for.
 */
public final class Resource implements IDLEntity
{
	public String id;
	public String name;
	public String cpu;
	public String description;
	public int quantity;
	public String qualifiers;
	/** Whether a file of the plan is there, as the engine last looked. */
	public boolean exists;
}
