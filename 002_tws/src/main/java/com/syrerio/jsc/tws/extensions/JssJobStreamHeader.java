package com.syrerio.jsc.tws.extensions;

import com.syrerio.console.MenuItemInfo;
import com.syrerio.console.PresInfo;
import com.syrerio.framework.TMF_JSS.JobDependency;
import com.syrerio.framework.TMF_JSS.JobStream;
import com.syrerio.framework.TMF_JSS.Timer;
import com.syrerio.jsc.beans.JssAStreamHeader;
import com.syrerio.jsc.beans.JssSimpleTimer;
import com.syrerio.jsc.beans.JssTimeRestriction;
import com.syrerio.jsc.tws.beans.MaeBaseHeader;
import com.syrerio.jsc.tws.beans.MaestroCalendarTimer;
import com.syrerio.jsc.util.widgets.JSMenuItemInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

/**
 * A job stream of the database: its name, workstation (or workstation class) and description,
 * its priority and job limit, whether it runs only on request and is carried forward, whether it
 * is monitored, the calendar of its free days, and its run cycles (timers of single days, and
 * calendar timers: stored with the calendar in the value, the signed offset as start time and
 * the kind of days as end time), its time restriction (start time and deadline as offsets from the
 * start of the day) and the job streams it waits for (JssJStreamExtJSDep objects). Its Properties
 * menu item opens the job stream editor.
 */
public class JssJobStreamHeader extends MaeBaseHeader implements JssAStreamHeader {

	private static final ResourceBundle MESSAGES = ResourceBundle
			.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");

	/** The name of a run cycle timer of single days, and of a calendar run cycle timer. */
	public static final String SIMPLE = "simple", CALENDAR = "calendar";

	private String ivDescription = "";

	private Vector ivRunCycles = new Vector();

	private String ivWorkstation = "";

	private boolean ivIsClassSelected = false;

	private TimeZone ivCpuTimeZone = null;

	private short ivPriority = 10;

	/**
	 * A null limit becomes -1, so getLimit never returns null and toData can unbox it.
	 */
	private Short ivLimit = new Short((short) -1);

	private boolean ivOnRequest = false;

	private boolean ivCarryFwd = false;

	private boolean ivIsMonitored = false;

	private boolean ivContainsMonitoredJob = false;

	private boolean ivIsDefault = true;

	private String ivCalendarName = "";

	private boolean ivIsSatFreeDay = true;

	private boolean ivIsSunFreeDay = true;

	private Vector ivRuleDependencies = new Vector();

	private Vector ivJobDependencies = new Vector();

	private JssTimeRestriction ivTimeRestriction = null;

	/** The job streams this one waits for: JssJStreamExtJSDep objects. */
	public Vector getJobDependencies() {
		return ivJobDependencies;
	}

	/** The start time and deadline, checked by the engine's time restriction validator. */
	public JssTimeRestriction getTimeRestriction() {
		// Created on first use with the engine's validator.
		if (ivTimeRestriction == null) {
			ivTimeRestriction = new JssTimeRestriction();
			ivTimeRestriction.setValidator(new JssTimeRestrictionValidator());
		}
		// The engine is attached here, so an engine set on the header after the restriction was
		// made still reaches it.
		if (ivTimeRestriction.getJSEngine() == null)
			ivTimeRestriction.setJSEngine(getJSEngine());
		return ivTimeRestriction;
	}

	public void saveSettings() {
		// The restriction's settings follow the header's in save, rollback and commit, always
		// after the superclass.
		super.saveSettings();
		getTimeRestriction().saveSettings();
	}

	public void rollbackSettings() {
		super.rollbackSettings();
		getTimeRestriction().rollbackSettings();
	}

	public void commitSettings() {
		super.commitSettings();
		getTimeRestriction().commitSettings();
	}

	public String getWorkstation() {
		return ivWorkstation;
	}

	public void setWorkstation(String workstation) {
		String old = ivWorkstation;
		ivWorkstation = workstation == null ? "" : workstation;
		changeListeners.firePropertyChange("Workstation", old, ivWorkstation);
	}

	/**
	 * @return whether the workstation is a workstation class
	 */
	public boolean getIsClassSelected() {
		return ivIsClassSelected;
	}

	public void setIsClassSelected(boolean isClass) {
		ivIsClassSelected = isClass;
	}

	/**
	 * @return the time zone of the job stream's workstation
	 */
	public TimeZone getCpuTimeZone() {
		return ivCpuTimeZone;
	}

