// Stand-in for the management framework's scheduling service interface (TMF_JSS): a time restriction record.
package com.syrerio.framework.TMF_JSS;

/**
 * A time window; -1 stands for no bound.
 */
public final class Restriction implements org.omg.CORBA.portable.IDLEntity
{
	public int startTime = 0;
	public int endTime = 0;
}
