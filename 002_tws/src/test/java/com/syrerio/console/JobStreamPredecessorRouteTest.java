/*
 * Drives the job stream editor of a logged-in console through Swing as a user would, then checks
 * what was saved. Most tests make a stream with a fresh name through newJobStream, act on one
 * page, press OK, and reopen the saved stream from its row through reopen and popup to read it
 * back. One test checks a predecessor bean's events with no window at all. The shared view is set
 * up once in start. Windows and components are found with the static helpers of
 * SchedulingConsoleLauncherTest, changes to components run on the event thread, and short sleeps
 * give dialogs time to react before the next lookup.
 */
package com.syrerio.console;

import static org.junit.Assert.*;
import static com.syrerio.console.SchedulingConsoleLauncherTest.field;
import static com.syrerio.console.SchedulingConsoleLauncherTest.find;
import static com.syrerio.console.SchedulingConsoleLauncherTest.press;
import static com.syrerio.console.SchedulingConsoleLauncherTest.waitFor;

import com.syrerio.jsc.beans.JssScheduledInstance;
import com.syrerio.jsc.calendar.JSYearlyCalendar;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.graph.JSGraph;
import com.syrerio.jsc.tws.beans.Monthly;
import com.syrerio.jsc.tws.editors.AtOffsetTimeEditor;
import com.syrerio.jsc.tws.editors.JSAbsStartTimeEditor;
import com.syrerio.jsc.tws.editors.JSJobStreamEditor;
import com.syrerio.jsc.tws.editors.ScheduledInstanceEditorDialog;
import com.syrerio.jsc.tws.editors.UntilOffsetTimeEditor;
import com.syrerio.jsc.tws.extensions.JssJStreamExtJSDep;
import com.syrerio.jsc.tws.extensions.JssJob;
import com.syrerio.jsc.tws.extensions.JssJobDependency;
import com.syrerio.jsc.tws.extensions.JssJobStreamHeader;
import com.syrerio.jsc.util.widgets.JSGraphNode;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * In the job stream editor opened by "New" on the job stream list, a user gives jobs and the job
 * stream their predecessors and sees them in the graph, gives the job stream its start time and
 * deadline, and picks a day of a run cycle on the whole year; what is refused is told, and what
 * is saved is read back by Properties (and the start time is offered by Submit).
 */
public class JobStreamPredecessorRouteTest
{
	/**
	 * One hour in milliseconds. The time restriction editors take offsets in these units, so 10 *
	 * HOUR is 36000000, which the submit check expects to become ten o'clock today.
	 */
	private static final long HOUR = 3600000L;

	/**
	 * Console view shared by every test, logged in once in start and left on the job stream list,
	 * where the New button and the saved rows are found.
	 */
	private static JSEngineView view;

	@BeforeClass
	public static void start() throws Exception
	{
		// Logs in only once for the whole class; opening the job stream list is what newJobStream
		// and popup rely on.
		view = SchedulingConsoleLauncherTest.startAndLogIn();
		SchedulingConsoleLauncherTest.open(view, "Job streams");
	}

