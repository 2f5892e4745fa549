package com.syrerio.console;

import static org.junit.Assert.*;

import com.syrerio.jsc.tws.SchedulingConsoleLauncher;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssWorkstationInstanceFilter;
import com.syrerio.jsc.tws.extensions.JssWorkstationInstanceHeader;
import com.syrerio.jsc.views.JSEngineView;
import com.syrerio.jsc.views.JsBaseTableViewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A user makes a workstation from the scheduling console's start: "New" on the workstation list
 * opens its properties window, where OK with no name is refused and keeps the window; with a name
 * it is saved and listed, then listed in the plan, where Unlink from its menu unlinks it.
 */
public class WorkstationRouteTest
{
	@BeforeClass
	public static void tempHome() throws Exception
	{
		File home = Files.createTempDirectory("twsws").toFile();
		home.deleteOnExit();
		System.setProperty("user.home", home.getPath());
	}

	@Test
	public void workstationIsSavedListedInThePlanAndUnlinked() throws Exception
	{
		final SchedulingConsoleLauncher launcher = new SchedulingConsoleLauncher();
		Thread start = new Thread(new Runnable() {
			public void run()
			{
				launcher.loadConsole();
			}
		});
		start.start();
		SchedulingConsoleLauncherTest.click(SchedulingConsoleLauncherTest.fill("operator"), "okButton");
		start.join(30000);
		final JSEngineView view = (JSEngineView)launcher.getConsole().contextServices().getInstanceOf(JSEngineView.class);
		open(view, "Workstations");
		press(view, "newButton");
		final Window editor = window("JssWorkstationHeader");
		press(editor, "OkButton");
		press(SchedulingConsoleLauncherTest.waitFor("JSMessageDialog"), "OK");
		assertTrue("the window without a name stays open", editor.isShowing());

		final String name = "WS" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				Component field = ((JLabel)find(editor, JLabel.class, "Workstation name")).getLabelFor();
				((JTextComponent)(field instanceof JTextComponent ? field : find((Container)field, JTextComponent.class, null))).setText(name);
			}
		});
		press(editor, "OkButton");
		assertTrue("the saved workstation is listed", row(view, name) >= 0);

		open(view, "Workstation Instances");
		final int row = row(view, name);
		assertTrue("the plan has the workstation", row >= 0);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				JPopupMenu popup = view.getOpenNavigator().getTableViewer().popupAt(row);
				for (int i = 0; i < popup.getComponentCount(); i++)
					if ("Unlink".equals(((JMenuItem)popup.getComponent(i)).getText()))
						((JMenuItem)popup.getComponent(i)).doClick();
			}
		});
		JssWorkstationInstanceFilter filter = new JssWorkstationInstanceFilter();
		filter.setWorkstationNameFilter(name);
		Vector found = new Vector();
		((EngineServices)view.getEngine().getServices()).listResourceInstancesForWS(filter, "CPU", found);
		assertEquals(1, found.size());
		assertFalse("the plan's workstation is unlinked", ((JssWorkstationInstanceHeader)found.elementAt(0)).isLinked());
	}

	private static void open(final JSEngineView view, final String kind) throws Exception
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

	/** The row of the open list that shows the name, waiting for the list; -1 if none. */
	private static int row(JSEngineView view, String name) throws Exception
	{
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end)
		{
			Thread.sleep(200);
			JsBaseTableViewer table = view.getOpenNavigator().getTableViewer();
			for (int i = 0; i < table.getTable().getRowCount(); i++)
				if (name.equals(String.valueOf(table.getTable().getValueAt(i, 0))))
					return i;
		}
		return -1;
	}

	private static Window window(String name) throws Exception
	{
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end)
		{
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++)
				if (windows[i].isShowing() && name.equals(windows[i].getName()))
					return windows[i];
			Thread.sleep(100);
		}
		fail("no window " + name);
		return null;
	}

	/** Presses the button named (or showing the text) later on the event thread, as a modal message may follow. */
	private static void press(Container c, String name) throws Exception
	{
		final AbstractButton button = (AbstractButton)find(c, AbstractButton.class, name);
		assertNotNull(name, button);
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				button.doClick();
			}
		});
		Thread.sleep(300);
	}

	/** The first showing component of the type whose name or text is the given one (any, if null). */
	private static Component find(Container c, Class type, String name)
	{
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			Component k = children[i];
			String text = k instanceof AbstractButton ? ((AbstractButton)k).getText() : k instanceof JLabel ? ((JLabel)k).getText() : null;
			if (type.isInstance(k) && k.isShowing() && (name == null || name.equals(k.getName()) || name.equals(text)))
				return k;
			if (k instanceof Container)
			{
				Component found = find((Container)k, type, name);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
