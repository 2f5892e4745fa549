package com.syrerio.console;

import static org.junit.Assert.*;

import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssJobStreamHeader;
import com.syrerio.jsc.views.JSEngineView;
import com.syrerio.jsc.views.JsBaseTableViewer;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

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
		File home = Files.createTempDirectory("twssubmit").toFile();
		home.deleteOnExit();
		System.setProperty("user.home", home.getPath());
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		String name = "SJ" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		JssJobStreamHeader stream = new JssJobStreamHeader();
		stream.setJSEngine(view.getEngine());
		stream.setName(name);
		stream.setWorkstation("CPU" + name);
		((EngineServices)view.getEngine().getServices()).saveJobStream(stream, new Vector(), new Vector(), true);

		select(view, "Job streams");
		final JsBaseTableViewer table = view.getOpenNavigator().getTableViewer();
		final int row = waitForRow(table, name);
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				JPopupMenu popup = table.popupAt(row);
				for (int i = 0; i < popup.getComponentCount(); i++)
					if ("Submit".equals(((JMenuItem)popup.getComponent(i)).getText()))
						((JMenuItem)popup.getComponent(i)).doClick();
			}
		});
		clickOk(SchedulingConsoleLauncherTest.waitFor("SubmitDialog"));
		clickOk(SchedulingConsoleLauncherTest.waitFor("ScheduledInstanceEditorDialog"));
		select(view, "Job stream instances");
		assertTrue("the plan lists the job stream", waitForRow(view.getOpenNavigator().getTableViewer(), name) >= 0);
	}

	private static void select(final JSEngineView view, final String kind) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				JList kinds = (JList)SchedulingConsoleLauncherTest.find(view, "kinds");
				for (int i = 0; i < kinds.getModel().getSize(); i++)
					if (kind.equals(kinds.getModel().getElementAt(i)))
						kinds.setSelectedIndex(i);
			}
		});
	}

	private static void clickOk(final Window w)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				PlanJobRouteTest.okButton(w).doClick();
			}
		});
	}

	private static int waitForRow(JsBaseTableViewer table, String name) throws Exception
	{
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end)
		{
			Thread.sleep(200);
			for (int i = 0; i < table.getTable().getRowCount(); i++)
				if (name.equals(String.valueOf(table.getTable().getValueAt(i, 0))))
					return i;
		}
		return -1;
	}
}
