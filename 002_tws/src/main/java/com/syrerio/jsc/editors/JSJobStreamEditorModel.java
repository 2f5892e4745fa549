package com.syrerio.jsc.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssAExtJob;
import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.util.JSAggregationModel;

/**
 * What the plug-ins of the job stream editor ask of the job stream being edited.
 */
public interface JSJobStreamEditorModel extends JSAggregationModel {

	/**
	 * In JSJobStreamModel, instantiateJob gives its new jobs this engine.
	 */
	JSEngine getJSEngine();

	/** A new job of the engine, not yet in the job stream. */
	JssAJob instantiateJob();

	/** Adds the job to the job stream. */
	void addJob(JssAJob job) throws AggregatingException;

	/** Adds an external job, saved with the job stream. */
	void addPendingExtJob(JssAExtJob job);
}
