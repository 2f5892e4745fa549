package com.syrerio.jsc.tws.extensions;

import java.util.Vector;

/**
 * A job of a job stream of the database as this engine has it: the job definition it runs,
 * which gives its workstation and task type, whether it needs a confirmation and is monitored,
 * the job stream it belongs to, its file dependencies, and the jobs and job streams it waits for
 * (JssJobDependency objects).
 */
public class JssJob extends com.syrerio.jsc.beans.JssJob {

	private String ivWorkstation = "";

	private String ivJobDefTaskType = "";

	private boolean ivConfirm = false;

	private boolean ivIsMonitored = false;

	private JssJobStreamHeader ivJobStreamHeader = null;

	/**
	 * Never null: setFileDependencies turns null into an empty Vector.
	 */
	private Vector ivFileDependencies = new Vector();

	/**
	 * null until saveSettings runs. Until then rollbackFileDepSettings changes nothing.
	 */
	private Vector ivSavedFileDependencies = null;

	private Vector ivJobDependencies = new Vector();

	/**
	 * @return the workstation of the job's definition
	 */
	public String getWorkstation() {
		return ivWorkstation;
	}

	public void setWorkstation(String workstation) {
		String old = ivWorkstation;
		ivWorkstation = workstation == null ? "" : workstation;
		changeListeners.firePropertyChange("Workstation", old, ivWorkstation);
	}

	/**
	 * @return the task type of the job's definition
	 */
	public String getJobDefTaskType() {
		return ivJobDefTaskType;
	}

	public void setJobDefTaskType(String taskType) {
		ivJobDefTaskType = taskType == null ? "" : taskType;
	}

	/**
	 * Gives the job a task of its definition's type, when it has none yet.
	 */
	public void initTaskData() {
		if (getTask() == null) {
			// An existing task is kept, even one of another type.
			initTask(ivJobDefTaskType, null);
		}
	}

	public boolean getConfirm() {
		return ivConfirm;
	}

	public void setConfirm(boolean confirm) {
		ivConfirm = confirm;
	}

	public boolean getIsMonitored() {
		return ivIsMonitored;
	}

	public void setIsMonitored(boolean monitored) {
		ivIsMonitored = monitored;
	}

	public JssJobStreamHeader getJobStreamHeader() {
		return ivJobStreamHeader;
	}

	public void setJobStreamHeader(JssJobStreamHeader header) {
		ivJobStreamHeader = header;
	}

	public Vector getFileDependencies() {
		return ivFileDependencies;
	}

	public void setFileDependencies(Vector dependencies) {
		Vector old = ivFileDependencies;
		ivFileDependencies = dependencies == null ? new Vector() : dependencies;
		changeListeners.firePropertyChange("FileDependencies", old, ivFileDependencies);
	}

	/** The predecessors of the job: JssJobDependency objects. */
	public Vector getJobDependencies() {
		return ivJobDependencies;
	}

	public void saveSettings() {
		super.saveSettings();
		// A shallow copy: later adds and removes on the list leave it unchanged, but edits to the
		// dependency objects show in it.
		ivSavedFileDependencies = (Vector) ivFileDependencies.clone();
	}

	/**
	 * Puts back the file dependencies saved by saveSettings.
	 */
	public void rollbackFileDepSettings() {
		if (ivSavedFileDependencies != null) {
			// Copied again so the saved list survives further edits and a second rollback.
			ivFileDependencies = (Vector) ivSavedFileDependencies.clone();
		}
	}

	public Object clone() {
		JssJob copy = (JssJob) super.clone();
		// The lists are copied so the clone can gain or lose dependencies on its own. The
		// dependency objects themselves are shared.
		copy.ivFileDependencies = (Vector) ivFileDependencies.clone();
		copy.ivJobDependencies = (Vector) ivJobDependencies.clone();
		return copy;
	}
}
