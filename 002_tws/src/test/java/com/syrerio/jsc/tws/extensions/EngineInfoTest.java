/*
 * Checks that EngineInfo reads the master domain and plan time zone from the engine's information
 * on the first request and that a failed read is not kept. Both tests change masterDomain in the
 * shared MaestroStore information and restore the old value in finally, so other tests see it
 * unchanged.
 */
package com.syrerio.jsc.tws.extensions;

import static org.junit.Assert.assertEquals;

import com.syrerio.Maestro.Engine;
import com.syrerio.Maestro.EngineInformation;
import com.syrerio.Maestro.EngineInformationEXT82Holder;
import com.syrerio.Maestro.EngineInformationHolder;
import com.syrerio.Maestro.MaestroStore;
import com.syrerio.framework.TMF_JSS.SchedulerEngine;
import com.syrerio.jsc.beans.JSEngine;

import org.junit.Test;

/**
 * The editors read the engine's master domain, time zones and modes through EngineInfo: the
 * first question about an engine reads them from the engine.
 */
public class EngineInfoTest {

	@Test
	public void theFirstQuestionReadsTheEngine() {
		EngineInformation info = MaestroStore.get().info;
		String domain = info.masterDomain;
		info.masterDomain = "MDOM";
		try {
			// A new engine name each run, so the question is the first one for this engine.
			JSEngine engine = new JSEngine("info" + System.nanoTime());
			assertEquals("MDOM", EngineInfo.getMasterDomain(engine));
			assertEquals("", EngineInfo.getMasterPlanTimeZone(engine));
		} finally {
			info.masterDomain = domain;
		}
	}

	@Test
	public void aFailedFirstReadIsNotKeptAsTheEngineData() {
		// The store's own engine answers once the stub stops failing.
		final Engine real = MaestroStore.get().engine();
		// A one-element array lets the anonymous engine see the flag change after it is created.
		final boolean[] down = { true };
		final EngineServices services = new EngineServices() {
			public SchedulerEngine getSchedulerRep() {
				return new Engine() {
					public void getEngineInformation(EngineInformationHolder holder) {
						if (down[0])
							throw new IllegalStateException("engine not reachable");
						real.getEngineInformation(holder);
					}

					public void getEngineInformationExt82(EngineInformationEXT82Holder holder) {
						real.getEngineInformationExt82(holder);
					}

					public void ConnectToHostCpu(byte[] iomKey, String cpuId, String args, boolean plan) {
					}
				};
			}
		};
		JSEngine engine = new JSEngine("down" + System.nanoTime()) {
			public synchronized EngineServices getServices() {
				return services;
			}
		};
		EngineInformation info = MaestroStore.get().info;
		String domain = info.masterDomain;
		info.masterDomain = "MDOM";
		try {
			// While the engine throws, the answer must be null; once down is cleared, the same
			// engine must be read again and give MDOM, showing the failure was not stored.
			assertEquals(null, EngineInfo.getMasterDomain(engine));
			down[0] = false;
			assertEquals("the engine is read again once it answers", "MDOM", EngineInfo.getMasterDomain(engine));
		} finally {
			info.masterDomain = domain;
		}
	}
}
