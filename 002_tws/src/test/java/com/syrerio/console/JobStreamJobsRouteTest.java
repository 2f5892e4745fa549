/*
 * One test saves a two-job stream with the launcher helpers and adds two plan instances of it. It
 * then opens the "Jobs" window from the popup on the instance's row and removes a job from it.
 * Cancellation is checked through the engine services rather than the window.
 */
package com.syrerio.console;

import static org.junit.Assert.*;

import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssJob;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Window;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * "Jobs" on a row of the plan's job streams lists the jobs that job stream brought into the plan
 * (not those of another submission of it); removing one cancels it in the plan.
 */
public class JobStreamJobsRouteTest
{
	@Test
	public void removingAJobOfAPlanJobStreamCancelsIt() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		EngineServices services = (EngineServices)view.getEngine().getServices();
		// Here the remainder is taken modulo 1000000, so the base-36 part can have up to four
		// characters; the jobs become name + "J1" and name + "J2".
		String name = "JJ" + Long.toString(System.nanoTime() % 1000000, 36).toUpperCase();
		Vector jobs = new Vector();
		for (int i = 1; i <= 2; i++)
		{
			JssJob job = new JssJob();
			job.setName(name + "J" + i);
			job.setWorkstation("CPU1");
			jobs.addElement(job);
		}
		SchedulingConsoleLauncherTest.saveJobStream(view, name, jobs);
		// Two instances of the same stream; the list size of 2 later shows that only one
		// instance's jobs are listed.
		SchedulingConsoleLauncherTest.addJobStreamInstance(view, name);
		SchedulingConsoleLauncherTest.addJobStreamInstance(view, name);

		SchedulingConsoleLauncherTest.open(view, "Job stream instances");
		// Refresh so the list also holds the instances just added.
		SchedulingConsoleLauncherTest.press(view, "refreshButton");
		final int row = SchedulingConsoleLauncherTest.row(view, name);
		assertTrue(row >= 0);
		SchedulingConsoleLauncherTest.popup(view, row, "Jobs");
		Window window = SchedulingConsoleLauncherTest.window("JobStreamInstanceJobs");
		final JList list = (JList)SchedulingConsoleLauncherTest.find(window, "jobs");
		assertEquals("the job stream brought both its jobs into the plan, the other submission its own", 2, list.getModel().getSize());
		// Index 1 is expected to be the second job, as the name check on the next line asserts.
		final JssJobInstance second = (JssJobInstance)list.getModel().getElementAt(1);
		assertEquals(name + "J2", second.getName());
		assertFalse(second.isCancelled());
		// Selection is made on the event thread and finished before removeJob is pressed.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				list.setSelectedIndex(1);
			}
		});
		SchedulingConsoleLauncherTest.press(window, "removeJob");

		// getJobInstance fills the given bean; the same bean is filled again for the other job, so
		// each check reads the latest fill.
		JssJobInstance inPlan = new JssJobInstance();
		services.getJobInstance(second.getId(), inPlan);
		assertTrue("the job removed is cancelled in the plan", inPlan.isCancelled());
		services.getJobInstance(((JssJobInstance)list.getModel().getElementAt(0)).getId(), inPlan);
		assertFalse("the other job is not", inPlan.isCancelled());
	}
}
