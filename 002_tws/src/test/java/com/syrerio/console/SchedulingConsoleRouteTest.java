/*
 * Drives the console from its login along two routes: a calendar added through EngineServices is
 * opened from its row's Properties and checked by name, and a parameter is made through New on the
 * first kind, filled in its editor, found in the table and deleted through its row's popup and the
 * confirmation that follows. onEdt runs each step that touches Swing on the event thread and hands
 * back its value. waitForRow polls the table through onEdt, pressOkOfMessage answers whichever
 * showing dialog has an OK button, and button and collect walk the component tree for showing
 * components.
 */
package com.syrerio.console;

import static org.junit.Assert.*;

import com.syrerio.jsc.views.JSEngineView;
import com.syrerio.jsc.views.JsBaseTableViewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * The way a user works from the scheduling console's start: opens the parameter list of the
 * engine's view, makes a parameter through New and its editor, finds it in the table and deletes
 * it through the popup menu of its row.
 */
public class SchedulingConsoleRouteTest
{
	/** A saved calendar opens from its row in the calendar editor, with its name. */
	@Test
	public void savedCalendarReopensInItsEditor() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		com.syrerio.jsc.tws.beans.CalendarHeader calendar = new com.syrerio.jsc.tws.beans.CalendarHeader();
		calendar.setJSEngine(view.getEngine());
		calendar.setName("HOLIDAYS");
		((com.syrerio.jsc.tws.extensions.EngineServices)view.getEngine().getServices()).addCalendar(calendar);
		SchedulingConsoleLauncherTest.open(view, "Calendars");
		SchedulingConsoleLauncherTest.popup(view, SchedulingConsoleLauncherTest.row(view, "HOLIDAYS"), "Properties");
		final Window editor = SchedulingConsoleLauncherTest.waitFor("CalendarEditor");
		assertEquals("HOLIDAYS", SchedulingConsoleLauncherTest.field(editor, "Name").getText());
		SchedulingConsoleLauncherTest.press(editor, "Cancel");
	}

	@Test
	public void parameterIsCreatedListedAndDeletedFromTheEngineView() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();

		onEdt(new Callable() {
			public Object call()
			{
				((JList)SchedulingConsoleLauncherTest.find(view, "kinds")).setSelectedIndex(0);
				((AbstractButton)SchedulingConsoleLauncherTest.find(view, "newButton")).doClick();
				return null;
			}
		});
		final Window editor = SchedulingConsoleLauncherTest.waitFor("ParameterEditor");
		onEdt(new Callable() {
			public Object call()
			{
				List fields = new ArrayList();
				// Showing text fields are collected in tree order; the first is taken as the
				// parameter's name and the second as its value, so this depends on the editor's
				// layout order.
				collect(editor, JTextComponent.class, fields);
				((JTextComponent)fields.get(0)).setText("RTPARM");
				((JTextComponent)fields.get(1)).setText("value1");
				// OK is clicked in the same event-thread call, after both texts are set.
				button(editor, "OK").doClick();
				return null;
			}
		});
		final JsBaseTableViewer table = SchedulingConsoleLauncherTest.table(view);
		// Other tests of this JVM may have stored parameters in the one in-memory engine.
		final int row = waitForRow(table, "RTPARM", true);
		assertTrue("the new parameter is listed", row >= 0);

		// The popup clicks Delete later on the event thread, so the confirmation it opens does not
		// block this thread, and pressOkOfMessage answers it.
		SchedulingConsoleLauncherTest.popup(view, row, "Delete");
		pressOkOfMessage();
		assertEquals("the deleted parameter leaves the list", -1, waitForRow(table, "RTPARM", false));
	}

	/** The row showing the name once it shows; with present false, -1 once no row shows it (-2 on time-out). */
	private static int waitForRow(final JsBaseTableViewer table, final String name, final boolean present) throws Exception
	{
		// Polls every 100 ms for up to 15 seconds.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end)
		{
			int row = ((Integer)onEdt(new Callable() {
				public Object call()
				{
					int found = -1;
					for (int i = 0; i < table.getTable().getRowCount() && found < 0; i++)
						if (String.valueOf(table.getTable().getValueAt(i, 0)).equals(name))
							found = i;
					// -2 means keep waiting: with present true, a find at row 4 gives 4 and no
					// find gives -2; with present false, a find at row 4 gives -2 and no find
					// gives -1.
					return new Integer(present ? (found >= 0 ? found : -2) : (found >= 0 ? -2 : -1));
				}
			})).intValue();
			if (row != -2)
				return row;
			Thread.sleep(100);
		}
		// On time-out -2 fails both checks of the test: it is not a row of 0 or more, nor the -1
		// that means gone.
		return -2;
	}

	/** Answers the decision message of the deletion with OK. */
	private static void pressOkOfMessage() throws Exception
	{
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end)
		{
			// Takes the first showing dialog that has an OK button, whichever window opened it.
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++)
				if (windows[i] instanceof Dialog && windows[i].isShowing() && button(windows[i], "OK") != null)
				{
					final AbstractButton ok = button(windows[i], "OK");
					// The click is queued, so a modal the click opens or closes cannot hold up
					// this thread.
					SwingUtilities.invokeLater(new Runnable() {
						public void run()
						{
							ok.doClick();
						}
					});
					return;
				}
			Thread.sleep(100);
		}
		fail("no message to answer");
	}

	/**
	 * Returns the first showing button whose text equals the given one, or null if none does.
	 */
	private static AbstractButton button(Container c, String text)
	{
		List buttons = new ArrayList();
		collect(c, AbstractButton.class, buttons);
		for (int i = 0; i < buttons.size(); i++)
			if (text.equals(((AbstractButton)buttons.get(i)).getText()))
				return (AbstractButton)buttons.get(i);
		return null;
	}

	/**
	 * Walks the tree depth-first, descending into every container but adding only components that
	 * are showing.
	 */
	private static void collect(Container c, Class type, List found)
	{
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (type.isInstance(children[i]) && children[i].isShowing())
				found.add(children[i]);
			if (children[i] instanceof Container)
				collect((Container)children[i], type, found);
		}
	}

	/**
	 * invokeAndWait blocks until the call is done; a checked exception from the call is wrapped in
	 * a RuntimeException, which invokeAndWait reports to this thread as an
	 * InvocationTargetException.
	 */
	private static Object onEdt(final Callable task) throws Exception
	{
		final AtomicReference result = new AtomicReference();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				try
				{
					result.set(task.call());
				}
				catch (Exception e)
				{
					throw new RuntimeException(e);
				}
			}
		});
		// Read only after invokeAndWait has returned, so the value set on the event thread is
		// there.
		return result.get();
	}
}
