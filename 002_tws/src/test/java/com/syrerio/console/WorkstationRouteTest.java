/*
 * Runs one long scenario against a logged-in console, and each step builds on the one before it.
 * It creates a workstation through its properties window, testing the refusals first. It then
 * checks the result twice, once in the console's table and once directly through the engine
 * services. After that it moves on to the plan, the workstation class list, the aggregate search
 * and an extended agent. The name generated early is reused as the plan lookup key and as the stem
 * of the class name "C"+name and the agent name "X"+name, so the steps must stay in this order.
 * Field edits run on the event thread through invokeAndWait.
 */
package com.syrerio.console;

import static org.junit.Assert.*;
import static com.syrerio.console.SchedulingConsoleLauncherTest.open;
import static com.syrerio.console.SchedulingConsoleLauncherTest.row;
import static com.syrerio.console.SchedulingConsoleLauncherTest.window;
import static com.syrerio.console.SchedulingConsoleLauncherTest.press;
import static com.syrerio.console.SchedulingConsoleLauncherTest.find;
import static com.syrerio.console.SchedulingConsoleLauncherTest.field;

import com.syrerio.jsc.tws.beans.WorkstationAggregateFilter;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssWorkstationFilter;
import com.syrerio.jsc.tws.extensions.JssWorkstationHeader;
import com.syrerio.jsc.tws.extensions.JssWorkstationInstanceFilter;
import com.syrerio.jsc.tws.extensions.JssWorkstationInstanceHeader;
import com.syrerio.jsc.tws.extensions.NetAgentInstanceSearchEngine;
import com.syrerio.jsc.tws.extensions.WorkstationAggregateSearchEngine;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * A user makes a workstation from the scheduling console's start: "New" on the workstation list
 * opens its properties window, where OK with no name, or with a name its field refuses, is refused
 * and keeps the window (the field's own message told); with a name and a server picked from the
 * server list it is saved and listed, then listed in the plan, where Unlink from its menu unlinks
 * it. "New" on the workstation class list makes a class that is listed, and the workstation search
 * tells the workstation from the class in its type column; the find-agent search names an
 * extended agent of the plan.
 */
public class WorkstationRouteTest
{
	@Test
	public void workstationIsSavedListedInThePlanAndUnlinked() throws Exception
	{
		// The returned view is the one every later open, press, row and popup call acts on, so it
		// is kept for the whole scenario.
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		open(view, "Workstations");
		press(view, "newButton");
		// The editor reference is kept because the refusal checks below read isShowing on this
		// same window.
		final Window editor = window("JssWorkstationHeader");
		// OK with every field empty must bring up a message dialog; dismissing it must leave the
		// editor showing rather than closing it.
		press(editor, "OkButton");
		press(SchedulingConsoleLauncherTest.waitFor("JSMessageDialog"), "OK");
		assertTrue("the window without a name stays open", editor.isShowing());

		// nanoTime modulo 100000 written in base 36 gives a short suffix that differs between
		// runs, so a run is unlikely to meet a workstation saved by an earlier one; for example
		// 46655 becomes "ZZZ", giving "WSZZZ".
		final String name = "WS" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				// The ".1" suffix is the only invalid input, since the other fields get plausible
				// values, so any refusal must come from the name field.
				field(editor, "Workstation name").setText(name + ".1");
				field(editor, "Node name").setText("node1");
				field(editor, "TCP port").setText("31111");
				field(editor, "SSL port").setText("31113");
			}
		});
		press(editor, "OkButton");
		Window refused = SchedulingConsoleLauncherTest.waitFor("JSMessageDialog");
		// The dialog's text must contain the name field's own message about the dot, not a general
		// one.
		assertTrue("the field's own message is told", SchedulingConsoleLauncherTest.text(refused).contains("The character '.' is not allowed"));
		press(refused, "OK");
		// The window must still be open, which shows the name was not saved with the refused part
		// stripped off.
		assertTrue("the name in error is not saved as its valid part", editor.isShowing());

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				field(editor, "Workstation name").setText(name);
				// The Server label's labelFor may be the combo box itself or a container that
				// holds one, so both cases are handled before "A" is selected.
				Component server = ((JLabel)find(editor, JLabel.class, "Server")).getLabelFor();
				((JComboBox)(server instanceof JComboBox ? server : find((Container)server, JComboBox.class, null))).setSelectedItem("A");
			}
		});
		press(editor, "OkButton");
		// The table must show the new name. The engine is then queried by name to confirm that the
		// server picked in the combo box was stored, reading the first match.
		assertTrue("the saved workstation is listed", row(view, name) >= 0);
		JssWorkstationFilter byName = new JssWorkstationFilter();
		byName.setWorkstationNameFilter(name);
		Vector saved = new Vector();
		view.getEngine().getServices().listResourcesForWorkstations(byName, saved);
		assertEquals("the server picked from the list is saved", "A", ((JssWorkstationHeader)saved.elementAt(0)).getServer());

		// The plan's workstation instances are listed next; the same generated name must appear
		// there.
		open(view, "Workstation Instances");
		final int row = row(view, name);
		assertTrue("the plan has the workstation", row >= 0);
		SchedulingConsoleLauncherTest.popup(view, row, "Unlink");
		// The linked state is read from the engine's plan instances rather than from the table,
		// filtered by the same name; exactly one instance is expected.
		JssWorkstationInstanceFilter filter = new JssWorkstationInstanceFilter();
		filter.setWorkstationNameFilter(name);
		Vector found = new Vector();
		((EngineServices)view.getEngine().getServices()).listResourceInstancesForWS(filter, "CPU", found);
		assertEquals(1, found.size());
		assertFalse("the plan's workstation is unlinked", ((JssWorkstationInstanceHeader)found.elementAt(0)).isLinked());

		// The class editor must refuse an empty name with the message given in the assertion and
		// stay open.
		open(view, "Workstation classes");
		press(view, "newButton");
		final Window classEditor = window("WorkstationClassEditor");
		press(classEditor, "OkButton");
		Window refusal = SchedulingConsoleLauncherTest.waitFor("JSMessageDialog");
		assertNotNull("the class's own check refuses no name", find(refusal, JLabel.class, "GJS2027E The workstation class name is required."));
		press(refusal, "OK");
		assertTrue("the class window without a name stays open", classEditor.isShowing());
		// Polls up to 50 times, 100 ms apart, for any showing window that holds a
		// WorkstationFilterEditor. The sleep sits in the loop's update clause, so it also runs
		// once after the window is found.
		press(classEditor, "Add");
		Window search = null;
		for (int i = 0; i < 50 && search == null; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w.isShowing() && find(w, com.syrerio.jsc.tws.beans.WorkstationFilterEditor.class, null) != null)
					search = w;
		assertNotNull("Add opens the workstation search", search);
		// The search window must not show a "Workstation name" label.
		assertNull("the search's own name is the one typed, not the filter's", find(search, JLabel.class, "Workstation name"));
		press(search, "Cancel");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				// The same labelFor lookup as for Server, this time finding the class name text
				// field, which may be nested inside a container.
				Component field = ((JLabel)find(classEditor, JLabel.class, "Workstation class")).getLabelFor();
				((JTextComponent)(field instanceof JTextComponent ? field : find((Container)field, JTextComponent.class, null))).setText("C" + name);
			}
		});
		press(classEditor, "OkButton");
		assertTrue("the new workstation class is listed", row(view, "C" + name) >= 0);

		// Searches "*" over both workstations and classes, then keeps column 0 (name) and column 3
		// (type) for the two rows made here. The assertion therefore also fixes their order; for
		// "WSZZZ" it expects "[WSZZZ Workstation, CWSZZZ Workstation class]".
		WorkstationAggregateSearchEngine engine = new WorkstationAggregateSearchEngine();
		engine.setJSEngine(view.getEngine());
		WorkstationAggregateFilter both = new WorkstationAggregateFilter();
		both.setAggregationState(WorkstationAggregateFilter.WORKSTATION_AND_CLASS);
		engine.engineSearch("*", both);
		Vector types = new Vector();
		for (int i = 0; i < engine.getRowCount(); i++)
			if (engine.getValueAt(i, 0).equals(name) || engine.getValueAt(i, 0).equals("C" + name))
				types.addElement(engine.getValueAt(i, 0) + " " + engine.getValueAt(i, 3));
		assertEquals("[" + name + " Workstation, C" + name + " Workstation class]", types.toString());

		// The agent is saved directly through the engine services, with CPU type 2 and access
		// method "r3batch", rather than through a window.
		JssWorkstationHeader agent = new JssWorkstationHeader();
		agent.setJSEngine(view.getEngine());
		agent.setName("X" + name);
		agent.setCpuType(2);
		agent.setAccessMethod("r3batch");
		((EngineServices)view.getEngine().getServices()).saveWorkstation(agent, true);
		NetAgentInstanceSearchEngine agents = new NetAgentInstanceSearchEngine();
		agents.setJSEngine(view.getEngine());
		// The agent search is run on the exact agent name with a null filter; its first row, first
		// column must be that name.
		agents.engineSearch("X" + name, null);
		assertEquals("the find-agent table names the agent", "X" + name, agents.getValueAt(0, 0));
	}
}
