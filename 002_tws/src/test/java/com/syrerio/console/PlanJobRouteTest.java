package com.syrerio.console;

import static org.junit.Assert.*;

import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.tws.extensions.JssJobInstanceFilter;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Container;
import java.awt.Window;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * An ad hoc job chosen in the submit dialog that "New" on the plan's jobs opens, and submitted from
 * its properties, is listed there under its name with its login, and
 * "Cancel" in its popup shows it cancelled.
 */
public class PlanJobRouteTest
{
	/**
	 * The job name is unique per run, so the row lookup and the name filter in planJob each find
	 * only this job.
	 */
	@Test
	public void submittedJobIsListedAndCancelledFromItsPopup() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		SchedulingConsoleLauncherTest.open(view, "Job instances");
		SchedulingConsoleLauncherTest.press(view, "newButton");
		final Window submit = SchedulingConsoleLauncherTest.waitFor("SubmitDialog");
		// nanoTime % 100000 is at most 99999, which is "255R" in base 36, so the name is "AH" plus
		// at most four characters.
		final String name = "AH" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				// Each pair is a field's label and its text. The workstation name is "CPU" plus
				// the job name.
				String[][] fields = { { "JobName.LABEL", name }, { "Workstation.LABEL", "CPU" + name }, { "Logon", "op" },
						{ "Command", "ls" } };
				for (int i = 0; i < fields.length; i++)
					((JTextField)SchedulingConsoleLauncherTest.find(submit, fields[i][0])).setText(fields[i][1]);
			}
		});
		// The click runs later on the event thread. The editor that follows is awaited below.
		pressOk(submit);
		final Window editor = SchedulingConsoleLauncherTest.waitFor("ScheduledInstanceEditorDialog");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				// the start's date time, ticked on the Time Restrictions page
				AdHocPromptRouteTest.tab(editor, "Time Restrictions");
				Container start = (Container)((JSGenericCustomizer)SchedulingConsoleLauncherTest.find(editor, JSGenericCustomizer.class, null))
						.getEditorByProperty("StartTime");
				((AbstractButton)SchedulingConsoleLauncherTest.find(start, javax.swing.JCheckBox.class, "Date and time")).doClick();
			}
		});
		// Pauses for the milliseconds in the system property shot.wait. When it is unset the value
		// is 0, so there is no pause.
		Thread.sleep(Long.getLong("shot.wait", 0));
		pressOk(editor);

		final int row = SchedulingConsoleLauncherTest.row(view, name);
		assertTrue("the submitted job is listed by name", row >= 0);
		JssJobInstance planned = planJob(view, name);
		assertEquals("the plan keeps the login", "op", planned.getUser());
		assertTrue("the plan keeps the start", planned.getTimeRestriction().getStartTime() > 0);
		SchedulingConsoleLauncherTest.popup(view, row, "Cancel");
		// Polls every 200 ms for up to 15 s until the cancel reaches the plan. The assertion after
		// the loop reads the plan once more.
		for (long end = System.currentTimeMillis() + 15000; !planJob(view, name).isCancelled() && System.currentTimeMillis() < end;)
			Thread.sleep(200);
		assertTrue("the plan has the job cancelled", planJob(view, name).isCancelled());
		Thread.sleep(Long.getLong("shot.wait", 0));
	}

	/** The window's OK button. */
	static AbstractButton okButton(Container c)
	{
		for (int i = 0; i < c.getComponentCount(); i++)
		{
			if (c.getComponent(i) instanceof AbstractButton && "Ok".equals(((AbstractButton)c.getComponent(i)).getActionCommand()))
				return (AbstractButton)c.getComponent(i);
			if (c.getComponent(i) instanceof Container && okButton((Container)c.getComponent(i)) != null)
				return okButton((Container)c.getComponent(i));
		}
		return null;
	}

	/** Clicks the window's OK button later on the event thread, as a window may follow. */
	static void pressOk(final Window w)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				okButton(w).doClick();
			}
		});
	}

	/** The one job of the name in the engine's plan. */
	private static JssJobInstance planJob(JSEngineView view, String name) throws Exception
	{
		JssJobInstanceFilter filter = new JssJobInstanceFilter();
		filter.setJobNameCriteria(name);
		Vector found = SchedulingConsoleLauncherTest.planJobs(view, filter);
		assertEquals(1, found.size());
		return (JssJobInstance)found.elementAt(0);
	}
}
