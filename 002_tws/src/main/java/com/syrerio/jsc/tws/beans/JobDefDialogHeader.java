package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssModelComp;

/**
 * The choice of the task type of a new job definition, made before its editor opens.
 */
public class JobDefDialogHeader extends JssModelComp {

	/**
	 * Preselected until another type is chosen. The setter stores what it gets, null included.
	 */
	private String ivTaskType = "UNIXSCRIPT";

	public String getTaskType() {
		return ivTaskType;
	}

	public void setTaskType(String taskType) {
		String old = ivTaskType;
		ivTaskType = taskType;
		changeListeners.firePropertyChange("TaskType", old, taskType);
	}
}
