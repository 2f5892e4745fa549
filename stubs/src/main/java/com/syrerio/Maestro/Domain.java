// Stand-in for the scheduling engine's remote interface: a domain definition.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * A domain definition.
 */
public final class Domain implements IDLEntity
{
	public String id;
	public String name;
	public String description;
	public String parent;
	public String manager;
}
