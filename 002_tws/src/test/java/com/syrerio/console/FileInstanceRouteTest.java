package com.syrerio.console;

import static org.junit.Assert.*;

import com.syrerio.jsc.beans.JssJob;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssFileResDep;
import com.syrerio.jsc.tws.extensions.JssJobStreamHeader;
import com.syrerio.jsc.views.JSEngineView;

import java.util.Vector;

import javax.swing.JTable;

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
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		String name = "FJ" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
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
		JssJobStreamHeader stream = SchedulingConsoleLauncherTest.saveJobStream(view, name, jobs);
		Vector read = new Vector();
		((EngineServices)view.getEngine().getServices()).readJobStream(stream, read, new Vector());
		assertEquals("the qualifiers are read back", "-f %p",
				((JssFileResDep)((JssJob)read.elementAt(0)).getResourceDependencies().elementAt(0)).getQualifiers());

		SchedulingConsoleLauncherTest.submit(view, name);
		SchedulingConsoleLauncherTest.submit(view, name);
		SchedulingConsoleLauncherTest.open(view, "File instances");
		int row = SchedulingConsoleLauncherTest.row(view, "/in/" + name + ".dat");
		assertTrue("the plan lists the file", row >= 0);
		JTable table = SchedulingConsoleLauncherTest.table(view).getTable();
		assertEquals("on the workstation of the dependency", "FTA2", table.getValueAt(row, 1));
		assertEquals("with its qualifiers", "-f %p", table.getValueAt(row, 2));
		int times = 0;
		for (int i = 0; i < table.getRowCount(); i++)
			times += ("/in/" + name + ".dat").equals(table.getValueAt(i, 0)) ? 1 : 0;
		assertEquals("once", 1, times);
	}
}
