package com.syrerio.jsc.tws.extensions;

import static org.junit.Assert.assertEquals;

import com.syrerio.jsc.beans.JSEngine;

import org.junit.Test;

/**
 * The job stream instance search puts the name it is given into the plan filter and shows each
 * instance's name and workstation.
 */
public class PlanActionsTest {

	@Test
	public void aJobStreamInstanceIsFoundByItsNameWithItsWorkstation() throws Exception {
		JSEngine engine = new JSEngine("plan");
		// A base-36 nanoTime suffix keeps the names unique within the shared store.
		String suffix = Long.toString(System.nanoTime(), 36).toUpperCase();
		JssJobStreamInstanceHeader stream = new JssJobStreamInstanceHeader();
		stream.setJSEngine(engine);
		stream.setName("JS" + suffix);
		stream.setJSWorkstationName("CPU" + suffix);
		((EngineServices) engine.getServices()).addJobStreamInstance(stream);

		JobStreamInstanceSearchEngine search = new JobStreamInstanceSearchEngine();
		search.setJSEngine(engine);
		search.engineSearch("JS" + suffix, null);
		assertEquals(1, search.getRowCount());
		// Column 0 of a row holds the instance name and column 1 its workstation.
		assertEquals("JS" + suffix, search.getValueAt(0, 0));
		assertEquals("CPU" + suffix, search.getValueAt(0, 1));
		// A name that matches nothing gives no rows.
		search.engineSearch("OTHER" + suffix, null);
		assertEquals(0, search.getRowCount());
	}
}
