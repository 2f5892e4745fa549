// Stand-in for the scheduling engine's remote interface: what a rerun of a job instance starts from.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * What a rerun of a job instance starts from.
 */
public final class RerunJobInstanceExt implements IDLEntity
{
	public String fromJobId;
	public String stepName;
}
