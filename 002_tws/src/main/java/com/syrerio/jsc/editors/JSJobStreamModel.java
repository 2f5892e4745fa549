package com.syrerio.jsc.editors;

import java.util.Date;
import java.util.Vector;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssAExtJob;
import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.beans.JssAStreamHeader;
import com.syrerio.jsc.beans.JssJob;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.util.JSUtil;

/**
 * The job stream being edited: its header, its jobs and the external jobs it waits for, and
 * whether it was changed.
 */
public class JSJobStreamModel implements JSJobStreamEditorModel {

	private JSEngine ivEngine;
	private JssAStreamHeader ivHeader;
	/**
	 * Both lists are handed out as they are by their getters. Changes made through them bypass
	 * addJob and the modified flag.
	 */
	private Vector ivJobs = new Vector();
	private Vector ivPendingExtJobs = new Vector();
	private boolean ivWasModified = false;

	public JSJobStreamModel() {
	}

	public JSJobStreamModel(JSEngine engine, JssAStreamHeader header) {
		ivEngine = engine;
		ivHeader = header;
	}

	public JSEngine getJSEngine() {
		return ivEngine;
	}

	public void setJSEngine(JSEngine engine) {
		ivEngine = engine;
	}

	public JssAStreamHeader getJobStreamHeader() {
		return ivHeader;
	}

	public void setJobStreamHeader(JssAStreamHeader header) {
		ivHeader = header;
	}

	/** The jobs of the job stream. */
	public Vector getJobs() {
		return ivJobs;
	}

	/** The external jobs added since the job stream was saved. */
	public Vector getPendingExtJobs() {
		return ivPendingExtJobs;
	}

	/** A new job of the engine (the engine plug-in's kind of job when it has one). */
	public JssAJob instantiateJob() {
		Object job = JSUtil.newExtensionInstance("JssJob");
		// Falls back to a plain JssJob when the extension gives nothing, or gives something that
		// is not a JssAJob.
		JssAJob newJob = job instanceof JssAJob ? (JssAJob) job : new JssJob();
		// Only model components can take the engine; any other job comes back without one.
		if (newJob instanceof JssModelComp)
			((JssModelComp) newJob).setJSEngine(ivEngine);
		return newJob;
	}

	public synchronized void addJob(JssAJob job) throws AggregatingException {
		// Null and duplicate jobs are refused with the same exception, and the list and flag stay
		// unchanged.
		if (job == null || ivJobs.contains(job))
			throw new AggregatingException("The job is already in the job stream.");
		ivJobs.addElement(job);
		ivWasModified = true;
	}

	public synchronized void removeJob(JssAJob job) throws AggregatingException {
		// When the job was not listed, nothing changes and the modified flag keeps its value.
		if (!ivJobs.removeElement(job))
			throw new AggregatingException("The job is not in the job stream.");
		ivWasModified = true;
	}

	public void addPendingExtJob(JssAExtJob job) {
		// Duplicates are dropped silently. Pending external jobs never set the modified flag.
		if (!ivPendingExtJobs.contains(job))
			ivPendingExtJobs.addElement(job);
	}

	/** Whether jobs may run on the day; every day, unless a subclass knows the calendar. */
	public boolean isWorkingDay(Date day) {
		return true;
	}

	public boolean wasModified() {
		return ivWasModified;
	}

	public void setwasModified(boolean value) {
		ivWasModified = value;
	}
}