	@Test
	public void predecessorsAreRefusedOrSavedAndReadBack() throws Exception
	{
		// A name unlikely to clash with streams left by earlier runs: the nanosecond clock modulo
		// 100000 in upper-case base 36, so up to four characters after JP, e.g. 12345 gives JP9IX.
		String name = "JP" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		Window editor = newJobStream(name, 2);
		addJob(editor, "J1");
		addJob(editor, "J2");
		// Predecessors typed next are added to the selected job, J2; the read back below finds
		// them on the second job of the saved stream.
		select(editor, "J2");
		// A job as its own predecessor is refused, both by its short name and by the full
		// workstation#stream.job form, built here from the RTCPU that newJobStream put in the
		// Workstation field.
		assertEquals("itself", "GJS5007E", predecessor(editor, "J2", "Add job predecessor"));
		assertEquals("itself, qualified", "GJS5007E", predecessor(editor, "RTCPU#" + name + ".J2", "Add job predecessor"));
		// A sibling job and an external job on another workstation are accepted; predecessor gives
		// null when no message dialog is showing.
		assertNull(predecessor(editor, "J1", "Add job predecessor"));
		assertNull(predecessor(editor, "CPU2#JSX.JOBX", "Add job predecessor"));
		assertEquals("no name", "GJS5008E", predecessor(editor, " ", "Add job predecessor"));
		// The stream cannot precede itself, while another stream, CPU3#OTHER, is kept as a stream
		// predecessor.
		assertEquals("its own job stream", "GJS5005E", predecessor(editor, "RTCPU#" + name, "Add job stream predecessor"));
		assertNull(predecessor(editor, "CPU3#OTHER", "Add job stream predecessor"));
		// OK saves the stream; what follows reads the stored stream through a new editor, not the
		// one just closed.
		press(editor, "OkButton");

		JSJobStreamEditor again = reopen(name, 2);
		Vector jobs = again.getModel().getJobs();
		assertEquals(2, jobs.size());
		// Jobs keep the order they were added, so J2 is element 1; its predecessors keep the order
		// they were typed: J1, then the external job.
		Vector predecessors = ((JssJob)jobs.elementAt(1)).getJobDependencies();
		assertEquals(2, predecessors.size());
		// J1's predecessor refers to the job object itself, so assertSame holds against element 0
		// of the job vector.
		assertSame("the job of the job stream", jobs.elementAt(0), ((JssJobDependency)predecessors.elementAt(0)).getDependOrigin());
		assertEquals("CPU2#JSX.JOBX", ((com.syrerio.jsc.tws.extensions.ExternalJobDependency)((JssJobDependency)predecessors.elementAt(1)).getDependOrigin()).getFullName());
		// Nothing was added to J1, so its own dependency list stays empty.
		assertTrue(((JssJob)jobs.elementAt(0)).getJobDependencies().isEmpty());
		// The stream predecessor is kept on the header split into its workstation, CPU3, and its
		// name, OTHER.
		Vector streams = ((JssJobStreamHeader)again.getModel().getJobStreamHeader()).getJobDependencies();
		assertEquals(1, streams.size());
		assertEquals("OTHER", ((JssJStreamExtJSDep)streams.elementAt(0)).getJobStreamName());
		assertEquals("CPU3", ((JssJStreamExtJSDep)streams.elementAt(0)).getWorkstation());
		press(again, "Cancel");
	}

