// Stand-in for the management framework's system administration exceptions: ExStdlib.
package com.syrerio.framework.SysAdminException;

/**
 * Thrown on a failure of the framework's system library (such as a channel that can't be had).
 */
public final class ExStdlib extends org.omg.CORBA.UserException
{
	public ExStdlib()
	{
	}

	public ExStdlib(String reason)
	{
		super(reason);
	}
}
