package com.syrerio.console;

import static org.junit.Assert.*;

import com.syrerio.jsc.beans.JssJob;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssFileResDep;
import com.syrerio.jsc.tws.extensions.JssJobStreamHeader;
import com.syrerio.jsc.views.JSEngineView;
import com.syrerio.jsc.views.JsBaseTableViewer;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A job stream whose job waits for a file is submitted from its row: the plan's file list then
 * shows the file with its workstation and qualifiers, once even when the job stream is submitted
 * again; the job stream reads the qualifiers back.
 */
public class FileInstanceRouteTest
{
	@Test
	public void submittedFileDependencyIsListedInThePlan() throws Exception
	{
		File home = Files.createTempDirectory("twsfile").toFile();
		home.deleteOnExit();
		System.setProperty("user.home", home.getPath());
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		String name = "FJ" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		JssJobStreamHeader stream = new JssJobStreamHeader();
		stream.setJSEngine(view.getEngine());
		stream.setName(name);
		stream.setWorkstation("CPU1");
		JssJob job = new JssJob();
		job.setJSEngine(view.getEngine());
		job.setName("JOB1");
		JssFileResDep file = new JssFileResDep();
		file.setWorkstation("FTA2");
		file.setFileName("/in/" + name + ".dat");
		file.setQualifiers("-f %p");
		Vector files = new Vector();
		files.addElement(file);
		job.setResourceDependencies(files);
		Vector jobs = new Vector();
		jobs.addElement(job);
		stream.setId(((EngineServices)view.getEngine().getServices()).saveJobStream(stream, jobs, new Vector(), true));
		Vector read = new Vector();
		((EngineServices)view.getEngine().getServices()).readJobStream(stream, read, new Vector());
		assertEquals("the qualifiers are read back", "-f %p",
				((JssFileResDep)((JssJob)read.elementAt(0)).getResourceDependencies().elementAt(0)).getQualifiers());

		submit(view, name);
		submit(view, name);
		SchedulingConsoleLauncherTest.open(view, "File instances");
		int row = SchedulingConsoleLauncherTest.row(view, "/in/" + name + ".dat");
		assertTrue("the plan lists the file", row >= 0);
		JTable table = view.getOpenNavigator().getTableViewer().getTable();
		assertEquals("on the workstation of the dependency", "FTA2", table.getValueAt(row, 1));
		assertEquals("with its qualifiers", "-f %p", table.getValueAt(row, 2));
		int times = 0;
		for (int i = 0; i < table.getRowCount(); i++)
			times += ("/in/" + name + ".dat").equals(table.getValueAt(i, 0)) ? 1 : 0;
		assertEquals("once", 1, times);
	}

	/** Submit on the job stream's row, OK on the submit dialog and on the properties. */
	private static void submit(JSEngineView view, String name) throws Exception
	{
		SchedulingConsoleLauncherTest.open(view, "Job streams");
		final JsBaseTableViewer table = view.getOpenNavigator().getTableViewer();
		final int row = SchedulingConsoleLauncherTest.row(view, name);
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				JPopupMenu popup = table.popupAt(row);
				for (int i = 0; i < popup.getComponentCount(); i++)
					if ("Submit".equals(((JMenuItem)popup.getComponent(i)).getText()))
						((JMenuItem)popup.getComponent(i)).doClick();
			}
		});
		ok(SchedulingConsoleLauncherTest.waitFor("SubmitDialog"));
		ok(SchedulingConsoleLauncherTest.waitFor("ScheduledInstanceEditorDialog"));
		Thread.sleep(500);
	}

	private static void ok(final java.awt.Window w)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				PlanJobRouteTest.okButton(w).doClick();
			}
		});
	}
}