	public void setCpuTimeZone(TimeZone zone) {
		ivCpuTimeZone = zone;
	}

	public short getPriority() {
		return ivPriority;
	}

	public void setPriority(short priority) {
		short old = ivPriority;
		ivPriority = priority;
		changeListeners.firePropertyChange("Priority", old, priority);
	}

	/**
	 * @return the most jobs of the job stream that run at once, -1 for no limit
	 */
	public Short getLimit() {
		return ivLimit;
	}

	public void setLimit(Short limit) {
		ivLimit = limit == null ? new Short((short) -1) : limit;
	}

	public boolean getOnRequest() {
		return ivOnRequest;
	}

	public void setOnRequest(boolean onRequest) {
		ivOnRequest = onRequest;
	}

	public boolean getCarryFwd() {
		return ivCarryFwd;
	}

	public void setCarryFwd(boolean carryForward) {
		ivCarryFwd = carryForward;
	}

	public boolean getIsMonitored() {
		return ivIsMonitored;
	}

	public void setIsMonitored(boolean monitored) {
		ivIsMonitored = monitored;
	}

	public void setContainsMonitoredJob(boolean contains) {
		ivContainsMonitoredJob = contains;
	}

	public String getContainsMonitoredJobAsText() {
		return java.util.ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources")
				.getString(ivContainsMonitoredJob ? "IsMonitoredJob" : "NotApplicable");
	}

	/**
	 * @return whether the default calendar gives the free days
	 */
	public boolean getIsDefault() {
		return ivIsDefault;
	}

	public void setIsDefault(boolean isDefault) {
		ivIsDefault = isDefault;
	}

	public String getCalendarName() {
		return ivCalendarName;
	}

	public void setCalendarName(String name) {
		ivCalendarName = name == null ? "" : name;
	}

	public boolean getIsSatFreeDay() {
		return ivIsSatFreeDay;
	}

	public void setIsSatFreeDay(boolean free) {
		ivIsSatFreeDay = free;
	}

	public boolean getIsSunFreeDay() {
		return ivIsSunFreeDay;
	}

	public void setIsSunFreeDay(boolean free) {
		ivIsSunFreeDay = free;
	}

	public Vector getRuleDependencies() {
		return ivRuleDependencies;
	}

	public void setRuleDependencies(Vector dependencies) {
		ivRuleDependencies = dependencies == null ? new Vector() : dependencies;
	}

	public String getDescription() {
		return ivDescription;
	}

	public void setDescription(String description) {
		ivDescription = description == null ? "" : description;
	}

	/** The run cycles: JssSimpleTimer and MaestroCalendarTimer objects. */
	public Vector getRunCycles() {
		return ivRunCycles;
	}

	/** A job stream needs a name and a workstation. */
	public void validate() throws PropertyVetoException {
		// The checks run in this order: name, workstation, time restriction, then the superclass.
		// The first failure throws. A workstation of spaces only counts as unset.
		checkNameSet(MESSAGES, "GJS2034E");
		if (ivWorkstation.trim().length() == 0)
			throw new PropertyVetoException(MESSAGES.getString("GJS2030E"),
					new PropertyChangeEvent(this, "Workstation", ivWorkstation, ivWorkstation));
		getTimeRestriction().validate();
		super.validate();
	}

