/*
 * Three groups of checks need no engine. One covers the static version comparison on JSEngine. One
 * covers how JSEngineServices.handleException turns any failure into a JSException. The last uses
 * a small validator subclass to show how a JssTimeRestriction consults its validator, and how
 * saved settings are restored.
 */
package com.syrerio.jsc.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import org.junit.Test;

/**
 * Engine versions, failures reported by the services, and the checks of a time restriction.
 */
public class EngineRulesTest {

	@Test
	public void versionsCompareByNumber() {
		// The test expects a missing part to count as zero ("8.2" equals 8.2.0) and a "-fix2"
		// suffix to be ignored. Parts compare as numbers, so 10 beats 8, and a null version sorts
		// below any array.
		int[] v811 = { 8, 1, 1 };
		int[] v820 = { 8, 2, 0 };
		assertTrue(JSEngine.compareVersions("8.2.0", v811) > 0);
		assertEquals(0, JSEngine.compareVersions("8.2", v820));
		assertTrue(JSEngine.compareVersions("8.1.1-fix2", v820) < 0);
		assertEquals(0, JSEngine.compareVersions("8.1.1-fix2", v811));
		assertTrue(JSEngine.compareVersions("10.0", v820) > 0);
		assertTrue(JSEngine.compareVersions(null, v811) < 0);
	}

	@Test
	public void failuresReachTheCallerAsJSException() {
		// A JSException is rethrown as the same object; any other exception is wrapped, keeping
		// its message and its cause.
		JSException own = new JSException("own");
		try {
			JSEngineServices.handleException(own);
			fail();
		} catch (JSException e) {
			assertSame(own, e);
		}
		IllegalStateException other = new IllegalStateException("broken");
		try {
			JSEngineServices.handleException(other);
			fail();
		} catch (JSException e) {
			assertEquals("broken", e.getMessage());
			assertSame(other, e.getCause());
		}
	}

	/** Refuses a deadline before the start. */
	static class OrderValidator extends JssTimeRestrictionValidator {
		/**
		 * Records the property name of the last event seen, so the test can tell which validator
		 * was consulted.
		 */
		String lastChecked;

		public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
			lastChecked = evt.getPropertyName();
			// Vetoes only a new deadline earlier than the source's start time.
			if ("DeadlineTime".equals(evt.getPropertyName())
					&& ((JssTimeRestriction) evt.getSource()).getStartTime() > ((Long) evt.getNewValue()).longValue())
				throw new PropertyVetoException("deadline before start", evt);
		}
	}

	@Test
	public void theValidatorRefusesAndOnlyTheLastOneChecks() throws PropertyVetoException {
		JssTimeRestriction restriction = new JssTimeRestriction();
		OrderValidator first = new OrderValidator();
		restriction.setValidator(first);
		// A start of 600000 and a deadline of 300000 are vetoed, and the deadline stays at -1, its
		// value when unset.
		restriction.setStartTime(600000);
		try {
			restriction.setDeadlineTime(300000);
			fail();
		} catch (PropertyVetoException e) {
			assertEquals(-1, restriction.getDeadlineTime());
		}

		// After a second validator is installed, validate must send its "TimeRestriction" event
		// only to that one; the first sees nothing.
		OrderValidator second = new OrderValidator();
		restriction.setValidator(second);
		first.lastChecked = null;
		restriction.validate();
		assertEquals(null, first.lastChecked);
		assertEquals("TimeRestriction", second.lastChecked);
	}

	@Test
	public void rollbackRestoresTheSavedTimes() throws PropertyVetoException {
		// The save happens with start 100 and no deadline, so rollback must bring the start back
		// to 100 and the deadline back to -1.
		JssTimeRestriction restriction = new JssTimeRestriction();
		restriction.setStartTime(100);
		restriction.saveSettings();
		restriction.setStartTime(200);
		restriction.setDeadlineTime(300);
		restriction.rollbackSettings();
		assertEquals(100, restriction.getStartTime());
		assertEquals(-1, restriction.getDeadlineTime());
	}
}
