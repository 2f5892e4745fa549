package com.syrerio.console;

import static org.junit.Assert.*;
import static com.syrerio.console.SchedulingConsoleLauncherTest.open;
import static com.syrerio.console.SchedulingConsoleLauncherTest.row;
import static com.syrerio.console.SchedulingConsoleLauncherTest.window;
import static com.syrerio.console.SchedulingConsoleLauncherTest.press;
import static com.syrerio.console.SchedulingConsoleLauncherTest.find;
import static com.syrerio.console.SchedulingConsoleLauncherTest.field;

import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssWorkstationInstanceFilter;
import com.syrerio.jsc.tws.extensions.JssWorkstationInstanceHeader;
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
 * A user makes a workstation from the scheduling console's start: "New" on the workstation list
 * opens its properties window, where OK with no name, or with a name its field refuses, is refused
 * and keeps the window (the field's own message told); with a name it is saved and listed, then
 * listed in the plan, where Unlink from its menu unlinks it. "New" on the workstation class list
 * makes a class that is listed.
 */
public class WorkstationRouteTest
{
	@Test
	public void workstationIsSavedListedInThePlanAndUnlinked() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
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
				field(editor, "Workstation name").setText(name + ".1");
				field(editor, "WS instance node name").setText("node1");
				field(editor, "WS instance node address").setText("31111");
				field(editor, "SSL port").setText("31113");
			}
		});
		press(editor, "OkButton");
		Window refused = SchedulingConsoleLauncherTest.waitFor("JSMessageDialog");
		assertTrue("the field's own message is told", JobDefinitionRouteTest.text(refused).contains("The character '.' is not allowed"));
		press(refused, "OK");
		assertTrue("the name in error is not saved as its valid part", editor.isShowing());

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				field(editor, "Workstation name").setText(name);
			}
		});
		press(editor, "OkButton");
		assertTrue("the saved workstation is listed", row(view, name) >= 0);

		open(view, "Workstation Instances");
		final int row = row(view, name);
		assertTrue("the plan has the workstation", row >= 0);
		SchedulingConsoleLauncherTest.popup(view, row, "Unlink");
		JssWorkstationInstanceFilter filter = new JssWorkstationInstanceFilter();
		filter.setWorkstationNameFilter(name);
		Vector found = new Vector();
		((EngineServices)view.getEngine().getServices()).listResourceInstancesForWS(filter, "CPU", found);
		assertEquals(1, found.size());
		assertFalse("the plan's workstation is unlinked", ((JssWorkstationInstanceHeader)found.elementAt(0)).isLinked());

		open(view, "Workstation classes");
		press(view, "newButton");
		final Window classEditor = window("WorkstationClassEditor");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				Component field = ((JLabel)find(classEditor, JLabel.class, "Workstation class name")).getLabelFor();
				((JTextComponent)(field instanceof JTextComponent ? field : find((Container)field, JTextComponent.class, null))).setText("C" + name);
			}
		});
		press(classEditor, "OkButton");
		assertTrue("the new workstation class is listed", row(view, "C" + name) >= 0);
	}
}
