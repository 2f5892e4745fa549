// Stand-in for the scheduling engine's remote interface: the engine's part of an internetwork dependency: "agent::dependency".
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * The engine's part of an internetwork dependency: "agent::dependency".
 */
public final class InetJobDependencyExt implements IDLEntity
{
	public String inetDep;

	public InetJobDependencyExt()
	{
	}

	public InetJobDependencyExt(String inetDep)
	{
		this.inetDep = inetDep;
	}
}
