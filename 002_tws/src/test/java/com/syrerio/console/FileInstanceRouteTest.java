/*
 * Two end-to-end tests, each starting and logging into the console through
 * SchedulingConsoleLauncherTest and working it as a user would. The first builds the job stream as
 * beans and saves it with a helper, skipping the editor. It then checks the result three ways:
 * through the engine services' read-back, through the plan's file table and through a plan query
 * filtered by job stream name. The second works the job stream and job editors on the event thread
 * and reads the refusal from the option pane of the dialog that follows.
 */
package com.syrerio.console;

import static org.junit.Assert.*;

import com.syrerio.jsc.beans.JssJob;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JSResourceDependencyEditor;
import com.syrerio.jsc.tws.extensions.JssFileResDep;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.tws.extensions.JssJobInstanceFilter;
import com.syrerio.jsc.tws.extensions.JssJobStreamHeader;
import com.syrerio.jsc.util.IconTableCellRenderer;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Window;
import java.io.File;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A job stream whose job waits for a file is submitted from its row: the plan's file list then
 * shows the file with its workstation, qualifiers and whether it exists, once even when the job
 * stream is submitted again; the job stream reads the qualifiers back, the plan's job carries the
 * file. A file row with no file is refused with its own message.
 */
public class FileInstanceRouteTest
{
	@Test
	public void submittedFileDependencyIsListedInThePlan() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		// "FJ" plus the base-36 form of a nanoTime remainder of 0 to 99999, at most four
		// characters (99999 gives "255R"), so the name differs between runs.
		String name = "FJ" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		// A real temporary file, so the plan's existence column can show "Yes" at the end;
		// deleteOnExit removes it when the JVM stops.
		File there = File.createTempFile(name, ".dat");
		there.deleteOnExit();
		JssJob job = new JssJob();
		job.setJSEngine(view.getEngine());
		job.setName("JOB1");
		JssFileResDep file = new JssFileResDep();
		file.setWorkstation("FTA2");
		file.setFileName(there.getPath());
		// The same workstation and qualifiers are asserted later in the plan table's columns 1 and
		// 2, so they must stay in step with those checks.
		file.setQualifiers("-f %p");
		Vector files = new Vector();
		files.addElement(file);
		job.setResourceDependencies(files);
		Vector jobs = new Vector();
		jobs.addElement(job);
		// The returned header is what readJobStream needs to load the stored jobs back.
		JssJobStreamHeader stream = SchedulingConsoleLauncherTest.saveJobStream(view, name, jobs);
		// readJobStream fills this vector with the stored jobs; the second vector it is given is
		// not checked here.
		Vector read = new Vector();
		((EngineServices)view.getEngine().getServices()).readJobStream(stream, read, new Vector());
		assertEquals("the qualifiers are read back", "-f %p",
				((JssFileResDep)((JssJob)read.elementAt(0)).getResourceDependencies().elementAt(0)).getQualifiers());

		// Submitting twice puts the same file dependency into the plan twice; the count over
		// column 0 below must still come to one.
		SchedulingConsoleLauncherTest.submit(view, name);
		SchedulingConsoleLauncherTest.submit(view, name);
		SchedulingConsoleLauncherTest.open(view, "File instances");
		// row gives the view's row showing the path, negative when none does.
		int row = SchedulingConsoleLauncherTest.row(view, there.getPath());
		assertTrue("the plan lists the file", row >= 0);
		JTable table = SchedulingConsoleLauncherTest.table(view).getTable();
		assertEquals("on the workstation of the dependency", "FTA2", table.getValueAt(row, 1));
		assertEquals("with its qualifiers", "-f %p", table.getValueAt(row, 2));
		int times = 0;
		// Counts exact matches of the path in column 0 across every row, not only the one found
		// above.
		for (int i = 0; i < table.getRowCount(); i++)
			times += there.getPath().equals(table.getValueAt(i, 0)) ? 1 : 0;
		assertEquals("once", 1, times);
		// toString makes the cell comparable as text, since the cell itself is drawn by the icon
		// renderer checked next.
		assertEquals("the file is there", "Yes", table.getValueAt(row, 3).toString());
		assertTrue("drawn by its icon renderer", table.getColumnModel().getColumn(3).getCellRenderer() instanceof IconTableCellRenderer);

		// Filtering by the job stream name limits planJobs to this run's jobs, and element 0 is
		// taken as the one to check.
		JssJobInstanceFilter filter = new JssJobInstanceFilter();
		filter.setJobStreamNameCriteria(name);
		JssJobInstance planned = (JssJobInstance)SchedulingConsoleLauncherTest.planJobs(view, filter).elementAt(0);
		assertEquals("the plan's job waits for the file", there.getPath(),
				((JssFileResDep)planned.getResourceDependencies().elementAt(0)).getFileName());
	}

	@Test
	public void fileRowWithNoFileIsRefused() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		SchedulingConsoleLauncherTest.open(view, "Job streams");
		SchedulingConsoleLauncherTest.press(view, "newButton");
		final Window editor = SchedulingConsoleLauncherTest.waitFor("JSJobStreamEditor");
		// Tab switches and field edits run on the event thread through invokeAndWait, so they are
		// finished before the next press.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				AdHocPromptRouteTest.tab(editor, "Jobs");
			}
		});
		SchedulingConsoleLauncherTest.press(editor, "Add job");
		final Window job = SchedulingConsoleLauncherTest.waitFor("JSPropDialog");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				SchedulingConsoleLauncherTest.field(job, "Name").setText("JOB1");
				AdHocPromptRouteTest.tab(job, "Files");
			}
		});
		// A short pause after switching to the Files tab, before the dependency editor on it is
		// looked up.
		Thread.sleep(300);
		// Add creates a file row with no file name, which OK on the job dialog then refuses.
		SchedulingConsoleLauncherTest.press((JSResourceDependencyEditor)SchedulingConsoleLauncherTest.find(job, JSResourceDependencyEditor.class, null), "Add");
		SchedulingConsoleLauncherTest.press(job, "OkButton");
		Window message = SchedulingConsoleLauncherTest.waitFor("JDialog");
		// getMessage returns an Object, so String.valueOf turns it into text and gives "null"
		// rather than throwing if it is unset.
		String text = String.valueOf(((JOptionPane)SchedulingConsoleLauncherTest.find(message, JOptionPane.class, null)).getMessage());
		// The windows are disposed before the assertion, so a failing check does not leave them
		// open for the tests that follow.
		message.dispose();
		job.dispose();
		editor.dispose();
		assertTrue(text, text.startsWith("GJS2019E"));
	}
}
