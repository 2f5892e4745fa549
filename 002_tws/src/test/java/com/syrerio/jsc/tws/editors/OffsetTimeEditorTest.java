/*
 * Wires start, deadline and time zone editors through a JssJobTimeRestrictionHandler bound to a
 * fresh time restriction bean, then checks how the offset editors parse and print times. setUp
 * registers all three editors with initPropertyEditor before calling afterSetObject, and the tests
 * rely on the links that leaves between them. Values are milliseconds: a clock time plus whole
 * days after the job stream day, or NO_TIME when no time is set.
 */
package com.syrerio.jsc.tws.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssTimeRestriction;
import com.syrerio.jsc.tws.beans.RerunJob;
import com.syrerio.jsc.tws.extensions.JssJobTimeRestrictionHandler;
import com.syrerio.jsc.tws.extensions.OptionalTimeZonePropertyEditor;
import com.syrerio.jsc.util.JSGenericCustomizer;

import java.awt.Container;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;

/**
 * The start and deadline times of a job in its job stream, as the time restriction handler wires
 * their editors to the time zone.
 */
public class OffsetTimeEditorTest {

	/**
	 * One hour in milliseconds; expected values below are sums of days, hours and minutes in this
	 * unit.
	 */
	private static final long HOUR = 3600000L;

	private AtOffsetTimeEditor ivStart;
	private UntilOffsetTimeEditor ivDeadline;
	private OptionalTimeZonePropertyEditor ivZone;

	@Before
	public void setUp() {
		JssTimeRestriction bean = new JssTimeRestriction();
		bean.setJSEngine(new JSEngine("OffsetTimeEditorTest"));
		JSGenericCustomizer customizer = new JSGenericCustomizer();
		customizer.setObject(bean);
		JssJobTimeRestrictionHandler handler = new JssJobTimeRestrictionHandler(customizer);
		ivStart = new AtOffsetTimeEditor();
		ivDeadline = new UntilOffsetTimeEditor();
		ivZone = new OptionalTimeZonePropertyEditor();
		handler.initPropertyEditor("StartTime", ivStart);
		handler.initPropertyEditor("DeadlineTime", ivDeadline);
		handler.initPropertyEditor("TimeZone", ivZone);
		handler.afterSetObject();
	}

	@Test
	public void aTimeSetOnAnEngineWithoutTimeZonesDropsTheZone() {
		// The zone is set to GMT first; setting "06:00 +1" (24 h + 6 h = 108000000 ms) must then
		// replace it by the blank zone and disable its editor, since this engine has no time
		// zones, while the start editor still reports its zone as enabled.
		ivZone.setValue(TimeZone.getTimeZone("GMT"));
		ivStart.setAsText("06:00 +1");
		assertEquals(new Long(24 * HOUR + 6 * HOUR), ivStart.getValue());
		assertTrue(ivStart.isTimeZoneEnabled());
		assertEquals(" ", ((TimeZone) ivZone.getValue()).getID());
		assertFalse(ivZone.getCustomEditor().isEnabled());
	}

	@Test
	public void offsetsAreAClockTimeAndDaysAfterTheJobStreamDay() {
		// "2359" without a colon is accepted: 2 days + 23 h + 59 min = 172800000 + 82800000 +
		// 3540000 = 259140000 ms, printed back as "23:59 +2". With no days the text has no "+"
		// part, and empty text gives NO_TIME and disables the zone.
		ivDeadline.setAsText("2359 +2");
		assertEquals(new Long(2 * 24 * HOUR + 23 * HOUR + 59 * 60000L), ivDeadline.getValue());
		assertEquals("23:59 +2", ivDeadline.getAsText());
		ivDeadline.setAsText("00:15");
		assertEquals("00:15", ivDeadline.getAsText());
		ivDeadline.setAsText("");
		assertEquals(new Long(JssOffsetTimeEditor.NO_TIME), ivDeadline.getValue());
		assertFalse(ivDeadline.isTimeZoneEnabled());
	}

	@Test
	public void aNewTimeIsTakenByAnAbsoluteTimeEditorWithoutEngine() {
		JSAbsStartTimeEditor rerun = new JSAbsStartTimeEditor();
		rerun.setValue(new Long(100 * 24 * HOUR + 8 * HOUR));
		// The time field is the second child of the editor's third component; typing 10:30 there
		// must keep day 100 and replace 08:00, giving 8640000000 + 37800000 = 8677800000 ms.
		TextPropertyEditor time = (TextPropertyEditor) ((Container) rerun.getComponent(2)).getComponent(1);
		time.getFormattedText().setText("10:30");
		assertEquals(new Long(100 * 24 * HOUR + 10 * HOUR + 30 * 60000L), rerun.getValue());
	}

	@Test
	public void theRerunPanelIsBuiltForARerunWithAnAtTime() {
		RerunJob rerun = new RerunJob();
		rerun.setJSEngine(new JSEngine("OffsetTimeEditorTest"));
		rerun.setAtTime(100 * 24 * HOUR + 8 * HOUR);
		RerunJobLayout layout = new RerunJobLayout();
		layout.setObject(rerun);
		// Only checks that the layout builds something for a rerun with an at time; no content is
		// asserted.
		assertTrue(layout.getComponentCount() > 0);
	}

	@Test
	public void timesOutsideTheDayAreRefused() {
		// Each text breaks one rule: hour 24, minute 60, a lone number, letters, a non-numeric day
		// and a negative day. Each must throw, and the start value must still be NO_TIME.
		String[] wrong = { "24:00", "12:60", "7", "ab:cd", "10:00 +x", "10:00 +-1" };
		for (int i = 0; i < wrong.length; i++) {
			try {
				ivStart.setAsText(wrong[i]);
				fail(wrong[i]);
			} catch (IllegalArgumentException e) {
				// refused
			}
		}
		assertEquals(new Long(JssOffsetTimeEditor.NO_TIME), ivStart.getValue());
	}
}
