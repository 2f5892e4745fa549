package com.syrerio.jsc.beans;

import java.util.Vector;

/**
 * The header of a job stream instance of the plan: id, name, status, priority, actual start and
 * duration, time restriction and prompt dependencies.
 */
public class JssJobStreamInstanceHeader extends JssModelComp implements JssAStreamHeader, JssScheduledInstance {
	private String ivId = "";
	private String ivName = "";
	private String ivStatus = "";
	private long ivActualStart = 0;
	private long ivActualDuration = 0;
	/**
	 * Starts at the same default priority as a new job.
	 */
	private short ivPriority = JssJob.DEFAULT_PRIORITY;
	/**
	 * An instance's restriction is the kind with dates, unlike the one a job definition gets.
	 */
	private JssTimeRestriction ivTimeRestriction = new JssAbsTimeRestriction();
	private Vector ivRuleDependencies = new Vector();

	public String getId() {
		return ivId;
	}

	public void setId(String id) {
		ivId = id;
	}

	public String getName() {
		return ivName;
	}

	public void setName(String name) {
		// Setting the id, name or status fires no property change; only priority and prompt
		// dependencies do.
		ivName = name;
	}

	public String getStatus() {
		return ivStatus;
	}

	public void setStatus(String status) {
		ivStatus = status;
	}

	/** When the instance started, in milliseconds; 0 until it has. */
	public long getActualStart() {
		return ivActualStart;
	}

	public void setActualStart(long start) {
		ivActualStart = start;
	}

	/** How long the instance ran, in milliseconds. */
	public long getActualDuration() {
		return ivActualDuration;
	}

	public void setActualDuration(long duration) {
		ivActualDuration = duration;
	}

	public short getPriority() {
		return ivPriority;
	}

	public void setPriority(short priority) {
		short old = ivPriority;
		ivPriority = priority;
		// The shorts widen to the int overload, which fires nothing when the old and new values
		// are equal.
		changeListeners.firePropertyChange("priority", old, priority);
	}

	public JssTimeRestriction getTimeRestriction() {
		return ivTimeRestriction;
	}

	public Vector getRuleDependencies() {
		return ivRuleDependencies;
	}

	public void setRuleDependencies(Vector dependencies) {
		Vector old = ivRuleDependencies;
		ivRuleDependencies = dependencies;
		changeListeners.firePropertyChange("ruleDependencies", old, dependencies);
	}
}
