package com.syrerio.jsc.beans;

import com.syrerio.console.sc.preference.ScPreferenceService;

import java.io.IOException;

/**
 * Filter of the plan's instances: by job stream name and job name, and whether only jobs are
 * listed. The engine's services read the criteria; the engine plug-in's filter adds its own items.
 */
public class JssPlanFilter extends JssModelFilter {
	private String ivJobStreamName = "";
	private String ivJobName = "";
	private boolean ivListingOnlyJobs = false;
	private String[] ivSaved;

	/** Takes the criteria and the engine of the given filter. */
	protected void init(JssPlanFilter filter) {
		setJSEngine(filter.getJSEngine());
		ivJobStreamName = filter.ivJobStreamName;
		ivJobName = filter.ivJobName;
		ivListingOnlyJobs = filter.ivListingOnlyJobs;
	}

	public String getJobStreamNameCriteria() {
		return ivJobStreamName;
	}

	public void setJobStreamNameCriteria(String name) {
		ivJobStreamName = name == null ? "" : name;
	}

	public String getJobNameCriteria() {
		return ivJobName;
	}

	public void setJobNameCriteria(String name) {
		ivJobName = name == null ? "" : name;
	}

	/** Whether the query lists the jobs of the instances rather than the job streams. */
	public boolean isListingOnlyJobs() {
		return ivListingOnlyJobs;
	}

	public void setListingOnlyJobs(boolean onlyJobs) {
		ivListingOnlyJobs = onlyJobs;
	}

	public void saveSettings() {
		ivSaved = new String[] { ivJobStreamName, ivJobName };
	}

	public void rollbackSettings() {
		if (ivSaved != null) {
			ivJobStreamName = ivSaved[0];
			ivJobName = ivSaved[1];
		}
	}

	public void commitSettings() {
		ivSaved = null;
	}

	public void writeExternal(ScPreferenceService preferenceService, String key) throws IOException {
		preferenceService.persistStringProperty(ivJobStreamName, key, "JobStreamName");
		preferenceService.persistStringProperty(ivJobName, key, "JobName");
	}

	public void readExternal(ScPreferenceService preferenceService, String key)
			throws IOException, ClassNotFoundException {
		setJobStreamNameCriteria(preferenceService.getStringProperty(key, "JobStreamName", ""));
		setJobNameCriteria(preferenceService.getStringProperty(key, "JobName", ""));
	}
}
