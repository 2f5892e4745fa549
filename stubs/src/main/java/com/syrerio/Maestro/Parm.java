// Stand-in for the scheduling engine's remote interface: a global parameter definition.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * A global parameter definition.
 */
public final class Parm implements IDLEntity
{
	public String id;
	public String name;
	public String value;
}
