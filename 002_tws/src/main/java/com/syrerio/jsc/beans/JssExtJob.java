package com.syrerio.jsc.beans;

import com.syrerio.framework.TMF_JSS.JobDependency;

/**
 * A job, or a job stream, outside the job stream being edited that a job depends on: its job
 * stream id and name, its job name, and the engine it belongs to.
 */
public class JssExtJob extends JssModelComp implements JssAExtJob, JssDepSource {
	protected String ivJobId = "";
	protected String ivJobName = "";
	protected String ivEngineName = "";
	protected String ivJobStreamId = "";
	protected String ivJobStreamName = "";
	/**
	 * Values captured by saveSettings() in the order id, job, engine, stream id, stream name; null
	 * when nothing is saved.
	 */
	private String[] ivSaved;

	/** Takes the job stream and job of the engine's dependency record. */
	public void init(JobDependency dependency) {
		// Null fields of the record become "", so getName() can call length() without a null
		// check.
		ivJobStreamId = nonNull(dependency.jobStreamId);
		ivJobStreamName = nonNull(dependency.jobStreamName);
		ivJobName = nonNull(dependency.jobName);
	}

	/** Writes the job stream and job into the engine's dependency record. */
	public void toData(JobDependency dependency) {
		dependency.jobStreamId = ivJobStreamId;
		dependency.jobStreamName = ivJobStreamName;
		dependency.jobName = ivJobName;
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}

	public void initDefault() {
		ivJobId = "";
		ivJobName = "";
		ivJobStreamId = "";
		ivJobStreamName = "";
		// Without an engine, the engine name is "".
		ivEngineName = getJSEngine() == null ? "" : getJSEngine().getName();
	}

	/** The job stream name and the job name, as JOBSTREAM.JOB, or the job stream alone. */
	public String getName() {
		// Example: stream S1 and job J2 give "S1.J2"; an empty job name gives "S1".
		return ivJobName.length() == 0 ? ivJobStreamName : ivJobStreamName + "." + ivJobName;
	}

	public String getJobStreamId() {
		return ivJobStreamId;
	}

	public String getJobStreamName() {
		return ivJobStreamName;
	}

	public String getJobName() {
		return ivJobName;
	}

	public boolean isExternal() {
		return true;
	}

	public void saveSettings() {
		ivSaved = new String[] { ivJobId, ivJobName, ivEngineName, ivJobStreamId, ivJobStreamName };
	}

	public void rollbackSettings() {
		// Without a prior save, the values stay as they are.
		if (ivSaved != null) {
			ivJobId = ivSaved[0];
			ivJobName = ivSaved[1];
			ivEngineName = ivSaved[2];
			ivJobStreamId = ivSaved[3];
			ivJobStreamName = ivSaved[4];
		}
	}

	public void commitSettings() {
		ivSaved = null;
	}
}
