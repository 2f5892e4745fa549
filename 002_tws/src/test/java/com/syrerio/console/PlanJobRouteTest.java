package com.syrerio.console;

import static org.junit.Assert.*;

import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.views.JSEngineView;
import com.syrerio.jsc.views.JsBaseTableViewer;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * An ad hoc job chosen in the submit dialog that "New" on the plan's jobs opens, and submitted from
 * its properties, is listed there under its name with its login, and
 * "Cancel" in its popup shows it cancelled.
 */
public class PlanJobRouteTest
{
	@Test
	public void submittedJobIsListedAndCancelledFromItsPopup() throws Exception
	{
		File home = Files.createTempDirectory("twsplan").toFile();
		home.deleteOnExit();
		System.setProperty("user.home", home.getPath());
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		final JList kinds = (JList)SchedulingConsoleLauncherTest.find(view, "kinds");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				ListModel names = kinds.getModel();
				for (int i = 0; i < names.getSize(); i++)
					if ("Job instances".equals(names.getElementAt(i)))
						kinds.setSelectedIndex(i);
			}
		});
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				((AbstractButton)SchedulingConsoleLauncherTest.find(view, "newButton")).doClick();
			}
		});
		final Window submit = SchedulingConsoleLauncherTest.waitFor("SubmitDialog");
		final String name = "AH" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				String[][] fields = { { "JobName.LABEL", name }, { "Workstation.LABEL", "CPU" + name }, { "Logon", "op" },
						{ "Command", "ls" } };
				for (int i = 0; i < fields.length; i++)
					((JTextField)SchedulingConsoleLauncherTest.find(submit, fields[i][0])).setText(fields[i][1]);
			}
		});
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				okButton(submit).doClick();
			}
		});
		final Window editor = SchedulingConsoleLauncherTest.waitFor("ScheduledInstanceEditorDialog");
		Thread.sleep(Long.getLong("shot.wait", 0));
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				okButton(editor).doClick();
			}
		});

		final JsBaseTableViewer table = view.getOpenNavigator().getTableViewer();
		final int row = waitForRow(table, name, false);
		assertTrue("the submitted job is listed by name", row >= 0);
		assertEquals("the plan keeps the login", "op", ((JssJobInstance)table.getObjectAt(row)).getUser());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				JPopupMenu popup = table.popupAt(row);
				for (int i = 0; i < popup.getComponentCount(); i++)
					if ("Cancel".equals(((JMenuItem)popup.getComponent(i)).getText()))
						((JMenuItem)popup.getComponent(i)).doClick();
			}
		});
		assertTrue("the list shows the job cancelled", waitForRow(table, name, true) >= 0);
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

	/** The row of the job of the name (cancelled, if asked), once the list shows it; else -1. */
	private static int waitForRow(JsBaseTableViewer table, String name, boolean cancelled) throws Exception
	{
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end)
		{
			Thread.sleep(200);
			for (int i = 0; i < table.getTable().getRowCount(); i++)
				if (name.equals(String.valueOf(table.getTable().getValueAt(i, 0)))
						&& (!cancelled || ((JssJobInstance)table.getObjectAt(i)).isCancelled()))
					return i;
		}
		return -1;
	}
}
