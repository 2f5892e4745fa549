/*
 * Checks that the plug-in registry returns job plug-ins by the task type they report, and leaves
 * out a registered class name that cannot be loaded. It also checks that an editor event calls a
 * plug-in's addJob only when the event's task type matches the plug-in's. The defaults are
 * registered statically before the registry is fetched for the engine.
 */
package com.syrerio.jsc.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.jsc.beans.JSEngine;

import java.util.Vector;

import org.junit.Test;

/**
 * Job plug-ins are found for their task type, and get the editor requests about it.
 */
public class PlugInRegistryTest {

	/**
	 * Job plug-in that differs from the default only in the task type it reports, SCRIPT, which
	 * the lookups and the event below match against.
	 */
	public static class ScriptPlugIn extends JSDefaultJobPlugIn {
		public String getSupportedTaskType() {
			return "SCRIPT";
		}
	}

	@Test
	public void aPlugInIsFoundForItsTaskType() {
		JSEnginePlugInRegistry.registerDefault(JSEnginePlugInRegistry.JOB_PLUGIN, ScriptPlugIn.class.getName());
		// A class name that cannot be found; the size check below expects it to be left out rather
		// than to fail the load.
		JSEnginePlugInRegistry.registerDefault(JSEnginePlugInRegistry.JOB_PLUGIN, "no.such.PlugIn");
		JSEnginePlugInRegistry registry = JSEnginePlugInRegistry.getInstance(new JSEngine("registry-test"));

		Vector found = registry.loadPlugIns("SCRIPT", JSEnginePlugInRegistry.JOB_PLUGIN);
		assertEquals(1, found.size());
		assertTrue(found.get(0) instanceof ScriptPlugIn);
		assertEquals(0, registry.loadPlugIns("COMMAND", JSEnginePlugInRegistry.JOB_PLUGIN).size());
		// A null task type is expected to return every registered job plug-in, so the check asks
		// only for at least the SCRIPT one.
		assertTrue(registry.loadPlugIns(null, JSEnginePlugInRegistry.JOB_PLUGIN).size() >= 1);
	}

	@Test
	public void anEditorRequestReachesOnlyThePlugInOfTheTaskType() {
		// One-slot array, so the anonymous subclass can record the description it was given from
		// inside its method.
		final String[] handled = new String[1];
		ScriptPlugIn plugIn = new ScriptPlugIn() {
			protected void addJob(JSEditorPlugInEvent event) {
				handled[0] = event.getDescription();
			}
		};
		// A COMMAND event delivered to this SCRIPT plug-in must not call addJob, so the slot stays
		// null.
		new JSEditorPlugInEvent(this, JSEditorPlugInEvent.ADD_JOB, "COMMAND", null).deliver(plugIn);
		assertNull(handled[0]);
		new JSEditorPlugInEvent(this, JSEditorPlugInEvent.ADD_JOB, "SCRIPT", null).deliver(plugIn);
		assertEquals("SCRIPT", handled[0]);
	}
}
