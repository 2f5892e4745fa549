package com.syrerio.jsc.tws.tasks;

import com.syrerio.Maestro.TaskParameter;
import com.syrerio.Maestro.TaskParameterHelper;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JssTaskOptions;
import com.syrerio.jsc.tws.constraints.JobLoginTextConstraints;
import com.syrerio.jsc.tws.constraints.TWSTextConstraints;

import java.beans.PropertyVetoException;

import org.omg.CORBA.Any;

/**
 * A task of the scheduling engine: its data travels as one task string, and the job that runs it
 * (its definition or its instance) is its context object.
 */
public class MaeTaskOptions extends JssTaskOptions {

	/**
	 * Never null, because setTaskString maps null to "".
	 */
	private String ivTaskString = "";

	private Object ivJssContextObject = null;

	/**
	 * Takes the type and the task string that the data holds.
	 */
	public void init(String taskType, Any data) {
		super.init(taskType, data);
		// With null data, the task string keeps its previous value.
		if (data != null) {
			try {
				// Subclasses that override setTaskString, such as R3BATCH, parse the extracted
				// string here.
				TaskParameter p = TaskParameterHelper.extract(data);
				// A null parm is stored as "".
				setTaskString(p.parm == null ? "" : p.parm);
			} catch (RuntimeException e) {
				// data of another kind: no task string
				setTaskString("");
			}
		}
	}

	public String getTaskString() {
		return ivTaskString;
	}

	public void setTaskString(String taskString) {
		ivTaskString = taskString == null ? "" : taskString;
	}

	/**
	 * @return the task string as the engine keeps it
	 */
	public AnyImpl getTaskData() {
		// A new Any is built on each call from getTaskString, so a subclass override decides the
		// content.
		AnyImpl data = new AnyImpl();
		TaskParameter p = new TaskParameter();
		p.parm = getTaskString();
		TaskParameterHelper.insert(data, p);
		return data;
	}

	public Object getJssContextObject() {
		return ivJssContextObject;
	}

	public void setJssContextObject(Object context) {
		ivJssContextObject = context;
	}

	/**
	 * Whether the job of this task runs under a logon user.
	 */
	public boolean supportsLoginParameters() {
		// Subclasses return false when their job has no logon user.
		return true;
	}

	/**
	 * @return the rules of the logon field of the job
	 */
	public TWSTextConstraints getLoginConstraints() {
		return new JobLoginTextConstraints(true, true);
	}

	/**
	 * Checks the task for the given job.
	 */
	public void validate(Object job) throws PropertyVetoException {
		// The job is not used here; subclasses may check against it.
		validate();
	}
}
