package com.syrerio.jsc.beans;

import java.util.Vector;

/**
 * The header of a job stream instance of the plan: id, name, priority, time restriction and
 * prompt dependencies.
 */
public class JssJobStreamInstanceHeader extends JssModelComp implements JssAStreamHeader, JssScheduledInstance {
	private String ivId = "";
	private String ivName = "";
	private short ivPriority = JssJob.DEFAULT_PRIORITY;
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
		ivName = name;
	}

	public short getPriority() {
		return ivPriority;
	}

	public void setPriority(short priority) {
		short old = ivPriority;
		ivPriority = priority;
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
