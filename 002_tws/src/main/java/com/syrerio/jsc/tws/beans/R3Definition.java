package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.tws.util.R3BatchOutputBuffer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * An R/3 job as the definition editor shows it: its name, id, class and target host, taken from
 * the task and from the "jobinfo" structure the R/3 system sends. It writes the logon, job head
 * and target host structures of the requests that define or change the job.
 */
public class R3Definition extends JssModelComp {

	private static final ResourceBundle MESSAGES =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");

	private R3BATCH ivTask;

	private String ivJobName = "";

	private String ivJobId = "";

	/**
	 * The class defaults to C until setJobInfo or the editor sets one.
	 */
	private String ivJobClass = "C";

	private String ivTargetHost = "";

	private String ivInitJobName = "";

	private String ivInitJobClass = "C";

	private String ivInitTargetHost = "";

	public R3Definition() {
		super();
	}

	/**
	 * Takes the job of the task; what init reads is the base that wasModified compares to.
	 */
	public void init(R3BATCH task) {
		// Class and target host are not read from the task. The base is whatever they hold now, so
		// a setJobInfo before init becomes part of the base, and one after it counts as a change.
		ivTask = task;
		ivJobName = task.getJobName();
		ivJobId = task.getJobId();
		ivInitJobName = ivJobName;
		ivInitJobClass = ivJobClass;
		ivInitTargetHost = ivTargetHost;
	}

	/**
	 * Takes the class and the target host from a "jobinfo" structure (name, id, class, priority,
	 * client, executing host, target host...).
	 */
	public void setJobInfo(String jobInfo) {
		if (jobInfo == null) {
			return;
		}
		// Fields are positional: index 2 is the class and index 6 the target host. A shorter list
		// leaves the earlier values.
		Vector v = new R3JobDetails().jobInfoKeyword(jobInfo);
		if (v.size() > 2) {
			ivJobClass = (String) v.elementAt(2);
		}
		if (v.size() > 6) {
			ivTargetHost = (String) v.elementAt(6);
		}
	}

	/**
	 * @return whether the R/3 job exists already, so its steps can be read
	 */
	public boolean hasSteps() {
		// An empty or null id means the R/3 system has not created the job yet.
		return ivJobId != null && ivJobId.length() > 0;
	}

	public boolean wasModified() {
		// A job without an id always counts as modified, so it is written even if no field
		// changed.
		return !ivJobName.equals(ivInitJobName) || !ivJobClass.equals(ivInitJobClass)
				|| !ivTargetHost.equals(ivInitTargetHost) || !hasSteps();
	}

	/**
	 * An R/3 job needs a name.
	 */
	public void checkR3Job() throws PropertyVetoException {
		// A name of blanks only is refused too. The event carries the same value as old and new.
		if (ivJobName == null || ivJobName.trim().length() == 0) {
			throw new PropertyVetoException(MESSAGES.getString("GJS2028E"),
					new PropertyChangeEvent(this, "JobName", ivJobName, ivJobName));
		}
	}

	public void validate() throws PropertyVetoException {
		checkR3Job();
	}

	public String getJobName() {
		return ivJobName;
	}

	public void setJobName(String name) throws PropertyVetoException {
		String old = ivJobName;
		// A veto throws before the name changes. A null is stored as "".
		vetoListeners.fireVetoableChange("JobName", old, name);
		ivJobName = name == null ? "" : name;
		changeListeners.firePropertyChange("JobName", old, ivJobName);
	}

	public String getJobId() {
		return ivJobId;
	}

	public void setJobId(String id) {
		// No events, unlike the other setters; the id is read-only in the editor.
		ivJobId = id == null ? "" : id;
	}

	public String getJobClass() {
		return ivJobClass;
	}

	public void setJobClass(String jobClass) throws PropertyVetoException {
		String old = ivJobClass;
		vetoListeners.fireVetoableChange("JobClass", old, jobClass);
		ivJobClass = jobClass == null ? "" : jobClass;
		changeListeners.firePropertyChange("JobClass", old, ivJobClass);
	}

	public String getTargetHost() {
		return ivTargetHost;
	}

	public void setTargetHost(String host) throws PropertyVetoException {
		String old = ivTargetHost;
		vetoListeners.fireVetoableChange("TargetHost", old, host);
		ivTargetHost = host == null ? "" : host;
		changeListeners.firePropertyChange("TargetHost", old, ivTargetHost);
	}

	private String[] logonFields() {
		// Without a task, the CPU and user are sent empty.
		return new String[] { ivTask == null ? "" : ivTask.getCpuName(), ivTask == null ? "" : ivTask.getUserName() };
	}

	private String[] jobHeadFields() {
		// Order: name, id, class. An empty id is sent for a job not yet created.
		return new String[] { ivJobName, ivJobId, ivJobClass };
	}

	public String makeLogonInfo() {
		// The string and buffer forms write the same fields.
		return R3BATCH.makeStructure("logon", logonFields());
	}

	public void makeLogonInfo(R3BatchOutputBuffer buffer) {
		R3BATCH.appendStructure(buffer, "logon", logonFields());
	}

	public String makeJobHead() {
		return R3BATCH.makeStructure("jobhead", jobHeadFields());
	}

	public void makeJobHead(R3BatchOutputBuffer buffer) {
		R3BATCH.appendStructure(buffer, "jobhead", jobHeadFields());
	}

	public String makeTHost() {
		return R3BATCH.makeStructure("thost", new String[] { ivTargetHost });
	}

	public void makeTHost(R3BatchOutputBuffer buffer) {
		R3BATCH.appendStructure(buffer, "thost", new String[] { ivTargetHost });
	}
}
