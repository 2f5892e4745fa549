package com.syrerio.jsc.tws.extensions;

import static org.junit.Assert.assertEquals;

import com.syrerio.Maestro.EngineInformation;
import com.syrerio.Maestro.MaestroStore;
import com.syrerio.jsc.beans.JSEngine;

import org.junit.Test;

/**
 * The editors read the engine's master domain, time zones and modes through EngineInfo: the
 * first question about an engine reads them from the engine.
 */
public class EngineInfoTest {

	@Test
	public void theFirstQuestionReadsTheEngine() {
		// The store is shared by the tests, so the changed domain is restored in finally.
		EngineInformation info = MaestroStore.get().info;
		String domain = info.masterDomain;
		info.masterDomain = "MDOM";
		try {
			// A name unique to this run makes this the first question about the engine, so the
			// values come from the engine.
			JSEngine engine = new JSEngine("info" + System.nanoTime());
			assertEquals("MDOM", EngineInfo.getMasterDomain(engine));
			assertEquals("", EngineInfo.getMasterPlanTimeZone(engine));
		} finally {
			info.masterDomain = domain;
		}
	}
}
