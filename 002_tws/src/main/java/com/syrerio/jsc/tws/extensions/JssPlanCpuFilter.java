package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssPlanFilter;

/**
 * Base of the plan filters that select by workstation name ("*" for all), or the successors of
 * a job: the objects that depend on the job with the given id.
 */
public abstract class JssPlanCpuFilter extends JssPlanFilter {

	private String ivCpuName = "*";

	private String ivJobPredId = null;

	public String getCpuNameFilter() {
		return ivCpuName;
	}

	public void setCpuNameFilter(String pattern) {
		String old = ivCpuName;
		// A pattern that isSet rejects becomes "*", so the filter falls back to all workstations.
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
		// Null means no successor criterion. Unlike the workstation pattern, this change is not
		// told to the listeners.
		ivJobPredId = jobInstanceId;
	}
}
