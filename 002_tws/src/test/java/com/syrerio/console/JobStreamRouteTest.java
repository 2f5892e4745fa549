/*
 * One long test works the job stream editor on the event thread across three tabs: index 0 for the
 * fields, index 1 for run cycles and index 2 for internetwork dependencies. It checks the save
 * three ways: by the list row, by a JStreamSearchEngine query and by reopening the editor from the
 * row's popup. New windows are awaited with waitFor; lists filled after a tab switch are waited
 * for with short sleeps or polling. The editable helper picks the dependency text field that can
 * actually be typed in.
 */
package com.syrerio.console;

import static org.junit.Assert.*;
import static com.syrerio.console.SchedulingConsoleLauncherTest.press;
import static com.syrerio.console.SchedulingConsoleLauncherTest.text;
import static com.syrerio.console.SchedulingConsoleLauncherTest.field;
import static com.syrerio.console.SchedulingConsoleLauncherTest.find;

import com.syrerio.jsc.tws.beans.Monthly;
import com.syrerio.jsc.tws.extensions.JssJStreamFilter;
import com.syrerio.jsc.tws.extensions.search.JStreamSearchEngine;
import com.syrerio.jsc.util.widgets.WarningArea;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Date;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * A user makes a job stream from the scheduling console's start: "New" on the job stream list
 * opens the job stream editor, whose calendar has no required mark while the default is used; OK
 * with no name shows the error and keeps it open; with a name, a workstation, a run cycle of one
 * day and an internetwork dependency it is saved and listed, the job stream search shows its
 * workstation, and Properties on its row reads it back; a double-click opens the dependency.
 */
public class JobStreamRouteTest
{
	@Test
	public void jobStreamIsCheckedSavedListedAndReadBack() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		SchedulingConsoleLauncherTest.open(view, "Job streams");
		press(view, "newButton");
		final Window editor = SchedulingConsoleLauncherTest.waitFor("JSJobStreamEditor");
		// The label found by its text points through labelFor to a container holding a
		// WarningArea; a single space there means no required mark is shown.
		JLabel calendar = (JLabel)find(editor, JLabel.class, "Calendar");
		assertEquals("no required mark on the calendar of the default", " ",
				((JLabel)find((Container)calendar.getLabelFor(), WarningArea.class, null)).getText());

		press(editor, "OkButton");
		Window message = SchedulingConsoleLauncherTest.waitFor("JSMessageDialog");
		assertTrue("the empty name is told", text(message).contains("GJS2034E"));
		press(message, "OK");
		assertTrue("the editor stays open", editor.isShowing());