	@Test
	public void aJobStreamPredecessorTellsItsListenersItsNewNameAndWorkstation() throws Exception
	{
		// Needs no window: each setter fires one event named after its property, so the log reads
		// in call order.
		JssJStreamExtJSDep dependency = new JssJStreamExtJSDep();
		final Vector told = new Vector();
		dependency.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent e)
			{
				told.addElement(e.getPropertyName() + "=" + e.getNewValue());
			}
		});
		dependency.setJobStreamName("OTHER");
		dependency.setWorkstation("CPU3");
		assertEquals("[JobStreamName=OTHER, Workstation=CPU3]", told.toString());
	}

	@Test
	public void graphShowsTheJobsAsNodesAndAPredecessorAsALink() throws Exception
	{
		Window editor = newJobStream("JG" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase(), 2);
		addJob(editor, "A1");
		addJob(editor, "A2");
		select(editor, "A2");
		predecessor(editor, "A1", "Add job predecessor");
		// The graph on the editor has one node per job, in the order the jobs were added.
		JSGraph graph = (JSGraph)find(editor, JSGraph.class, null);
		assertEquals(2, graph.getNodes().size());
		JSGraphNode second = (JSGraphNode)graph.getNodes().elementAt(1);
		assertEquals("A2", second.getLabel());
		assertEquals("the job plug-in's look", Color.blue, second.getNodeColor());
		// Paints the graph off screen into a 400 by 100 image; the pixel at (200, 45) lies between
		// the two nodes, so it has the link's dark gray only if the predecessor is drawn.
		BufferedImage shot = new BufferedImage(400, 100, BufferedImage.TYPE_INT_RGB);
		graph.paint(shot.getGraphics());
		assertEquals("the link is drawn between the two nodes", Color.darkGray.getRGB(), shot.getRGB(200, 45));
		press(editor, "Cancel");
	}

	@Test
	public void startAfterDeadlineIsRefusedTheTimesAreKeptAndSubmitted() throws Exception
	{
		String name = "JT" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		// Page 3 holds the start time and deadline editors used by setTime.
		Window editor = newJobStream(name, 3);
		setTime(editor, AtOffsetTimeEditor.class, 10 * HOUR);
		// A deadline of 8 hours before the 10-hour start is refused with a message starting
		// GJS2134E; the message is disposed before the deadline is set to 12 hours, after the
		// start.
		setTime(editor, UntilOffsetTimeEditor.class, 8 * HOUR);
		JSMessageDialog message = (JSMessageDialog)waitFor("JSMessageDialog");
		assertTrue(message.getText(), message.getText().startsWith("GJS2134E"));
		message.dispose();
		setTime(editor, UntilOffsetTimeEditor.class, 12 * HOUR);
		press(editor, "OkButton");

		JSJobStreamEditor again = reopen(name, 3);
		// Both offsets read back in milliseconds as they were set.
		assertEquals(new Long(10 * HOUR), ((AtOffsetTimeEditor)find(again, AtOffsetTimeEditor.class, null)).getValue());
		assertEquals(new Long(12 * HOUR), ((UntilOffsetTimeEditor)find(again, UntilOffsetTimeEditor.class, null)).getValue());
		press(again, "Cancel");

		// Submit on the saved row opens a submit dialog; its OK opens the instance dialog, whose
		// time restriction must start at the saved offset applied to today's date.
		popup(name, "Submit");
		press(waitFor("SubmitDialog"), "OkButton");
		ScheduledInstanceEditorDialog submit = (ScheduledInstanceEditorDialog)waitFor("ScheduledInstanceEditorDialog");
		Calendar today = new GregorianCalendar();
		// Today at 10:00:00 local time; set leaves the milliseconds as the clock had them, so both
		// sides are compared in whole seconds.
		today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 10, 0, 0);
		JssScheduledInstance instance = submit.getScheduledInstance();
		assertEquals(today.getTimeInMillis() / 1000, instance.getTimeRestriction().getStartTime() / 1000);
		// Tab 1 is the time restriction page, which the dialog adds after General only when the
		// instance has a restriction.
		tab(submit, 1);
		assertEquals("the start time box shows it", new Long(instance.getTimeRestriction().getStartTime()),
				startEditor(submit).getValue());
		// Cancel rolls the instance and its restriction back to the settings saved when the dialog
		// opened.
		press(submit, "Cancel");
	}

	@Test
	public void dayPickedOnTheYearIsSavedAndReadBack() throws Exception
	{
		String name = "JY" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		// Page 1 holds the run cycles and their Add run cycle button.
		Window editor = newJobStream(name, 1);
		press(editor, "Add run cycle");
		// The tabbed pane that holds the Monthly editor switches to its second tab, where the
		// whole-year calendar is.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((JTabbedPane)find(editor, Monthly.class, null).getParent()).setSelectedIndex(1);
			}
		});
		final JSYearlyCalendar year = (JSYearlyCalendar)find(editor, JSYearlyCalendar.class, null);
		// Child 2 of the calendar is the month clicked; the checks below expect it to be March.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				// the 18th of March
				((AbstractButton)find((Container)year.getComponent(2), AbstractButton.class, "18")).doClick();
			}
		});
		press(editor, "OkButton");

		final JSJobStreamEditor again = reopen(name, 1);
		// Selecting the first run cycle in the list makes the Monthly editor show the saved cycle.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((JList)find(again, JList.class, null)).setSelectedIndex(0);
			}
		});
		// Exactly one day was picked; its month and day are read through a Calendar in the default
		// zone, and its year must be the year the calendar showed.
		Vector days = ((Monthly)find(again, Monthly.class, null)).getSelectedDays();
		assertEquals(1, days.size());
		Calendar day = new GregorianCalendar();
		day.setTime((Date)days.elementAt(0));
		assertEquals(Calendar.MARCH, day.get(Calendar.MONTH));
		assertEquals(18, day.get(Calendar.DAY_OF_MONTH));
		assertEquals(year.getYear(), day.get(Calendar.YEAR));
		press(again, "Cancel");
	}

	/** The editor of the start time (the deadline has one of the same kind). */
	private static JSAbsStartTimeEditor startEditor(Container c)
	{
		// Depth-first over the component tree, in child order: the first editor whose isStartTime
		// is true wins, any other editor, such as the deadline's, is searched into and passed
		// over, and null comes back when none is found.
		for (int i = 0; i < c.getComponentCount(); i++)
		{
			Component k = c.getComponent(i);
			if (k instanceof JSAbsStartTimeEditor && ((JSAbsStartTimeEditor)k).isStartTime())
				return (JSAbsStartTimeEditor)k;
			JSAbsStartTimeEditor found = k instanceof Container ? startEditor((Container)k) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/** "New" on the job stream list: the editor of a job stream with the name, on its page. */
	private static Window newJobStream(final String name, int page) throws Exception
	{
		// New opens the editor; Name and Workstation are filled on the event thread before the
		// page is picked.
		press(view, "newButton");
		final Window editor = waitFor("JSJobStreamEditor");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				field(editor, "Name").setText(name);
				field(editor, "Workstation").setText("RTCPU");
			}
		});
		tab(editor, page);
		return editor;
	}

	private static void tab(final Container c, final int page) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((JTabbedPane)find(c, JTabbedPane.class, null)).setSelectedIndex(page);
			}
		});
		// Gives the newly selected page time to lay out before callers look up its components.
		Thread.sleep(300);
	}

	/** A job added through the job plug-in's dialog. */
	private static void addJob(Window editor, final String name) throws Exception
	{
		press(editor, "Add job");
		// The job's own dialog is found as a JSPropDialog, and OK adds the job with only its name
		// filled.
		final Window job = waitFor("JSPropDialog");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				field(job, "Name").setText(name);
			}
		});
		press(job, "OkButton");
	}

	private static void select(final Window editor, final String job) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((JList)find(editor, JList.class, null)).setSelectedValue(job, false);
			}
		});
	}

	/** Types the predecessor and presses the button: the id of the message shown, or null. */
	private static String predecessor(final Window editor, final String text, String button) throws Exception
	{
		// The text goes into the combo box's editor as if typed, and the button then takes it from
		// there.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((JComboBox)find(editor, JComboBox.class, null)).getEditor().setItem(text);
			}
		});
		press(editor, button);
		// After 300 ms any showing message dialog is taken as the answer: its first eight
		// characters are the message id, e.g. GJS5007E. It is disposed so the next call starts
		// clean, and null means nothing was refused.
		Thread.sleep(300);
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
			if (windows[i] instanceof JSMessageDialog && windows[i].isShowing())
			{
				String id = ((JSMessageDialog)windows[i]).getText().substring(0, 8);
				windows[i].dispose();
				return id;
			}
		return null;
	}

	/** Sets the time on the editor of the time restrictions page, as the user does. */
	private static void setTime(final Window editor, final Class kind, final long time) throws Exception
	{
		// invokeLater returns at once, so this thread stays free to find and dispose any message
		// dialog the value opens; the 500 ms sleep lets the value land first.
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				((com.syrerio.jsc.tws.editors.JssOffsetTimeEditor)find(editor, kind, null)).setValue(new Long(time));
			}
		});
		Thread.sleep(500);
	}

	private static void popup(String name, final String item) throws Exception
	{
		// A negative row means the saved stream is not on the list, and the test fails before any
		// popup is tried.
		final int row = SchedulingConsoleLauncherTest.row(view, name);
		assertTrue("the saved job stream is listed", row >= 0);
		SchedulingConsoleLauncherTest.popup(view, row, item);
	}

	/** Properties on the job stream's row: its editor, on the page. */
	private static JSJobStreamEditor reopen(String name, int page) throws Exception
	{
		// Properties on the row opens the stored stream in a new editor, moved to the same page
		// the stream was built on.
		popup(name, "Properties");
		JSJobStreamEditor again = (JSJobStreamEditor)waitFor("JSJobStreamEditor");
		tab(again, page);
		return again;
	}
}
