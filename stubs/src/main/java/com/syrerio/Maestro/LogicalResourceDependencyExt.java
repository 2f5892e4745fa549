// Stand-in for the scheduling engine's remote interface: the engine's part of a resource dependency.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * The engine's part of a resource dependency.
 */
public final class LogicalResourceDependencyExt implements IDLEntity
{
	public String cpuName;
	public int quantity;
}
