package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssAStreamHeader;

import java.util.TimeZone;
import java.util.Vector;

/**
 * A job stream of the database: its name, workstation (or workstation class) and description,
 * its priority and job limit, whether it runs only on request and is carried forward, whether it
 * is monitored, and the calendar of its free days.
 */
public class JssJobStreamHeader extends JssNamedHeader implements JssAStreamHeader {

	private String ivWorkstation = "";

	private boolean ivIsClassSelected = false;

	private TimeZone ivCpuTimeZone = null;

	private short ivPriority = 10;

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
}
