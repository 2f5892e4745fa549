// Stand-in for the scheduling engine's remote interface: the common part of its filter unions.
package com.syrerio.Maestro;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.IDLEntity;

/**
 * A union: holds one branch at a time, named by its discriminator. Reading the discriminator of a
 * union that was never set, or a branch that is not the one set, throws BAD_OPERATION.
 */
public abstract class MaeUnion implements IDLEntity
{
	private boolean ivSet;
	private short ivDisc;
	private Object ivValue;

	public short discriminator()
	{
		if (!ivSet)
			throw new BAD_OPERATION("union not set");
		return ivDisc;
	}

	protected Object get(int disc)
	{
		if (!ivSet || ivDisc != disc)
			throw new BAD_OPERATION("branch " + disc + " not set");
		return ivValue;
	}

	protected void set(int disc, Object value)
	{
		ivSet = true;
		ivDisc = (short) disc;
		ivValue = value;
	}

	/** The branch value, or null if the union is not set or holds another branch. */
	Object branch(int disc)
	{
		return (ivSet && ivDisc == disc) ? ivValue : null;
	}
}