	/** Takes the job stream as the engine sends it. */
	public void init(JobStream from) {
		// Id and name are set directly, so no change events are fired for them.
		ivId = from.id == null ? EMPTY : from.id;
		ivName = from.name == null ? EMPTY : from.name;
		setWorkstation(from.cpu);
		setDescription(from.description);
		ivPriority = from.priority;
		ivLimit = new Short(from.limit);
		ivOnRequest = from.onRequest;
		ivCarryFwd = from.carryForward;
		ivIsMonitored = from.monitored;
		ivIsDefault = from.useDefaultCalendar;
		setCalendarName(from.calendarName);
		ivIsSatFreeDay = from.saturdayFree;
		ivIsSunFreeDay = from.sundayFree;
		try {
			// A vetoed start skips the deadline too, since both are set in one try.
			getTimeRestriction().setStartTime(from.startTime);
			getTimeRestriction().setDeadlineTime(from.deadlineTime);
		} catch (PropertyVetoException e) {
			// the engine keeps only checked times
		}
		ivJobDependencies = new Vector();
		for (int i = 0; from.jobStreamDependencies != null && i < from.jobStreamDependencies.length; i++) {
			JssJStreamExtJSDep dependency = new JssJStreamExtJSDep();
			// The engine is set before init, so the dependency has it while it reads its data.
			dependency.setJSEngine(getJSEngine());
			dependency.init(from.jobStreamDependencies[i]);
			ivJobDependencies.addElement(dependency);
		}
		ivRunCycles = new Vector();
		for (int i = 0; from.runCycles != null && i < from.runCycles.length; i++) {
			Timer t = from.runCycles[i];
			if (CALENDAR.equals(t.name)) {
				MaestroCalendarTimer timer = new MaestroCalendarTimer();
				// The calendar name is the text between the first '[' and the first ':'. For
				// example, "x[PAYDAYS:2]" gives "PAYDAYS". With no '[', the name is read from the
				// start. A missing ':', or a ':' before the '[', throws
				// StringIndexOutOfBoundsException.
				timer.setCalName(t.value.substring(t.value.indexOf('[') + 1, t.value.indexOf(':')));
				// An offset of -3 reads as minus, 3 days. An offset of 0 always reads back as
				// plus. Magnitudes beyond the short range wrap in the cast.
				timer.setPlus(t.startTime >= 0);
				timer.setNumDays((short) Math.abs(t.startTime));
				timer.setTypeOfDays(t.endTime);
				ivRunCycles.addElement(timer);
			} else {
				JssSimpleTimer timer = new JssSimpleTimer();
				timer.setAsText(t.value);
				ivRunCycles.addElement(timer);
			}
		}
	}

	/** The job stream as the engine takes it, without its jobs. */
	public JobStream toData() {
		JobStream d = new JobStream();
		d.id = ivId;
		d.name = ivName;
		d.cpu = ivWorkstation;
		d.description = ivDescription;
		d.priority = ivPriority;
		d.limit = ivLimit.shortValue();
		d.onRequest = ivOnRequest;
		d.carryForward = ivCarryFwd;
		d.monitored = ivIsMonitored;
		d.useDefaultCalendar = ivIsDefault;
		d.calendarName = ivCalendarName;
		d.saturdayFree = ivIsSatFreeDay;
		d.sundayFree = ivIsSunFreeDay;
		d.startTime = getTimeRestriction().getStartTime();
		d.deadlineTime = getTimeRestriction().getDeadlineTime();
		d.jobStreamDependencies = new JobDependency[ivJobDependencies.size()];
		for (int i = 0; i < d.jobStreamDependencies.length; i++) {
			d.jobStreamDependencies[i] = new JobDependency();
			((JssJStreamExtJSDep) ivJobDependencies.elementAt(i)).toData(d.jobStreamDependencies[i]);
		}
		d.runCycles = new Timer[ivRunCycles.size()];
		for (int i = 0; i < d.runCycles.length; i++) {
			// Every run cycle must be a JssSimpleTimer; a calendar timer passes this cast as one.
			// Any other object throws ClassCastException.
			JssSimpleTimer timer = (JssSimpleTimer) ivRunCycles.elementAt(i);
			d.runCycles[i] = new Timer();
			d.runCycles[i].name = SIMPLE;
			if (timer instanceof MaestroCalendarTimer) {
				MaestroCalendarTimer c = (MaestroCalendarTimer) timer;
				d.runCycles[i].name = CALENDAR;
				// init parses the calendar name back out of this value.
				d.runCycles[i].value = c.getAsTextForMapper();
				// The sign carries the direction, which is the inverse of how init reads it.
				d.runCycles[i].startTime = c.getPlus() ? c.getNumDays() : -c.getNumDays();
				d.runCycles[i].endTime = c.getTypeOfDays();
			} else
				d.runCycles[i].value = timer.getAsText();
		}
		return d;
	}

	/** The Properties menu item. */
	public PresInfo getPresInfo() {
		JSMenuItemInfo properties = new JSMenuItemInfo("Properties.MENU_ITEM");
		properties.setEnabled(true);
		// The item is disabled when several job streams are selected.
		properties.setEnabledInMultipleCase(false);
		// A new PresInfo is built and stored on every call.
		return ivPresInfo = new PresInfo(null, null, null, "com.syrerio.jsc.resources.JSBaseResources", new byte[0],
				new MenuItemInfo[] { properties });
	}

	/** Properties opens the job stream editor on the job stream. */
	public ActionListener getActionListener() {
		return new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The editor opens with no owner window.
				new com.syrerio.jsc.tws.editors.JSJobStreamEditor(null, getJSEngine(), JssJobStreamHeader.this)
						.initialize();
			}
		};
	}
}
