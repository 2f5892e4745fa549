package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssPlanFilter;

/**
 * Selects jobs of the plan by job stream, name and workstation, or the successors of a job: the
 * jobs that depend on the job with the given id.
 */
public class JssJobInstanceFilter extends JssPlanFilter {

	private String ivCpuName = "*";

	private String ivJobPredId = null;

	public JssJobInstanceFilter() {
		super();
	}

	/**
	 * @param fullCtor whether the filter is made for a full editor (a search of its own); the
	 *            criteria are the same either way
	 */
	protected JssJobInstanceFilter(boolean fullCtor) {
		this();
	}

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
