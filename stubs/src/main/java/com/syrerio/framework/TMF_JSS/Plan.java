// Stand-in for the management framework's scheduling service interface (TMF_JSS): the framework's view of an engine's plan.
package com.syrerio.framework.TMF_JSS;

import com.syrerio.Maestro.MaestroStore;
import com.syrerio.framework.iom.iom;

import org.omg.CORBA.BAD_PARAM;

/**
 * The plan of a scheduling engine as the management framework knows it. The engine's own plan
 * (com.syrerio.Maestro.Plan) extends it, so it works on the in-memory engine's store.
 */
public interface Plan
{
	/**
	 * Sends the output of the job instance with that id into the channel with that key, then
	 * ends the stream. The in-memory engine runs no job, so a job instance has no output yet and
	 * the stream is ended empty. An id that names no job instance, or a key that names no open
	 * channel, fails with BAD_PARAM; the stream is ended in either case, so its reader stops.
	 */
	default void GetJobInstanceOutput(String jobInstanceId, byte[] iomKey)
	{
		iom channel = iom.forKey(iomKey);
		if (channel == null)
		{
			throw new BAD_PARAM("No open channel with that key");
		}
		try
		{
			MaestroStore.get().get(MaestroStore.JOB_INSTANCE, jobInstanceId);
		}
		finally
		{
			try
			{
				channel.send(new byte[0]);
			}
			catch (Exception e)
			{
				// the channel was closed meanwhile: its reader has stopped already
			}
		}
	}
}
