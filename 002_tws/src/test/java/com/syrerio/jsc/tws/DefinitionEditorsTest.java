/*
 * Drives prompt, parameter and calendar beans and their editors against a real engine made fresh
 * before each test from the first entry of the launcher's bean list, plus a job search run on a
 * stubbed engine. Each test builds its bean, constructs the editor, fires Ok or Cancel either
 * straight through actionPerformed or through a named button, then checks the bean or what the
 * engine services now list. Calendar names carry a clock-based suffix so calendars saved by
 * earlier runs are less likely to match the lookups. tearDown disposes every window so dialogs
 * left open by one test do not carry into the next.
 */
package com.syrerio.jsc.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssSimpleTimer;
import com.syrerio.jsc.tws.beans.CalendarHeader;
import com.syrerio.jsc.tws.beans.CalendarSearchEngine;
import com.syrerio.jsc.tws.beans.DayOfMonthDialog;
import com.syrerio.jsc.tws.beans.JobSearchEngine;
import com.syrerio.jsc.tws.beans.JssJobFilter;
import com.syrerio.jsc.tws.beans.MonthlyYearlyDialog;
import com.syrerio.jsc.tws.beans.ParameterHeader;
import com.syrerio.jsc.tws.beans.PromptHeader;
import com.syrerio.jsc.tws.editors.CalendarButtonPropertyEditor;
import com.syrerio.jsc.tws.editors.CalendarEditor;
import com.syrerio.jsc.tws.editors.R3JobInfoCubesLayoutPanel;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssJStreamFilter;
import com.syrerio.jsc.tws.extensions.JssJob;
import com.syrerio.jsc.tws.extensions.JssJobStreamHeader;
import com.syrerio.jsc.util.JSGenericCustomizer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Prompts, parameters and calendars made in their editors, on the engine the scheduling launcher
 * loads first, and the rules their editors rest on.
 */
public class DefinitionEditorsTest {

	/**
	 * Fresh engine for each test, made by reflection in setUp; services() casts its services to
	 * EngineServices, so any other type fails with a ClassCastException.
	 */
	private JSEngine ivEngine;
	/**
	 * Owner for the calendar editors; the tests never show it themselves.
	 */
	private JFrame ivFrame;
	/**
	 * Last up-to-four decimal digits of nanoTime, with no zero padding: 1234567890123 % 10000 is
	 * 123, giving "123". It always has at least one character, so substring(0, 1) below cannot
	 * fail.
	 */
	private final String ivSuffix = String.valueOf(System.nanoTime() % 10000);

	@Before
	public void setUp() throws Exception {
		// APP_BEANS[0] must name a class with a public no-argument constructor that is a JSEngine,
		// or every test fails in setUp.
		ivEngine = (JSEngine) Class.forName(SchedulingConsoleLauncher.APP_BEANS[0]).newInstance();
		ivFrame = new JFrame();
	}

	@After
	public void tearDown() {
		// Window.getWindows returns every window this JVM still holds, so ivFrame and any dialog a
		// failed test left open are released here.
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
			windows[i].dispose();
	}

	private EngineServices services() {
		return (EngineServices) ivEngine.getServices();
	}

	/**
	 * Depth-first search by component name; the first match in child order wins, and null means no
	 * component carries the name.
	 */
	private static Component find(Container c, String name) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component k = c.getComponent(i);
			// A container whose own name matches is returned without looking inside it.
			Component found = name.equals(k.getName()) ? k : k instanceof Container ? find((Container) k, name) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Builds the event the editors read as their Ok command, without going through a button.
	 */
	private static ActionEvent ok(Object source) {
		return new ActionEvent(source, ActionEvent.ACTION_PERFORMED, "Ok");
	}

	/**
	 * Only trailing blanks are cut: the prompt's two leading spaces survive, and the parameter
	 * loses its single trailing space.
	 */
	@Test
	public void trailingBlanksAreDroppedFromAPromptsTextAndAParametersValue() throws Exception {
		PromptHeader prompt = new PromptHeader();
		prompt.setDescription("  Is the tape mounted?  ");
		assertEquals("  Is the tape mounted?", prompt.getDescription());
		ParameterHeader parm = new ParameterHeader();
		parm.setValue("/var/backup ");
		assertEquals("/var/backup", parm.getValue());
	}