		final String name = "JS" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				// After the name and workstation, tab 1 is selected, the tab where "Add run cycle"
				// is then pressed.
				field(editor, "Name").setText(name);
				field(editor, "Workstation").setText("RTCPU");
				((JTabbedPane)find(editor, JTabbedPane.class, null)).setSelectedIndex(1);
			}
		});
		press(editor, "Add run cycle");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				// One day, today, is enough for the run cycle; the read-back later expects exactly
				// one selected day.
				Vector days = new Vector();
				days.addElement(new Date());
				((Monthly)find(editor, Monthly.class, null)).setSelectedDays(days);
			}
		});
		// Tab 2 has to be showing before "Internetwork dependencies" can be pressed.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((JTabbedPane)find(editor, JTabbedPane.class, null)).setSelectedIndex(2);
			}
		});
		press(editor, "Internetwork dependencies");
		final Window inet = SchedulingConsoleLauncherTest.waitFor("JSPropDialog");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				// editable skips fields that are disabled or not editable and returns the first
				// one that can take typing.
				editable(inet).setText("CPU2#JS2.JOB3");
			}
		});
		press(inet, "OkButton");
		press(editor, "OkButton");
		int row = SchedulingConsoleLauncherTest.row(view, name);
		assertTrue("the saved job stream is listed", row >= 0);
		assertFalse(editor.isShowing());
		// A separate search engine bound to the same engine; findColumn finds the column by its
		// heading, and row 0 is the first match for the name.
		JStreamSearchEngine search = new JStreamSearchEngine();
		search.setJSEngine(view.getEngine());
		search.engineSearch(name, new JssJStreamFilter());
		assertEquals("the search shows the workstation in its column", "RTCPU",
				search.getValueAt(0, search.findColumn("Workstation")));

		SchedulingConsoleLauncherTest.popup(view, row, "Properties");
		final Window again = SchedulingConsoleLauncherTest.waitFor("JSJobStreamEditor");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				assertEquals(name, field(again, "Name").getText());
				((JTabbedPane)find(again, JTabbedPane.class, null)).setSelectedIndex(1);
			}
		});
		// Pause after the tab switch so the run cycle list is filled before it is read.
		Thread.sleep(300);
		// find is called again after each tab switch, because the JList it returns here is the run
		// cycle list, not the dependency list read on tab 2.
		JList runCycles = (JList)find(again, JList.class, null);
		assertEquals("the run cycle is read back", 1, runCycles.getModel().getSize());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((JList)find(again, JList.class, null)).setSelectedIndex(0);
			}
		});
		// Selecting the run cycle shows its days in the Monthly view, where the one saved day
		// should appear.
		assertEquals("with its day", 1, ((Monthly)find(again, Monthly.class, null)).getSelectedDays().size());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((JTabbedPane)find(again, JTabbedPane.class, null)).setSelectedIndex(2);
			}
		});
		Thread.sleep(300);
		// The dependency is listed back with "::" ahead of the typed "CPU2#JS2.JOB3".
		assertEquals("the internetwork dependency is read back", "::CPU2#JS2.JOB3",
				((JList)find(again, JList.class, null)).getModel().getElementAt(0));
		// invokeLater, not invokeAndWait, so the test thread is not held while the double-click
		// opens the dialog, which waitFor then picks up.
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				JList jobs = (JList)find(again, JList.class, null);
				jobs.setSelectedIndex(0);
				// A MOUSE_CLICKED event with click count 2 at (5, 5) and no modifiers acts as the
				// double-click on the selected entry.
				jobs.dispatchEvent(new java.awt.event.MouseEvent(jobs, java.awt.event.MouseEvent.MOUSE_CLICKED,
						System.currentTimeMillis(), 0, 5, 5, 2, false));
			}
		});
		final Window opened = SchedulingConsoleLauncherTest.waitFor("JSPropDialog");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				editable(opened).setText("CPU2#JS2.JOB4");
			}
		});
		press(opened, "OkButton");
		// Polls every 100 ms for up to 5000 ms until the first entry shows the change; the
		// assertion then reports it if it never does.
		long shown = System.currentTimeMillis() + 5000;
		while (!"::CPU2#JS2.JOB4".equals(((JList)find(again, JList.class, null)).getModel().getElementAt(0))
				&& System.currentTimeMillis() < shown)
			Thread.sleep(100);
		assertEquals("a double-click opens the dependency, whose change is listed", "::CPU2#JS2.JOB4",
				((JList)find(again, JList.class, null)).getModel().getElementAt(0));
		// Cancel closes the reopened editor without saving it again.
		press(again, "Cancel");
	}

	/** The first text field that can be typed in (the network agent is chosen, not typed). */
	private static JTextComponent editable(Container c)
	{
		// Searches depth-first in component order and returns the first enabled, editable text
		// component; it returns null when the tree has none.
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof JTextComponent && children[i].isEnabled() && ((JTextComponent)children[i]).isEditable())
				return (JTextComponent)children[i];
			// Every container is searched, text components included, so the search reaches the
			// fields nested inside panels.
			JTextComponent found = children[i] instanceof Container ? editable((Container)children[i]) : null;
			if (found != null)
				return found;
		}
		return null;
	}
}
