package com.syrerio.jsc.tws.editors;

import static org.junit.Assert.assertEquals;

import com.syrerio.Maestro.Parm;
import com.syrerio.jsc.tws.beans.ParmSearchEngine;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;

import java.beans.PropertyChangeEvent;

import org.junit.Test;

/**
 * A parameter picked in the search of an MPE job file goes into the file name as a parameter
 * reference, at the place the caret was.
 */
public class JobFileParameterTest {

	@Test
	public void aPickedParameterIsReferencedAtTheCaret() {
		MPEJobFileEditor editor = new MPEJobFileEditor();
		TWSSearchToolGUI tool = new TWSSearchToolGUI(null, new ParmSearchEngine(), "parameters");
		editor.setSearchTool(tool);
		editor.setValue("JOB.PUB");
		editor.ivInitFocus = 3;
		Parm parm = new Parm();
		parm.name = "GRP";
		editor.propertyChange(new PropertyChangeEvent(tool, "SearchResult", null, parm));
		assertEquals("JOB^GRP^.PUB", editor.getAsText());

		editor.propertyChange(new PropertyChangeEvent(tool, "SearchResult", null, "not a parameter"));
		assertEquals("JOB^GRP^.PUB", editor.getAsText());
	}
}
