/*
 * Drives the console from its login through the making of a resource: New on the resource list
 * opens the editor window, type fills its fields through their labels, OK saves it, and row waits
 * for the name first in the resource list and then in the plan's list. The plan instance is then
 * read straight through EngineServices by listed, its actual quantity is changed and the
 * change-units action is run, and listed reads it again to check the new quantity.
 */
package com.syrerio.console;

import static org.junit.Assert.*;
import static com.syrerio.console.SchedulingConsoleLauncherTest.open;
import static com.syrerio.console.SchedulingConsoleLauncherTest.row;
import static com.syrerio.console.SchedulingConsoleLauncherTest.window;
import static com.syrerio.console.SchedulingConsoleLauncherTest.press;
import static com.syrerio.console.SchedulingConsoleLauncherTest.find;

import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssResourceInstanceFilter;
import com.syrerio.jsc.tws.extensions.JssResourceInstanceHeader;
import com.syrerio.jsc.tws.extensions.JssResourceInstanceLongRunningAction;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * A user makes a resource from the scheduling console's start: "New" on the resource list opens
 * its properties window; OK saves it and it is listed, then listed in the plan, where its units
 * are changed through the resource instance action.
 */
public class ResourceRouteTest
{
	@Test
	public void resourceIsSavedListedInThePlanAndItsUnitsChanged() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		open(view, "Resources");
		press(view, "newButton");
		final Window editor = window("JssResourceHeader");
		// The nanosecond clock mod 100000, in base 36 and upper case, makes a short suffix: 12345
		// gives "9IX", so the name is "RES9IX", which lowers the chance of clashing with names
		// stored earlier in the same engine.
		final String name = "RES" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		// The fields are filled on the event thread and invokeAndWait returns only once all three
		// are set, so OK is pressed on a filled editor.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				type(editor, "Name", name);
				type(editor, "Workstation", "MASTER");
				type(editor, "Quantity", "3");
			}
		});
		press(editor, "OkButton");
		assertTrue("the saved resource is listed", row(view, name) >= 0);

		open(view, "Resources of the plan");
		assertTrue("the plan has the resource", row(view, name) >= 0);
		EngineServices services = (EngineServices)view.getEngine().getServices();
		JssResourceInstanceHeader instance = listed(services, name);
		// The quantity of 3 typed in the editor is read back here as the instance's actual
		// quantity, a string.
		assertEquals("3", instance.getActualQuantity());
		instance.setActualQuantity("7");
		JssResourceInstanceLongRunningAction action = new JssResourceInstanceLongRunningAction(
				JssResourceInstanceLongRunningAction.ACTION_CHANGE_UNITS, instance, null);
		action.setEngine(view.getEngine());
		// run is called on the test thread rather than scheduled, so the list that follows is read
		// after it returns.
		action.run();
		assertEquals("the plan keeps the new units", 7, listed(services, name).getQuantity());
	}

	/**
	 * Lists the plan's instances through the name filter and fails the test unless exactly one
	 * matches, so no match or a duplicate name both stop here.
	 */
	private static JssResourceInstanceHeader listed(EngineServices services, String name) throws Exception
	{
		JssResourceInstanceFilter filter = new JssResourceInstanceFilter();
		filter.setResourceNameFilter(name);
		Vector found = new Vector();
		services.listResourceInstances(filter, filter.getType(), found);
		assertEquals(1, found.size());
		return (JssResourceInstanceHeader)found.elementAt(0);
	}

	/**
	 * A label's field is either the text component itself or a container holding one, in which
	 * case the first text component inside it is filled; it is called on the event thread.
	 */
	private static void type(Container c, String label, String text)
	{
		Component field = ((JLabel)find(c, JLabel.class, label)).getLabelFor();
		((JTextComponent)(field instanceof JTextComponent ? field : find((Container)field, JTextComponent.class, null))).setText(text);
	}
}
