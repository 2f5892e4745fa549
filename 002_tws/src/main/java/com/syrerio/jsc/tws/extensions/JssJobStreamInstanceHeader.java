package com.syrerio.jsc.tws.extensions;

import java.util.Vector;

/**
 * A job stream of the plan as this engine has it: the workstation it runs on, its priority as
 * read, whether it was cancelled or stands outside the plan's production (external), and its job
 * and network dependencies.
 */
public class JssJobStreamInstanceHeader extends com.syrerio.jsc.beans.JssJobStreamInstanceHeader {

	private String ivWorkstationName = "";

	private short ivOrigPriority = 10;

	private boolean ivCancelled = false;

	private boolean ivExternal = false;

	private Vector ivJobDependencies = new Vector();

	private Vector ivInetJobDependencies = new Vector();

	public String getJSWorkstationName() {
		return ivWorkstationName;
	}

	public void setJSWorkstationName(String name) {
		ivWorkstationName = name == null ? "" : name;
	}

	/**
	 * @return "workstation#name", as the Gantt view labels the job stream
	 */
	public String getNameForGanttTable() {
		return ivWorkstationName.length() == 0 ? getName() : ivWorkstationName + "#" + getName();
	}

	public short getOrigPriority() {
		return ivOrigPriority;
	}

	public void setOrigPriority(short priority) {
		ivOrigPriority = priority;
	}

	public boolean isCancelled() {
		return ivCancelled;
	}

	public void setCancelled(boolean cancelled) {
		ivCancelled = cancelled;
	}

	public boolean getExternal() {
		return ivExternal;
	}

	public void setExternal(boolean external) {
		ivExternal = external;
	}

	public Vector getJobDependencies() {
		return ivJobDependencies;
	}

	public void setJobDependencies(Vector dependencies) {
		Vector old = ivJobDependencies;
		ivJobDependencies = dependencies == null ? new Vector() : dependencies;
		changeListeners.firePropertyChange("JobDependencies", old, ivJobDependencies);
	}

	public Vector getInetJobDependencies() {
		return ivInetJobDependencies;
	}

	public void setInetJobDependencies(Vector dependencies) {
		Vector old = ivInetJobDependencies;
		ivInetJobDependencies = dependencies == null ? new Vector() : dependencies;
		changeListeners.firePropertyChange("InetJobDependencies", old, ivInetJobDependencies);
	}

	private JssAbsTimeRestriction ivTimeRestriction = null;

	/**
	 * @return the time restriction of this engine's kind, which knows the job stream it belongs to
	 */
	public com.syrerio.jsc.beans.JssTimeRestriction getTimeRestriction() {
		if (ivTimeRestriction == null) {
			ivTimeRestriction = new JssAbsTimeRestriction();
			ivTimeRestriction.setJSEngine(getJSEngine());
			ivTimeRestriction.setJobStreamInstance(this);
		}
		return ivTimeRestriction;
	}
}
