// Stand-in for the scheduling engine's remote interface: the common part of its enumerated values.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * An enumerated value: one shared instance for each int code, compared by reference.
 */
public abstract class MaeEnum implements IDLEntity
{
	private final int ivValue;

	protected MaeEnum(int value)
	{
		ivValue = value;
	}

	public int value()
	{
		return ivValue;
	}
}
