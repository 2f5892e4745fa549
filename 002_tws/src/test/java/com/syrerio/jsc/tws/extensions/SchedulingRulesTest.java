/*
 * Tests the rules of scheduling objects against an engine whose start of day is fixed before each
 * test. It covers the order of a job time restriction's start and deadline, whose veto message
 * differs between job and plain restrictions. It also covers the priority limit, the filter items
 * sent for domain and workstation filters, and the free days a job stream takes from its calendar
 * and weekend flags. Last, it saves and reloads a job definition and expects a second save of the
 * same job to be refused. Names are made unique with System.nanoTime because objects are added
 * through the engine's services.
 */
package com.syrerio.jsc.tws.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.Maestro.MaeDomainFilter;
import com.syrerio.Maestro.MaeDomainFilterHelper;
import com.syrerio.Maestro.MaestroStore;
import com.syrerio.framework.TMF_JSS.ResourceFilter;
import com.syrerio.framework.TMF_JSS.ResourceFilterHelper;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssTimeRestriction;
import com.syrerio.framework.TMF_JSS.Timer;
import com.syrerio.jsc.tws.beans.CalendarHeader;
import com.syrerio.jsc.tws.beans.DomainInstanceFilter;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.editors.JSJobDefEditorModel;

import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

import org.omg.CORBA.Any;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules the scheduling objects rest on: the order of a time restriction's start and
 * deadline around the start of the engine's day, and the criteria of the filters as the engine
 * gets them.
 */
public class SchedulingRulesTest {

	/**
	 * One hour in milliseconds; the restriction times below are times of day in this unit.
	 */
	private static final long HOUR = 3600000L;

	/**
	 * Bundle used to turn the expected message keys into the text the vetoes carry.
	 */
	private static final ResourceBundle MESSAGES =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");

	private JSEngine ivEngine;

	@Before
	public void engineDayStartsAtSix() {
		// Sets the store's start of day before the engine is built, so every test sees the same
		// day boundary when deadlines are placed.
		MaestroStore.get().info.startOfDay = 600;
		ivEngine = new JSEngine("rules");
	}

	/**
	 * Restriction tied to the engine and given its validator before any time is set, so each
	 * setter is checked as it is called.
	 */
	private JssJobTimeRestriction jobRestriction() {
		JssJobTimeRestriction r = new JssJobTimeRestriction();
		r.setJSEngine(ivEngine);
		r.setValidator(new JssTimeRestrictionValidator());
		return r;
	}

	@Test
	public void aDeadlineBeforeTheStartOnTheSameDayIsRefused() throws PropertyVetoException {
		JssJobTimeRestriction r = jobRestriction();
		r.setStartTime(8 * HOUR);
		try {
			// A deadline of 7 after a start of 8 on the same day is vetoed.
			r.setDeadlineTime(7 * HOUR);
			fail("a deadline before the start was taken");
		} catch (PropertyVetoException e) {
			assertEquals(MESSAGES.getString("GJS2134E"), e.getMessage());
		}
		// the refused deadline is not kept
		assertEquals(-1, r.getDeadlineTime());
		r.setDeadlineTime(9 * HOUR);
		assertEquals(9 * HOUR, r.getDeadlineTime());
	}

	@Test
	public void aDeadlineAfterTheStartOfDayBelongsToTheNextDay() throws PropertyVetoException {
		JssJobTimeRestriction r = jobRestriction();
		r.setStartTime(23 * HOUR);
		// A deadline at 5 comes earlier on the clock than a start at 23, yet it is accepted
		// because it falls on the next day relative to the engine's start of day.
		r.setDeadlineTime(5 * HOUR);
		r.validate();
		assertEquals(5 * HOUR, r.getDeadlineTime());
	}

	@Test
	public void aWholeRestrictionIsCheckedWithTheMessageOfItsKind() throws PropertyVetoException {
		// Here the times are set before the validator, so nothing is checked until validate, which
		// then rejects the pair as a whole.
		JssJobTimeRestriction job = new JssJobTimeRestriction();
		job.setJSEngine(ivEngine);
		job.setStartTime(10 * HOUR);
		job.setDeadlineTime(9 * HOUR);
		job.setValidator(new JssTimeRestrictionValidator());
		try {
			job.validate();
			fail();
		} catch (PropertyVetoException e) {
			assertEquals(MESSAGES.getString("GJS2134E"), e.getMessage());
		}

		JssTimeRestriction plain = new JssTimeRestriction();
		plain.setJSEngine(ivEngine);
		plain.setStartTime(10 * HOUR);
		plain.setDeadlineTime(9 * HOUR);
		plain.setValidator(new JssTimeRestrictionValidator());
		try {
			plain.validate();
			fail();
		} catch (PropertyVetoException e) {
			// The plain restriction reports the same ordering fault under a different message key
			// than the job restriction.
			assertEquals(MESSAGES.getString("MAE5710E"), e.getMessage());
		}
	}

	@Test
	public void unsetTimesAreNotCompared() throws PropertyVetoException {
		JssJobTimeRestriction r = jobRestriction();
		// Only a deadline is set; validate accepts it because there is no start to compare it
		// with.
		r.setDeadlineTime(7 * HOUR);
		r.validate();
		assertEquals("a deadline with no start is kept", 7 * HOUR, r.getDeadlineTime());
	}

	@Test
	public void aPriorityAboveGoIsRefused() {
		JobPriorityPropertyEditor priority = new JobPriorityPropertyEditor();
		// 200 exceeds the top priority GO, while GO itself is accepted.
		priority.setValue(new Short((short) 200));
		assertTrue(priority.priorityGetErrorMessage() != null);
		priority.setValue(new Short(JobPriorityPropertyEditor.GO));
		assertEquals(null, priority.priorityGetErrorMessage());
	}

