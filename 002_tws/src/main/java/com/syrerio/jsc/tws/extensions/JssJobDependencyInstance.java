package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssJobDependency;

/**
 * A dependency of a job or job stream of the plan on a job or job stream of the plan: the
 * predecessor's job stream (its instance id, name and workstation), its job (id and name; none
 * for a dependency on the whole job stream) and its status.
 */
public class JssJobDependencyInstance extends JssJobDependency {

	private String ivJobStreamInstanceId = "";

	private String ivJobStreamName = "";

	private String ivWorkstation = "";

	private String ivJobInstanceId = "";

	private String ivJobName = "";

	private Integer ivStatus = new Integer(0);

	public String getJobStreamInstanceId() {
		return ivJobStreamInstanceId;
	}

	public void setJobStreamInstanceId(String id) {
		ivJobStreamInstanceId = id == null ? "" : id;
	}

	public String getJobStreamName() {
		return ivJobStreamName;
	}

	public void setJobStreamName(String name) {
		ivJobStreamName = name == null ? "" : name;
	}

	public String getWorkstation() {
		return ivWorkstation;
	}

	public void setWorkstation(String workstation) {
		ivWorkstation = workstation == null ? "" : workstation;
	}

	public String getJobInstanceId() {
		return ivJobInstanceId;
	}

	public void setJobInstanceId(String id) {
		ivJobInstanceId = id == null ? "" : id;
	}

	public String getJobName() {
		return ivJobName;
	}

	public void setJobName(String name) {
		ivJobName = name == null ? "" : name;
	}

	/**
	 * @return the status of the dependency; 0 while it is not satisfied
	 */
	public Integer getStatus() {
		return ivStatus;
	}

	public void setStatus(Integer status) {
		Integer old = ivStatus;
		ivStatus = status == null ? new Integer(0) : status;
		changeListeners.firePropertyChange("Status", old, ivStatus);
	}
}
