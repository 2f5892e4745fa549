package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssModelComp;

import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * A run cycle of a job stream: whether it includes or excludes its days, and what happens when
 * one of its days is a free day (the rules of STRINGS_FOR_RULES, by number).
 */
public class JssRunCycle extends JssModelComp {

	/** Run on the free day all the same. */
	public static final int RUN_ON_FREE_DAY = 1;

	/** Run on the nearest work day before it. */
	public static final int RUN_BEFORE = 2;

	/** Run on the nearest work day after it. */
	public static final int RUN_AFTER = 3;

	/** Do not run. */
	public static final int DO_NOT_RUN = 4;

	/** The texts of the free day rules, by their numbers. */
	public static final Hashtable STRINGS_FOR_RULES = new Hashtable();

	static {
		// The texts are read once, when the class loads; a missing key makes that loading fail.
		ResourceBundle nls = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
		STRINGS_FOR_RULES.put(new Integer(RUN_ON_FREE_DAY), nls.getString("FreeDaysRule.RUN"));
		STRINGS_FOR_RULES.put(new Integer(RUN_BEFORE), nls.getString("FreeDaysRule.BEFORE"));
		STRINGS_FOR_RULES.put(new Integer(RUN_AFTER), nls.getString("FreeDaysRule.AFTER"));
		STRINGS_FOR_RULES.put(new Integer(DO_NOT_RUN), nls.getString("FreeDaysRule.SKIP"));
	}

	/**
	 * A new run cycle includes its days.
	 */
	private boolean ivInclusive = true;

	private int ivFreeDaysRule = RUN_ON_FREE_DAY;

	public boolean getInclusive() {
		return ivInclusive;
	}

	public void setInclusive(boolean inclusive) {
		boolean old = ivInclusive;
		ivInclusive = inclusive;
		changeListeners.firePropertyChange("Inclusive", old, inclusive);
	}

	public Integer getFreeDaysRule() {
		return new Integer(ivFreeDaysRule);
	}

	/**
	 * A rule number that names no rule stands for the first rule.
	 */
	public void setFreeDaysRule(Integer rule) {
		Integer old = getFreeDaysRule();
		// Null or a number STRINGS_FOR_RULES has no key for, such as 0 or 5, is stored as
		// RUN_ON_FREE_DAY (1).
		ivFreeDaysRule = rule != null && STRINGS_FOR_RULES.containsKey(rule) ? rule.intValue() : RUN_ON_FREE_DAY;
		// The event carries Integer objects, the old and the stored rule, not the argument as
		// passed.
		changeListeners.firePropertyChange("FreeDaysRule", old, getFreeDaysRule());
	}
}
