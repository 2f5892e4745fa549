// Stand-in for the management framework's scheduling service interface (TMF_JSS): a job stream definition record.
package com.syrerio.framework.TMF_JSS;

/**
 * A job stream definition of the database.
 */
public final class JobStream implements org.omg.CORBA.portable.IDLEntity
{
}
