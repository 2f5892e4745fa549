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
	private String ivJobPredId = null;
	private Range ivJobPriority = new Range(0, 101);
	private Range ivJobStreamPriority = new Range(0, 101);
	private Range ivJobDate = new Range(0, 0);
	private Range ivJobStreamDate = new Range(0, 0);
	/**
	 * The two names at the last saveSettings; null when no save is pending. Only the names are
	 * saved, so the other criteria are never rolled back.
	 */
	private String[] ivSaved;

	/** How the engine lists the instances; the engine plug-in's filter sets it. */
	protected int ivListingMode = 0;

	/** A range criterion: the least and the greatest value accepted. */
	public static class Range {
		public int min;
		public int max;

		public Range(int min, int max) {
			this.min = min;
			this.max = max;
		}
	}

	/** Takes the criteria and the engine of the given filter. */
	protected void init(JssPlanFilter filter) {
		setJSEngine(filter.getJSEngine());
		ivJobStreamName = filter.ivJobStreamName;
		ivJobName = filter.ivJobName;
		ivListingOnlyJobs = filter.ivListingOnlyJobs;
		ivJobPredId = filter.ivJobPredId;
		// The ranges get new objects because Range has public mutable fields and the getters hand
		// them out. Sharing them would let an edit through one filter show in the other.
		ivJobPriority = new Range(filter.ivJobPriority.min, filter.ivJobPriority.max);
		ivJobStreamPriority = new Range(filter.ivJobStreamPriority.min, filter.ivJobStreamPriority.max);
		ivJobDate = new Range(filter.ivJobDate.min, filter.ivJobDate.max);
		ivJobStreamDate = new Range(filter.ivJobStreamDate.min, filter.ivJobStreamDate.max);
		ivListingMode = filter.ivListingMode;
	}

	/** The id of the instance whose successors are listed, or null. */
	public String getJobPredIdCriteria() {
		return ivJobPredId;
	}

	public void setJobPredIdCriteria(String id) {
		ivJobPredId = id;
	}

	/** The priorities of the jobs listed; 0 to 101 accepts all. */
	public Range getJobPriorityCriteria() {
		return ivJobPriority;
	}

	public void setJobPriorityCriteria(short min, short max) {
		ivJobPriority = new Range(min, max);
	}

	public Range getJobStreamPriorityCriteria() {
		return ivJobStreamPriority;
	}

	public void setJobStreamPriorityCriteria(short min, short max) {
		ivJobStreamPriority = new Range(min, max);
	}

	/** The dates of the jobs listed; 0 to 0 accepts all. */
	public Range getJobDateCriteria() {
		return ivJobDate;
	}

	public void setJobDateCriteria(int min, int max) {
		ivJobDate = new Range(min, max);
	}

	public Range getJobStreamDateCriteria() {
		return ivJobStreamDate;
	}

	public void setJobStreamDateCriteria(int min, int max) {
		ivJobStreamDate = new Range(min, max);
	}

	public String getJobStreamNameCriteria() {
		return ivJobStreamName;
	}

	public void setJobStreamNameCriteria(String name) {
		// Null becomes empty, so the name criterion is never null.
		ivJobStreamName = name == null ? "" : name;
	}

	public String getJobNameCriteria() {
		return ivJobName;
	}

	public void setJobNameCriteria(String name) {
		// Null becomes empty here too, as for the job stream name.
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
		// With no save pending, which is before saveSettings or after commitSettings, the names
		// stay as they are.
		if (ivSaved != null) {
			ivJobStreamName = ivSaved[0];
			ivJobName = ivSaved[1];
		}
	}

	public void commitSettings() {
		ivSaved = null;
	}

	/**
	 * Only the two names are persisted. Priorities, dates, the listing flags, the listing mode and
	 * the predecessor id are not.
	 */
	public void writeExternal(ScPreferenceService preferenceService, String key) throws IOException {
		preferenceService.persistStringProperty(ivJobStreamName, key, "JobStreamName");
		preferenceService.persistStringProperty(ivJobName, key, "JobName");
	}

	public void readExternal(ScPreferenceService preferenceService, String key)
			throws IOException, ClassNotFoundException {
		// Goes through the setter, so a missing preference reads back as empty.
		setJobStreamNameCriteria(preferenceService.getStringProperty(key, "JobStreamName", ""));
		setJobNameCriteria(preferenceService.getStringProperty(key, "JobName", ""));
	}
}
