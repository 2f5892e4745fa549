// Stand-in for the scheduling engine's remote interface: the run history of a job.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * The run history of a job.
 */
public final class JobRunDetails implements IDLEntity
{
	public int totalRuns;
	public int abortRuns;
	public int succRuns;
	public long totalCpu;
	public long totalElapsed;
	public long normalElapsed;
	public long lastRunDate;
	public long minRunDate;
	public long maxRunDate;
	public long lastCpu;
	public long minCpu;
	public long maxCpu;
	public long lastElapsed;
	public long minElapsed;
	public long maxElapsed;
}
