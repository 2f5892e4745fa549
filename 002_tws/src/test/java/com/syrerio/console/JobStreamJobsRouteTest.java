package com.syrerio.console;

import static org.junit.Assert.*;

import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssJob;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.tws.extensions.JssJobStreamHeader;
import com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Window;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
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
		SchedulingConsoleLauncherTest.tempHome();
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		EngineServices services = (EngineServices)view.getEngine().getServices();
		String name = "JJ" + Long.toString(System.nanoTime() % 1000000, 36).toUpperCase();
		JssJobStreamHeader definition = new JssJobStreamHeader();
		definition.setJSEngine(view.getEngine());
		definition.setName(name);
		definition.setWorkstation("CPU1");
		Vector jobs = new Vector();
		for (int i = 1; i <= 2; i++)
		{
			JssJob job = new JssJob();
			job.setName(name + "J" + i);
			job.setWorkstation("CPU1");
			jobs.addElement(job);
		}
		services.saveJobStream(definition, jobs, new Vector(), true);
		JssJobStreamInstanceHeader stream = new JssJobStreamInstanceHeader();
		stream.setJSEngine(view.getEngine());
		stream.setName(name);
		stream.setJSWorkstationName("CPU1");
		services.addJobStreamInstance(stream);
		JssJobStreamInstanceHeader again = new JssJobStreamInstanceHeader();
		again.setJSEngine(view.getEngine());
		again.setName(name);
		again.setJSWorkstationName("CPU1");
		services.addJobStreamInstance(again);

		SchedulingConsoleLauncherTest.open(view, "Job stream instances");
		SchedulingConsoleLauncherTest.press(view, "refreshButton");
		final int row = SchedulingConsoleLauncherTest.row(view, name);
		assertTrue(row >= 0);
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				JPopupMenu popup = view.getOpenNavigator().getTableViewer().popupAt(row);
				for (int i = 0; i < popup.getComponentCount(); i++)
					if ("Jobs".equals(((JMenuItem)popup.getComponent(i)).getText()))
						((JMenuItem)popup.getComponent(i)).doClick();
			}
		});
		Window window = SchedulingConsoleLauncherTest.window("JobStreamInstanceJobs");
		final JList list = (JList)SchedulingConsoleLauncherTest.find(window, "jobs");
		assertEquals("the job stream brought both its jobs into the plan, the other submission its own", 2, list.getModel().getSize());
		final JssJobInstance second = (JssJobInstance)list.getModel().getElementAt(1);
		assertEquals(name + "J2", second.getName());
		assertFalse(second.isCancelled());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				list.setSelectedIndex(1);
			}
		});
		SchedulingConsoleLauncherTest.press(window, "removeJob");

		JssJobInstance inPlan = new JssJobInstance();
		services.getJobInstance(second.getId(), inPlan);
		assertTrue("the job removed is cancelled in the plan", inPlan.isCancelled());
		services.getJobInstance(((JssJobInstance)list.getModel().getElementAt(0)).getId(), inPlan);
		assertFalse("the other job is not", inPlan.isCancelled());
	}
}
