/*
 * Stores a parameter through the engine's database and finds it with the parameter search. It then
 * hands the found row to a job file editor as a SearchResult property change from the search tool.
 * The editor should insert a caret-wrapped reference to the parameter at the remembered caret
 * position.
 */
package com.syrerio.jsc.tws.editors;

import static org.junit.Assert.assertEquals;

import com.syrerio.Maestro.DatabaseHelper;
import com.syrerio.Maestro.Parm;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.beans.ParmSearchEngine;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;

import java.beans.PropertyChangeEvent;

import org.junit.Test;

/**
 * A parameter found by the parameter search and picked goes into the file name of an MPE job as
 * a parameter reference, at the place the caret was.
 */
public class JobFileParameterTest {

	@Test
	public void aFoundParameterIsReferencedAtTheCaret() throws Exception {
		JSEngine engine = new JSEngine("JobFileParameterTest");
		Parm stored = new Parm();
		stored.name = "GRPX";
		stored.value = "PROD";
		DatabaseHelper.narrow(((EngineServices) engine.getServices()).getDatabaseRep()).addParm(stored);
		ParmSearchEngine search = new ParmSearchEngine();
		search.setJSEngine(engine);
		search.engineSearch("GRPX", null);
		assertEquals(1, search.getRowCount());
		assertEquals("PROD", search.getValueAt(0, 1));

		MPEJobFileEditor editor = new MPEJobFileEditor();
		TWSSearchToolGUI tool = new TWSSearchToolGUI(null, search, "parameters");
		editor.setSearchTool(tool);
		editor.setValue("JOB.PUB");
		// Caret position 3 falls between JOB and .PUB, which is where the reference goes.
		editor.ivInitFocus = 3;
		editor.propertyChange(new PropertyChangeEvent(tool, "SearchResult", null, search.getResultAt(0)));
		assertEquals("JOB^GRPX^.PUB", editor.getAsText());

		// A search result that is not a parameter is expected to leave the text unchanged.
		editor.propertyChange(new PropertyChangeEvent(tool, "SearchResult", null, "not a parameter"));
		assertEquals("JOB^GRPX^.PUB", editor.getAsText());
	}
}
