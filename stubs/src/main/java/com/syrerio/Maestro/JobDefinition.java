// Stand-in for the scheduling engine's remote interface: a job definition.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * A job definition: where it runs, under which user, its task (of the task type, as a task
 * string) and its recovery.
 */
public final class JobDefinition implements IDLEntity
{
	public String id;
	public String name;
	public String cpu;
	public String description;
	public String logon;
	public boolean interactive;
	public String taskType;
	public String task;
	public int recoveryOption;
	public String recoveryJob;
	public String recoveryCpu;
	public String recoveryPrompt;
}
