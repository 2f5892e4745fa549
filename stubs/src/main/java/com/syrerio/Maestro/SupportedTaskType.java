// Stand-in for the scheduling engine's remote interface: one task type a workstation can run.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * One task type a workstation can run.
 */
public final class SupportedTaskType implements IDLEntity
{
	public String taskType;
}