	/**
	 * validate must veto a nameless prompt with a GJS2022E message, and checkRename must veto a
	 * changed name once the prompt was saved, naming the name property in the event.
	 */
	@Test
	public void aPromptNeedsANameAndASavedOneKeepsIt() throws Exception {
		PromptHeader prompt = new PromptHeader();
		prompt.setJSEngine(ivEngine);
		prompt.init();
		try {
			prompt.validate();
			fail("a prompt with no name was accepted");
		} catch (PropertyVetoException e) {
			assertTrue(e.getMessage().startsWith("GJS2022E"));
		}
		prompt.setName("SAVED");
		// The rename is checked only after saveSettings, so the veto is about a name already
		// stored.
		prompt.saveSettings();
		prompt.setName("RENAMED");
		try {
			prompt.checkRename();
			fail("a saved prompt was renamed");
		} catch (PropertyVetoException e) {
			assertEquals("name", e.getPropertyChangeEvent().getPropertyName());
		}
	}

	@Test
	public void theDatesChosenForANewCalendarAreSaved() throws Exception {
		CalendarHeader calendar = new CalendarHeader();
		calendar.setName("CAL" + ivSuffix);
		calendar.setDescription("Bank holidays");
		CalendarEditor editor = new CalendarEditor(ivFrame, ivEngine, calendar, false, null);
		editor.initialize();

		// GMT plus clear() pins the day to midnight GMT of 25 December 2030; month 11 is December
		// because Calendar months start at 0.
		GregorianCalendar day = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		day.clear();
		day.set(2030, 11, 25);
		Vector days = new Vector();
		days.addElement(day.getTime());
		// The editor is passed in two places; Ok on this dialog must write a non-empty timer text
		// into the calendar before the editor itself is confirmed.
		MonthlyYearlyDialog dates = new MonthlyYearlyDialog(editor, editor, ivEngine, days);
		dates.actionPerformed(ok(dates));
		assertNotNull(calendar.getTimer().value);
		assertTrue(calendar.getTimer().value.length() > 0);

		// Ok on the editor stores the calendar; listing by its exact name must then give one entry
		// whose timer text equals what the dialog produced.
		editor.actionPerformed(ok(editor));
		Vector found = new Vector();
		services().listCalendars(found, "CAL" + ivSuffix);
		assertEquals(1, found.size());
		assertEquals(calendar.getTimer().value, ((CalendarHeader) found.elementAt(0)).getTimer().value);
	}

	@Test
	public void aCalendarWithoutDescriptionIsSavedByItsOkButton() throws Exception {
		CalendarHeader calendar = new CalendarHeader();
		// Only the first suffix digit is used, giving names NODESC0 to NODESC9.
		calendar.setName("NODESC" + ivSuffix.substring(0, 1));
		Vector days = new Vector();
		days.addElement(new GregorianCalendar(2030, 11, 25).getTime());
		JssSimpleTimer timer = new JssSimpleTimer();
		timer.setSimpleDays(days);
		// The timer text is set directly from a JssSimpleTimer, so the editor opens with a day but
		// no description.
		calendar.getTimer().value = timer.getAsText();
		CalendarEditor editor = new CalendarEditor(ivFrame, ivEngine, calendar, false, null);
		editor.initialize();
		((AbstractButton) find(editor, "OkButton")).doClick();
		assertFalse("the window closes", editor.isDisplayable());
		Vector found = new Vector();
		services().listCalendars(found, calendar.getName());
		assertEquals(1, found.size());
	}

