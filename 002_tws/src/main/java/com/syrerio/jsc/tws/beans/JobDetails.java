package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.JobRunDetails;
import com.syrerio.jsc.beans.JssModelComp;

import java.text.DateFormat;
import java.util.Date;

/**
 * The run history of a job definition, as the run details dialog shows it: the definition's
 * logon, description, task and recovery, the counts of its runs, and the last, shortest and
 * longest run with their dates, processor and elapsed times.
 */
public class JobDetails extends JssModelComp {

	/**
	 * Never null: init replaces a null run or job with an empty one, so the getters need no null
	 * checks on them.
	 */
	private JobRunDetails ivRun = new JobRunDetails();

	private JssJobDefHeader ivJob = new JssJobDefHeader();

	public void init(JobRunDetails run, JssJobDefHeader job) {
		ivRun = run == null ? new JobRunDetails() : run;
		ivJob = job == null ? new JssJobDefHeader() : job;
	}

	/**
	 * @return a time in seconds as h:mm:ss
	 */
	static String duration(long seconds) {
		// Negative times show as 0:00:00, and hours do not wrap. For example, 3725 gives 1:02:05
		// and 90000 gives 25:00:00.
		long s = Math.max(0, seconds);
		long m = s / 60 % 60;
		long sec = s % 60;
		return (s / 3600) + ":" + (m < 10 ? "0" : "") + m + ":" + (sec < 10 ? "0" : "") + sec;
	}

	/**
	 * @return a date kept in milliseconds, or nothing when there is none
	 */
	static String date(long millis) {
		// Zero or negative means no date and shows as an empty string. Other values use the short
		// date and time format of the default locale.
		return millis <= 0 ? "" : DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(millis));
	}

	public String getLogon() {
		return ivJob.getLogin();
	}

	public String getDescription() {
		return ivJob.getDescription();
	}

	public String getScriptFile() {
		// A definition with no task shows an empty string.
		return ivJob.getTask() == null ? "" : ivJob.getTask().getTaskString();
	}

	public String getRecOption() {
		// No recovery option shows as an empty string rather than failing.
		return ivJob.getRecoveryFlags() == null ? "" : ivJob.getRecoveryFlags().toString();
	}

	public String getRecJob() {
		return ivJob.getRecoveryJob();
	}

	public String getRecPrompt() {
		return ivJob.getRecoveryMsg();
	}

	public String getTotalRuns() {
		return Integer.toString(ivRun.totalRuns);
	}

	public String getAbortRuns() {
		return Integer.toString(ivRun.abortRuns);
	}

	public String getSuccRuns() {
		return Integer.toString(ivRun.succRuns);
	}

	public String getTotalCpu() {
		return duration(ivRun.totalCpu);
	}

	public String getTotalElap() {
		return duration(ivRun.totalElapsed);
	}

	public String getNormalElap() {
		return duration(ivRun.normalElapsed);
	}

	/** The row labels of the time history hold no value. */
	public String getLast() {
		return "";
	}

	public String getMin() {
		return "";
	}

	public String getMax() {
		return "";
	}

	public String getRund() {
		return "";
	}

	public String getCpu() {
		return "";
	}

	public String getElap() {
		return "";
	}

	public String getStartDate() {
		return date(ivRun.lastRunDate);
	}

	public String getMinDate() {
		return date(ivRun.minRunDate);
	}

	public String getMaxDate() {
		return date(ivRun.maxRunDate);
	}

	public String getLastCpu() {
		return duration(ivRun.lastCpu);
	}

	public String getMinCpu() {
		return duration(ivRun.minCpu);
	}

	public String getMaxCpu() {
		return duration(ivRun.maxCpu);
	}

	public String getLastElap() {
		return duration(ivRun.lastElapsed);
	}

	public String getMinElap() {
		return duration(ivRun.minElapsed);
	}

	public String getMaxElap() {
		return duration(ivRun.maxElapsed);
	}
}
