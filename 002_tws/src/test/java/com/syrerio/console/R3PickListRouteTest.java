package com.syrerio.console;

import static org.junit.Assert.*;
import static com.syrerio.console.SchedulingConsoleLauncherTest.field;
import static com.syrerio.console.SchedulingConsoleLauncherTest.find;
import static com.syrerio.console.SchedulingConsoleLauncherTest.open;
import static com.syrerio.console.SchedulingConsoleLauncherTest.press;
import static com.syrerio.console.SchedulingConsoleLauncherTest.row;
import static com.syrerio.console.SchedulingConsoleLauncherTest.waitFor;
import static com.syrerio.console.SchedulingConsoleLauncherTest.window;

import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.tws.beans.R3Step;
import com.syrerio.jsc.tws.beans.VariantSearchEngine;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.tws.util.R3BatchOutputBuffer;
import com.syrerio.jsc.tws.util.R3BatchSession;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A user makes an extended agent workstation with the r3batch access method, and on it an R/3
 * job definition: the workstation is chosen from the search, and the task page's pick list
 * lists the R/3 jobs that the agent holds (one defined through the console's R/3 connection);
 * choosing one fills the job name and id, which the saved definition keeps. The variant that a
 * step of that R/3 job names is then found by the variant search of the step's program.
 */
public class R3PickListRouteTest
{
	@Test
	public void pickListFillsTheR3Job() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		// nanoTime % 10000 is at most 9999, which is "7PR" in base 36, so the name is at most six
		// characters.
		final String cpu = "SAP" + Long.toString(System.nanoTime() % 10000, 36).toUpperCase();
		open(view, "Workstations");
		press(view, "newButton");
		final Window ws = window("JssWorkstationHeader");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((JComboBox)((JLabel)find(ws, JLabel.class, "Type")).getLabelFor()).setSelectedItem("Extended agent");
				((JComboBox)((JLabel)find(ws, JLabel.class, "OS type")).getLabelFor()).setSelectedItem("Other");
				field(ws, "Workstation name").setText(cpu);
				field(ws, "Access method").setText("r3batch");
				field(ws, "Host").setText("MASTER");
				field(ws, "Node name").setText("sap1");
				field(ws, "TCP port").setText("31111");
				field(ws, "SSL port").setText("31113");
			}
		});
		press(ws, "OkButton");
		assertTrue("the agent is listed", row(view, cpu) >= 0);

		// an R/3 job defined on the agent through the console's connection
		R3BATCH task = new R3BATCH();
		task.setCpuName(cpu);
		task.setEngine(view.getEngine());
		R3BatchOutputBuffer request = R3BatchOutputBuffer.createBuffer(task);
		task.makeLogonInfo(request);
		R3BATCH.appendStructure(request, "jobhead", new String[] { "NIGHTLY RUN", "", "A" });
		BufferedReader answer = R3BatchSession.sendDataWithResponse(request, 14);
		StringBuffer text = new StringBuffer();
		// The lines are joined without separators, so the marker can be searched for across the
		// whole answer.
		for (String line = answer.readLine(); line != null; line = answer.readLine())
			text.append(line);
		int at = text.indexOf("%jobid ");
		assertTrue(text.toString(), at != -1);
		// Takes the 8 characters that start 11 after the start of the marker, matching the
		// 8-character id checked in the other test.
		final String jobId = text.substring(at + 11, at + 19);

		final String name = "R3" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		final Window editor = newR3JobDefinition(view, name, cpu);
		choose(editor, "R/3 job name", "NIGHTLY RUN");
		assertEquals("NIGHTLY RUN", field(editor, "R/3 job name").getText());
		assertEquals(jobId, field(editor, "R/3 job ID").getText());
		press(editor, "OkButton");
		assertFalse("saved and closed", editor.isShowing());

		// The name holds a blank, so it is saved in quotes.
		assertEquals("-job \"NIGHTLY RUN\" -i " + jobId, SchedulingConsoleLauncherTest.savedJobDefinition(name).getTask().getTaskString());

		// a step of the R/3 job names a variant of its program: the variant search finds it
		R3Step step = new R3Step();
		step.setR3TaskBean(task);
		step.setJobName("RSPARAM");
		step.setVarParam("MONTHEND");
		request = R3BatchOutputBuffer.createBuffer(task);
		task.makeLogonInfo(request);
		// The job header now carries the id, so the step is added to that existing job.
		R3BATCH.appendStructure(request, "jobhead", new String[] { "NIGHTLY RUN", jobId, "A" });
		step.makeAprog(request, new Integer(1));
		// Only the sending matters here, so the answer is closed unread.
		R3BatchSession.sendDataWithResponse(request, 15).close();
		VariantSearchEngine variants = new VariantSearchEngine();
		variants.setJSEngine(view.getEngine());
		variants.setCpuName(cpu);
		variants.setViewStep(step);
		// An empty search text lists every variant. The job's one step names exactly one variant.
		variants.engineSearch("", task);
		assertEquals(1, variants.getRowCount());
		assertEquals("MONTHEND", variants.getResultAt(0));
	}

	@Test
	public void aVariantSearchThatCannotConnectIsRefused() throws Exception
	{
		R3Step step = new R3Step();
		step.setJobName("RSPARAM");
		VariantSearchEngine variants = new VariantSearchEngine();
		variants.setViewStep(step);
		try
		{
			// With no task there is no connection, so the search must throw an error whose message
			// starts with GJS2031E.
			variants.engineSearch("", null);
			fail("a search without connection gave results");
		}
		catch (JSException e)
		{
			assertTrue(e.getMessage(), e.getMessage().startsWith("GJS2031E"));
		}
	}

	/** "New" on the job definitions: an SAP R/3 job of the name on the workstation taken from its search, on the task page. */
	static Window newR3JobDefinition(JSEngineView view, final String name, String workstation) throws Exception
	{
		open(view, "Job definitions");
		press(view, "newButton");
		final Window chooser = waitFor("JSJobDefFrame");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((JList)find(chooser, JList.class, null)).setSelectedValue("SAP R/3 job", false);
			}
		});
		press(chooser, "OkButton");
		final Window editor = waitFor("JSJobDefEditor");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				field(editor, "Job name").setText(name);
				field(editor, "Login").setText("operator");
			}
		});
		choose(editor, "Workstation", workstation);
		assertEquals("the workstation found is taken", workstation, field(editor, "Workstation").getText());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((JTabbedPane)find(editor, JTabbedPane.class, null)).setSelectedIndex(1);
			}
		});
		return editor;
	}

	/** Opens the search of the field that the label names, finds and takes the row showing the value. */
	private static void choose(Window editor, String label, final String value) throws Exception
	{
		// The "..." button is found inside the field that the label points to.
		press((Container)((JLabel)find(editor, JLabel.class, label)).getLabelFor(), "...");
		final Window search = waitFor("JDialog");
		press(search, "Find");
		final JTable table = (JTable)find(search, JTable.class, null);
		// Polls every 200 ms for up to 15 s until the search fills the table. Column 0 is matched.
		long end = System.currentTimeMillis() + 15000;
		int row = -1;
		while (row == -1 && System.currentTimeMillis() < end)
		{
			Thread.sleep(200);
			// The loop does not stop at a match, so when the value occurs more than once the last
			// matching row is taken.
			for (int i = 0; i < table.getRowCount(); i++)
				if (value.equals(table.getValueAt(i, 0)))
					row = i;
		}
		assertTrue(value + " is listed", row != -1);
		final int r = row;
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				table.setRowSelectionInterval(r, r);
			}
		});
		press(search, "OK");
	}
}
