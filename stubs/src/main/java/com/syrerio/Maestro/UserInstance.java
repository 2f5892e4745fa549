// Stand-in for the scheduling engine's remote interface: a user of the plan, with its encrypted password.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * A user of the plan, with its encrypted password.
 */
public final class UserInstance implements IDLEntity
{
	public String id;
	public String name;
	public String cpu;
	public String passwd;
}
