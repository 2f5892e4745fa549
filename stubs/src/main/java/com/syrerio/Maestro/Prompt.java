// Stand-in for the scheduling engine's remote interface: a global prompt definition.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * A global prompt definition; in the plan also its number and its status (0 not asked, 1 asked,
 * 2 answered yes, 3 answered no).
 */
public final class Prompt implements IDLEntity
{
	public String id;
	public String name;
	public String description;
	public short number;
	public int status;
}
