// Stand-in for the scheduling engine's remote interface: a global prompt definition.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * A global prompt definition.
 */
public final class Prompt implements IDLEntity
{
	public String id;
	public String name;
	public String description;
}