	@Test
	public void aDayOfMonthRangeEndingBeforeItStartsIsRefused() throws Exception {
		CalendarEditor editor = new CalendarEditor(ivFrame, ivEngine, new CalendarHeader(), false, null);
		editor.initialize();
		MonthlyYearlyDialog dates = new MonthlyYearlyDialog(editor, editor, ivEngine, new Vector());
		final DayOfMonthDialog dayOfMonth = new DayOfMonthDialog(dates, ivEngine);
		Vector combos = new Vector();
		// collect gathers combo boxes in depth-first order; index 11 in the first and 0 in the
		// third set an end before the start.
		collect(dayOfMonth.getContentPane(), JComboBox.class, combos);
		((JComboBox) combos.elementAt(0)).setSelectedIndex(11);
		((JComboBox) combos.elementAt(2)).setSelectedIndex(0);
		// Ok is clicked later on the event thread because the refusal is shown in a message dialog
		// that can block its caller; after a one-second wait any showing JSMessageDialog is
		// hidden.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				((AbstractButton) find(dayOfMonth, "OkButton")).doClick();
			}
		});
		// A fixed wait: if the message shows later than this, told stays false.
		Thread.sleep(1000);
		Window[] windows = Window.getWindows();
		boolean told = false;
		for (int i = 0; i < windows.length; i++)
			if (windows[i].isShowing() && windows[i] instanceof com.syrerio.jsc.editors.JSMessageDialog) {
				told = true;
				windows[i].setVisible(false);
			}
		assertTrue("the range is told as wrong", told);
		// isDisplayable stays true until the dialog is disposed, so this checks the refusal did
		// not close it.
		assertTrue("the dialog stays open", dayOfMonth.isDisplayable());
	}

	@Test
	public void theDaysOfMonthAreNotAddedOnCancel() throws Exception {
		CalendarEditor editor = new CalendarEditor(ivFrame, ivEngine, new CalendarHeader(), false, null);
		editor.initialize();
		MonthlyYearlyDialog dates = new MonthlyYearlyDialog(editor, editor, ivEngine, new Vector());
		DayOfMonthDialog dayOfMonth = new DayOfMonthDialog(dates, ivEngine);
		Vector lists = new Vector();
		// Selecting index 4 in the first list and then cancelling must leave the month dialog with
		// no selected days.
		collect(dayOfMonth.getContentPane(), javax.swing.JList.class, lists);
		((javax.swing.JList) lists.elementAt(0)).setSelectedIndex(4);
		((AbstractButton) find(dayOfMonth, "CancelButton")).doClick();
		assertEquals(0, dates.getSelectedDays().size());
	}

	/**
	 * Adds each matching component without looking inside it; other containers are searched
	 * recursively in child order.
	 */
	private static void collect(Container c, Class type, Vector found) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			if (type.isInstance(c.getComponent(i)))
				found.addElement(c.getComponent(i));
			else if (c.getComponent(i) instanceof Container)
				collect((Container) c.getComponent(i), type, found);
		}
	}

	/**
	 * The editor gets a timer with one day, then one with empty text; it must flag an error and
	 * hold the empty value, not keep the earlier day.
	 */
	@Test
	public void aCalendarEditorGivenATimerWithoutDaysHoldsNoDay() throws Exception {
		JssSimpleTimer days = new JssSimpleTimer();
		Vector dates = new Vector();
		dates.addElement(new GregorianCalendar(2030, 11, 25).getTime());
		days.setSimpleDays(dates);
		CalendarHeader first = new CalendarHeader();
		first.getTimer().value = days.getAsText();
		CalendarButtonPropertyEditor editor = new CalendarButtonPropertyEditor();
		editor.setValue(first.getTimer());
		CalendarHeader second = new CalendarHeader();
		second.getTimer().value = "";
		editor.setValue(second.getTimer());
		assertTrue("no day is an error", editor.isInError());
		assertEquals("", ((com.syrerio.framework.TMF_JSS.Timer) editor.getValue()).value);
	}

	/**
	 * The CalendarName editor starts disabled; setting UseDefault to the text "2" must enable it
	 * and leave the header's IsDefault false.
	 */
	@Test
	public void specifyingACalendarOpensTheJobStreamsCalendarField() throws Exception {
		JssJobStreamHeader header = new JssJobStreamHeader();
		header.setJSEngine(ivEngine);
		JSGenericCustomizer general = new JSGenericCustomizer();
		general.setObject(header);
		Component calendar = (Component) general.getEditorByProperty("CalendarName");
		assertFalse(calendar.isEnabled());
		general.getEditorByProperty("UseDefault").setAsText("2");
		assertTrue(calendar.isEnabled());
		assertFalse("the job stream keeps the choice", header.getIsDefault());
	}

	@Test
	public void theCalendarSearchFindsCalendarsByPattern() throws Exception {
		CalendarHeader calendar = new CalendarHeader();
		calendar.setJSEngine(ivEngine);
		calendar.setName("FIND" + ivSuffix);
		Vector days = new Vector();
		days.addElement(new GregorianCalendar(2030, 11, 25).getTime());
		JssSimpleTimer timer = new JssSimpleTimer();
		timer.setSimpleDays(days);
		calendar.getTimer().value = timer.getAsText();
		services().addCalendar(calendar);

		CalendarSearchEngine search = new CalendarSearchEngine();
		search.setJSEngine(ivEngine);
		// The pattern has surrounding blanks and ends in @; the test expects the blanks ignored
		// and the first suffix digit plus @ to match the calendar just added.
		search.engineSearch("  FIND" + ivSuffix.substring(0, 1) + "@ ", null);
		assertTrue(search.getRowCount() >= 1);
		boolean found = false;
		for (int i = 0; i < search.getRowCount(); i++)
			found |= ("FIND" + ivSuffix).equals(((CalendarHeader) search.getResultAt(i)).getName());
		assertTrue(found);

		// A pattern that matches nothing must leave zero rows, not the rows of the earlier search.
		search.engineSearch("NOSUCH@", null);
		assertEquals(0, search.getRowCount());
	}

	@Test
	public void theJobSearchListsOnlyTheJobOfTheSearchedName() throws Exception {
		final JssJobStreamHeader stream = new JssJobStreamHeader();
		stream.setName("JS1");
		stream.setId("1");
		final Vector jobs = new Vector();
		for (int i = 1; i <= 2; i++) {
			JssJob job = new JssJob();
			job.setName("JOB" + i);
			jobs.addElement(job);
		}
		// Stub services holding one job stream, JS1, with jobs JOB1 and JOB2, so the search runs
		// without a real engine.
		final EngineServices services = new EngineServices() {
			public boolean listJobStreams(JssJStreamFilter filter, Vector target) {
				target.addElement(stream);
				return false;
			}

			public void listJobsOfJobStream(String jobStreamId, Vector target) {
				target.addAll(jobs);
			}
		};
		JobSearchEngine search = new JobSearchEngine();
		search.setJSEngine(new JSEngine() {
			public EngineServices getServices() {
				return services;
			}
		});
		// Searching JOB2 must keep one of the two jobs, with its name in column 0.
		search.engineSearch("JOB2", new JssJobFilter());
		assertEquals(1, search.getRowCount());
		assertEquals("JOB2", search.getValueAt(0, 0));
	}

	@Test
	public void anInfoCubeWithoutItsDeleteFlagIsShownUnticked() throws Exception {
		// The panel's first component is a scroll pane whose view is the cube table; the entry
		// line is passed as given.
		R3JobInfoCubesLayoutPanel cubes = new R3JobInfoCubesLayoutPanel(ivEngine);
		Vector entries = new Vector();
		entries.addElement(" 0004CUBE 0001X");
		cubes.buildEditor(entries);
		JTable table = (JTable) ((JScrollPane) cubes.getComponent(0)).getViewport().getView();
		// Renderers are prepared for every cell of row 0 so the check covers the value after
		// rendering; column 2 must then read FALSE.
		for (int i = 0; i < table.getColumnCount(); i++)
			table.prepareRenderer(table.getCellRenderer(0, i), 0, i);
		assertEquals(Boolean.FALSE, table.getValueAt(0, 2));
	}
}
