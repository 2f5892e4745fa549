package com.syrerio.console;

import static org.junit.Assert.*;

import com.syrerio.jsc.views.JSEngineView;

import java.util.Vector;

import org.junit.Test;

/**
 * "Submit" on a row of the job stream list opens the submit dialog, whose OK opens the properties
 * with their time restrictions; OK there puts the job stream into the plan's job stream list.
 */
public class SubmitJobStreamRouteTest
{
	@Test
	public void jobStreamIsSubmittedFromItsRow() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		String name = "SJ" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		SchedulingConsoleLauncherTest.saveJobStream(view, name, new Vector());

		SchedulingConsoleLauncherTest.submit(view, name);
		SchedulingConsoleLauncherTest.open(view, "Job stream instances");
		assertTrue("the plan lists the job stream", SchedulingConsoleLauncherTest.row(view, name) >= 0);
	}
}
