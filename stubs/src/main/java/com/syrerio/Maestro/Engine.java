// Stand-in for the scheduling engine's remote interface: the engine itself.
package com.syrerio.Maestro;

import com.syrerio.framework.TMF_JSS.SchedulerEngine;

/**
 * The engine: what it reports about itself, and the link to the hosts of its extended agents.
 * It is also the management framework's view of the engine.
 */
public interface Engine extends SchedulerEngine
{
	void getEngineInformation(EngineInformationHolder holder);

	void getEngineInformationExt82(EngineInformationEXT82Holder holder);

	/**
	 * Runs the agent method of the workstation cpuId with the given arguments, its output going
	 * to the channel with that key.
	 */
	void ConnectToHostCpu(byte[] iomKey, String cpuId, String args, boolean plan);
}