	@Test
	public void aDomainFilterSendsItsNamePattern() {
		DomainInstanceFilter filter = new DomainInstanceFilter();
		filter.setJSEngine(ivEngine);
		filter.setDomainInstanceNameFilter("EU*");
		Any[] items = filter.listFilterItems();
		assertEquals(1, items.length);
		MaeDomainFilter f = MaeDomainFilterHelper.extract(items[0]);
		assertEquals("EU*", f.domainName());
		// An empty name pattern is sent as *.
		filter.setDomainInstanceNameFilter("");
		assertEquals("*", MaeDomainFilterHelper.extract(filter.listFilterItems()[0]).domainName());
	}

	@Test
	public void aWorkstationFilterOfThePlanAsksForWorkstationsOnly() {
		// The plan's workstation filter sends its criteria as several Any items; the loop looks
		// for one that limits the type to CPU and one that carries the name pattern.
		JssWorkstationInstanceFilter filter = new JssWorkstationInstanceFilter();
		filter.setJSEngine(ivEngine);
		filter.setWorkstationNameFilter("FTA*");
		boolean typeSent = false;
		boolean nameSent = false;
		Any[] items = filter.listFilterItems();
		for (int i = 0; i < items.length; i++) {
			// Items that are not resource filters are skipped by this type check before
			// extraction.
			Object v = MaestroStore.valueOf(items[i]);
			if (v instanceof ResourceFilter) {
				ResourceFilter rf = ResourceFilterHelper.extract(items[i]);
				if (rf.discriminator() == ResourceFilter.RESOURCE_TYPE) {
					typeSent = "CPU".equals(rf.resourceType());
				} else if ("FTA*".equals(rf.resourceName())) {
					nameSent = true;
				}
			}
		}
		assertTrue(typeSent);
		assertTrue(nameSent);
	}

	/** Shows the free days that a job stream's working days computed. */
	private static class WorkingDays extends JssWorkingDays {
		/**
		 * Exposes the protected period and calendar name so the test can see what init derived.
		 */
		String freeDays() {
			return ivPeriod.getAsText();
		}

		String calendar() {
			return ivCalendarName;
		}
	}

	@Test
	public void theFreeDaysOfAJobStreamJoinItsCalendarAndWeekEnd() throws Exception {
		Timer dates = new Timer();
		// A unique name keeps this calendar apart from others added to the engine's services in
		// other runs.
		dates.name = "HOLIDAYS-" + System.nanoTime();
		dates.value = ".Day[20241225]";
		CalendarHeader calendar = new CalendarHeader();
		calendar.setJSEngine(ivEngine);
		calendar.init("", dates);
		((EngineServices) ivEngine.getServices()).addCalendar(calendar);

		JssJobStreamHeader stream = new JssJobStreamHeader();
		// The stream refers to the calendar in lower case, which init is expected to resolve all
		// the same.
		stream.setCalendarName(dates.name.toLowerCase());
		stream.setIsSatFreeDay(true);
		stream.setIsSunFreeDay(false);
		WorkingDays days = new WorkingDays();
		days.setJSEngine(ivEngine);
		days.init(stream);
		// the calendar is found whatever the case of its name
		assertEquals(dates.name, days.calendar());
		// Expected free days: the weekend rule for the flags set, joined by OR with the calendar's
		// days.
		assertEquals("OR(.WeekDayOfWeek[7:1],.Day[20241225])", days.freeDays());

		stream.setIsSatFreeDay(false);
		// With no weekend day free and a calendar that cannot be found, init gives an empty
		// period.
		stream.setCalendarName("NO-SUCH-CALENDAR");
		days.init(stream);
		assertEquals("", days.freeDays());
	}

	@Test
	public void aJobDefinitionIsStoredOnceAndReadBack() throws Exception {
		// Suffix from the clock so that repeated runs store jobs with different names.
		String name = "BACKUP" + System.nanoTime() % 100000;
		JssJobDefHeader job = new JssJobDefHeader();
		job.setJSEngine(ivEngine);
		job.init("UNIXSCRIPT", null);
		job.setName(name);
		job.setWorkstation("CPU1");
		job.setLogin("ops");
		job.getTask().setTaskString("/usr/local/bin/backup.sh");
		JSJobDefEditorModel model = new JSJobDefEditorModel();
		model.setJSEngine(ivEngine);
		model.setJobDefHeader(job);
		// Save is expected to give the model a non-empty id; load then reads the definition back
		// through the same model.
		model.save();
		assertTrue(model.getJobDefId().length() > 0);

		model.load();
		JssJobDefHeader read = model.getJobDefHeader();
		assertEquals(name, read.getName());
		assertEquals("CPU1", read.getWorkstation());
		assertEquals("ops", read.getLogin());
		assertEquals("UNIXSCRIPT", read.getTaskType());
		assertEquals("/usr/local/bin/backup.sh", read.getTask().getTaskString());

		// a second definition of the same job on the same workstation is refused
		JssJobDefHeader twin = (JssJobDefHeader) job.clone();
		// The clone has the same name and workstation, so this second model's save must throw a
		// JSException.
		JSJobDefEditorModel other = new JSJobDefEditorModel();
		other.setJSEngine(ivEngine);
		other.setJobDefHeader(twin);
		try {
			other.save();
			fail("the same job was stored twice");
		} catch (com.syrerio.jsc.beans.JSException expected) {
		}
	}
}
