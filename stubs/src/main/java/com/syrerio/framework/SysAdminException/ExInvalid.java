// Stand-in for the management framework's system administration exceptions: ExInvalid.
package com.syrerio.framework.SysAdminException;

/**
 * Thrown on an argument the service can't accept.
 */
public final class ExInvalid extends org.omg.CORBA.UserException
{
	public ExInvalid()
	{
	}

	public ExInvalid(String reason)
	{
		super(reason);
	}
}
