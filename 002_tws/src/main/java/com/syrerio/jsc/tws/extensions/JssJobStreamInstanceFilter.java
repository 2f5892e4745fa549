package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssPlanFilter;

/**
 * Selects job streams of the plan by name and workstation, or the successors of a job: the job
 * streams that depend on the job with the given id.
 */
public class JssJobStreamInstanceFilter extends JssPlanFilter {

	private String ivCpuName = "*";

	private String ivJobPredId = null;

	public String getCpuNameFilter() {
		return ivCpuName;
	}

	public void setCpuNameFilter(String pattern) {
		String old = ivCpuName;
		ivCpuName = isSet(pattern) ? pattern : "*";
		changeListeners.firePropertyChange("CpuNameFilter", old, ivCpuName);
	}

	/**
	 * @return the id of the job whose successors are looked for, or null
	 */
	public String getJobPredIdCriteria() {
		return ivJobPredId;
	}

	public void setJobPredIdCriteria(String jobInstanceId) {
		ivJobPredId = jobInstanceId;
	}
}
