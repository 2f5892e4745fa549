// Stand-in for the management framework's scheduling service interface (TMF_JSS): a named run-date expression record.
package com.syrerio.framework.TMF_JSS;

/**
 * A run-date expression (value) with its name, description and time window.
 */
public final class Timer implements org.omg.CORBA.portable.IDLEntity
{
	public String name = null;
	public String description = null;
	public int startTime = 0;
	public int endTime = 0;
	public String value = null;
}
