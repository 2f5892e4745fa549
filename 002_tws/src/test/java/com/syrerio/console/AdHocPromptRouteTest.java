/*
 * Walks the console end to end as a user would: logs in, creates a job stream with one job, gives
 * the job an ad hoc and a predefined prompt on its Prompts page, saves, then opens the job stream
 * again from its popup and checks that both prompts come back in the order they were added. UI
 * changes run through invokeAndWait on the Swing thread, and the launcher test's helpers find
 * components, press buttons and wait for windows.
 */
package com.syrerio.console;

import static org.junit.Assert.*;
import static com.syrerio.console.SchedulingConsoleLauncherTest.field;
import static com.syrerio.console.SchedulingConsoleLauncherTest.find;
import static com.syrerio.console.SchedulingConsoleLauncherTest.press;

import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.tws.beans.AdHocPromptDependency;
import com.syrerio.jsc.tws.beans.PromptHeader;
import com.syrerio.jsc.tws.editors.JSJobStreamEditor;
import com.syrerio.jsc.tws.editors.PromptDependencyEditorDialog;
import com.syrerio.jsc.util.JSGenericPropertyTable;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A user gives a job of a new job stream an ad hoc and a predefined prompt: the job's Prompts page
 * shows a table per kind of prompt; a new ad hoc row with no text is not one of the job's prompts,
 * with its text it is; both are saved with the job stream and read back when it is opened.
 */
public class AdHocPromptRouteTest
{
	@Test
	public void adHocPromptIsCheckedSavedAndReadBack() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		SchedulingConsoleLauncherTest.open(view, "Job streams");
		press(view, "newButton");
		final Window editor = SchedulingConsoleLauncherTest.waitFor("JSJobStreamEditor");
		// A fresh name each run, for example 12345 in base 36 becomes JP9IX, so an earlier run's
		// job stream is not found in its place.
		final String name = "JP" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				field(editor, "Name").setText(name);
				field(editor, "Workstation").setText("CPU1");
				tab(editor, "Jobs");
			}
		});
		press(editor, "Add job");
		final Window job = SchedulingConsoleLauncherTest.waitFor("JSPropDialog");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				field(job, "Name").setText("JOB1");
				tab(job, "Prompts");
			}
		});
		// Gives the Prompts page time to build its tables before they are looked up.
		Thread.sleep(300);
		final PromptDependencyEditorDialog prompts = (PromptDependencyEditorDialog)find(job, PromptDependencyEditorDialog.class, null);
		assertNotNull("the Prompts page shows its tables", find(prompts, JSGenericPropertyTable.class, null));
		press(prompts, "Add");
		// Looked up after Add, once the new row is in the table.
		final JTable table = ((JSGenericPropertyTable)find(prompts, JSGenericPropertyTable.class, null)).getTableView().getTable();
		assertEquals("a new row to type the prompt in", 1, table.getRowCount());
		// A row with no text yet does not count as one of the job's prompts.
		assertTrue("an ad hoc prompt with no text is not kept", prompts.getDependencies().isEmpty());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				// Setting the cell on the Swing thread gives the row its text, which makes it a
				// dependency.
				table.setValueAt("Is the tape mounted?", 0, 0);
			}
		});
		assertEquals(1, prompts.getDependencies().size());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				tab(prompts, "Predefined prompt");
			}
		});
		press(prompts, "Add");
		// Looked up again after the tab switch, and the name is typed into the new row.
		final JTable predefined = ((JSGenericPropertyTable)find(prompts, JSGenericPropertyTable.class, null)).getTableView().getTable();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				predefined.setValueAt("TAPEPR", 0, 0);
			}
		});
		assertEquals("a predefined prompt by its name", 2, prompts.getDependencies().size());
		press(job, "OkButton");
		press(editor, "OkButton");
		// A negative row means the saved job stream is not listed.
		final int row = SchedulingConsoleLauncherTest.row(view, name);
		assertTrue("the job stream is listed", row >= 0);

		// Opening it again reads the job stream back from what was saved, not from the editor that
		// was just closed.
		SchedulingConsoleLauncherTest.popup(view, row, "Properties");
		JSJobStreamEditor again = (JSJobStreamEditor)SchedulingConsoleLauncherTest.waitFor("JSJobStreamEditor");
		Vector jobs = again.getModel().getJobs();
		assertEquals(1, jobs.size());
		Vector rules = ((JssAJob)jobs.elementAt(0)).getRuleDependencies();
		assertEquals("the prompts are read back", 2, rules.size());
		// The ad hoc prompt comes back first and the predefined one second, the order they were
		// added in.
		assertEquals("Is the tape mounted?", ((AdHocPromptDependency)rules.elementAt(0)).getPromptText());
		assertEquals("TAPEPR", ((PromptHeader)rules.elementAt(1)).getName());
		press(again, "Cancel");
	}

	/** Selects the tab of the title in the first tabbed pane that has it. */
	static void tab(Container c, String title)
	{
		// A depth-first search: each child is checked for a tabbed pane with the title, then
		// searched in turn if it is a container.
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof JTabbedPane && ((JTabbedPane)children[i]).indexOfTab(title) >= 0)
			{
				((JTabbedPane)children[i]).setSelectedIndex(((JTabbedPane)children[i]).indexOfTab(title));
				return;
			}
			if (children[i] instanceof Container)
				tab((Container)children[i], title);
		}
	}
}
