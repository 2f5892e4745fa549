/*
 * A job definition the job stream editor works on, holding its name, description, priority, task,
 * time restriction and resource and prompt dependency lists. Each setter stores the new value,
 * then fires a property change through the inherited change listeners. initDefault and initTask
 * rebuild the job's parts and bind them to the job's engine. The save, rollback and commit cycle
 * reaches only the time restriction.
 */
package com.syrerio.jsc.beans;

import com.syrerio.framework.runtime.AnyImpl;

import java.util.Vector;

/**
 * A job definition of a job stream: its name, description, priority, task, time restriction and
 * dependencies.
 */
public class JssJob extends JssModelComp implements JssAJob, JssDepSource {
	/** Priority a new job gets. */
	public static final short DEFAULT_PRIORITY = 10;

	private String ivName = "";
	private String ivDescription = "";
	protected short ivPriority = DEFAULT_PRIORITY;
	/**
	 * Until initDefault runs, this restriction has no engine set.
	 */
	private JssTimeRestriction ivTimeRestriction = new JssTimeRestriction();
	private Vector ivResourceDependencies = new Vector();
	private Vector ivRuleDependencies = new Vector();
	protected JssTaskOptions ivTask = new JssTaskOptions();

	public String getName() {
		return ivName;
	}

	public void setName(String name) {
		String old = ivName;
		ivName = name;
		// PropertyChangeSupport sends no event when old and new are equal and non-null, so setting
		// the same name twice notifies listeners once.
		changeListeners.firePropertyChange("name", old, name);
	}

	public String getDescription() {
		return ivDescription;
	}

	public void setDescription(String description) {
		String old = ivDescription;
		ivDescription = description;
		changeListeners.firePropertyChange("description", old, description);
	}

	public short getPriority() {
		return ivPriority;
	}

	public void setPriority(short priority) {
		short old = ivPriority;
		ivPriority = priority;
		// Both shorts are boxed, so setPriority(10) on a job still at DEFAULT_PRIORITY fires
		// nothing.
		changeListeners.firePropertyChange("priority", old, priority);
	}

	public boolean isInstance() {
		return false;
	}

	public boolean isExternal() {
		return false;
	}

	public JssTimeRestriction getTimeRestriction() {
		return ivTimeRestriction;
	}

	public Vector getResourceDependencies() {
		// The live list is returned, so edits made through it fire no change event.
		return ivResourceDependencies;
	}

	public void setResourceDependencies(Vector dependencies) {
		Vector old = ivResourceDependencies;
		ivResourceDependencies = dependencies;
		changeListeners.firePropertyChange("resourceDependencies", old, dependencies);
	}

	public Vector getRuleDependencies() {
		return ivRuleDependencies;
	}

	public void setRuleDependencies(Vector dependencies) {
		Vector old = ivRuleDependencies;
		ivRuleDependencies = dependencies;
		changeListeners.firePropertyChange("ruleDependencies", old, dependencies);
	}

	/** A new job: no name or description, the default priority, no dependencies. */
	public void initDefault() {
		// Fields are assigned directly, so listeners hear nothing, and the task is left as it was.
		ivName = "";
		ivDescription = "";
		ivPriority = DEFAULT_PRIORITY;
		ivTimeRestriction = new JssTimeRestriction();
		ivTimeRestriction.setJSEngine(getJSEngine());
		ivResourceDependencies = new Vector();
		ivRuleDependencies = new Vector();
	}

	public void initTask(String taskType, AnyImpl data) {
		ivTask = new JssTaskOptions();
		// The engine is set before init(taskType, data) runs.
		ivTask.setJSEngine(getJSEngine());
		ivTask.init(taskType, data);
	}

	public JssTaskOptions getTask() {
		return ivTask;
	}

	public void saveSettings() {
		// Only the time restriction is remembered, so rollbackSettings leaves name, description,
		// priority, dependencies and task as they are.
		ivTimeRestriction.saveSettings();
	}

	public void rollbackSettings() {
		ivTimeRestriction.rollbackSettings();
	}

	public void commitSettings() {
		ivTimeRestriction.commitSettings();
	}

	/** A copy with its own time restriction and dependency lists. */
	public Object clone() {
		// The base copy gets its own listener lists and no validator, but it shares ivTask; the
		// dependency lists below are copied shallowly, so their elements are shared.
		JssJob copy = (JssJob) super.clone();
		copy.ivTimeRestriction = (JssTimeRestriction) ivTimeRestriction.clone();
		copy.ivResourceDependencies = (Vector) ivResourceDependencies.clone();
		copy.ivRuleDependencies = (Vector) ivRuleDependencies.clone();
		return copy;
	}
}
