package com.syrerio.jsc.tws.beans;

import com.syrerio.framework.TMF_JSS.Timer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

/**
 * A calendar of the engine's database: a name, a description and its dates, held as the
 * timer whose value lists them.
 */
public class CalendarHeader extends MaeBaseHeader implements Cloneable {

	private static final ResourceBundle MAESTRO_MESSAGES =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");

	private String ivDescription = EMPTY;

	/** A new calendar starts with a timer of no dates, that the dates dialog fills. */
	private Timer ivTimer = new Timer();

	/**
	 * Set by saveSettings. rollbackSettings puts the timer back from it.
	 */
	private Timer ivSaveTimer = null;

	/**
	 * Takes the calendar as the engine holds it.
	 */
	public void init(String id, Timer timer) {
		// The timer must not be null, since its name and description are read here.
		ivId = id == null ? EMPTY : id;
		ivName = timer.name == null ? EMPTY : timer.name;
		ivDescription = timer.description == null ? EMPTY : timer.description;
		// The timer is kept as given, not copied, so changes to its dates reach the caller's
		// object.
		ivTimer = timer;
	}

	/**
	 * @return the calendar as the engine holds it
	 */
	public Timer toData() {
		// A new timer with the current name and description over the held dates. With no timer,
		// the value is empty and the start and end times keep the Timer defaults.
		Timer t = new Timer();
		t.name = ivName;
		t.description = ivDescription;
		t.value = ivTimer == null ? EMPTY : ivTimer.value;
		if (ivTimer != null) {
			t.startTime = ivTimer.startTime;
			t.endTime = ivTimer.endTime;
		}
		return t;
	}

	public String getDescription() {
		return ivDescription;
	}

	public void setDescription(String description) throws PropertyVetoException {
		String old = ivDescription;
		vetoListeners.fireVetoableChange("Description", old, description);
		ivDescription = description;
		changeListeners.firePropertyChange("Description", old, description);
	}

	public Timer getTimer() {
		return ivTimer;
	}

	public void setTimer(Timer timer) {
		Timer old = ivTimer;
		ivTimer = timer;
		changeListeners.firePropertyChange("Timer", old, timer);
	}

	/**
	 * A calendar needs a name and at least one date.
	 */
	public void validate() throws PropertyVetoException {
		checkNameSet(MAESTRO_MESSAGES, "GJS2023E");
		// A value of only blanks counts as no dates. The event's old and new values are both the
		// timer, since nothing changes.
		if (ivTimer == null || ivTimer.value == null || ivTimer.value.trim().length() == 0) {
			throw new PropertyVetoException(MAESTRO_MESSAGES.getString("GJS2026E"),
					new PropertyChangeEvent(this, "Timer", ivTimer, ivTimer));
		}
	}

	public void saveSettings() {
		super.saveSettings();
		ivSaveTimer = ivTimer;
	}

	public void rollbackSettings() {
		super.rollbackSettings();
		ivTimer = ivSaveTimer;
	}

	public Object clone() {
		CalendarHeader c = new CalendarHeader();
		c.setJSEngine(getJSEngine());
		c.ivId = ivId;
		c.ivName = ivName;
		c.ivDescription = ivDescription;
		// The copy gets a new timer from toData, so editing its dates leaves this calendar's timer
		// alone. The saved settings are not carried over.
		c.ivTimer = ivTimer == null ? null : toData();
		return c;
	}
}
