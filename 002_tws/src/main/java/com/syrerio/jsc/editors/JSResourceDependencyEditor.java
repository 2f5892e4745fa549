package com.syrerio.jsc.editors;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.TableModelEvent;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.util.widgets.JSGenericTableEditor;

/**
 * The page of the resource dependencies of a job, or of a job of the plan.
 * Its rows are written back to the job when they are added or deleted.
 */
public class JSResourceDependencyEditor extends JSGenericTableEditor {

	/** Whether the job edited is a job of the plan. */
	protected boolean isInstanceEditor = false;
	private JssAJob ivJob;

	/**
	 * The job is kept so that added or deleted rows are written back to it. A job with no
	 * dependencies is shown an empty list, which is not set on the job.
	 */
	public void setObject(JssAJob job) {
		ivJob = job;
		Vector dependencies = job.getResourceDependencies();
		if (dependencies == null)
			dependencies = new Vector();
		Hashtable types = getTypes(dependencies, job.getJSEngine(), job.isInstance());
		setObject(dependencies, types, job.getJSEngine());
	}

	/** Shows the given dependencies, with the kinds of a job instance or of a job definition. */
	public void setObject(Vector dependencies, JSEngine engine, boolean asJob) {
		// Goes through getTypes like the other overloads, so isInstanceEditor follows asJob here
		// too.
		setObject(dependencies, getTypes(dependencies, engine, asJob), engine);
	}

	/** Shows the dependencies of a job; other objects have none here. */
	public void setObject(Object data) {
		if (data instanceof JssAJob)
			setObject((JssAJob) data);
	}

	/**
	 * The kinds of resource dependency of the engine (title to bean class name).
	 */
	public Hashtable getTypes(Vector dependencies, JSEngine engine, boolean asJob) {
		// A side effect that every setObject relies on, because each one calls getTypes first.
		isInstanceEditor = asJob;
		// A null engine, or an engine with no list, gives an empty table of kinds rather than
		// null.
		Hashtable types = engine == null ? null : engine.getExtension().getResourceDependencyTypeList();
		return types == null ? new Hashtable() : types;
	}

	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		// Only inserts and deletes are written back to the job; other table changes are not.
		if (ivJob != null && (e.getType() == TableModelEvent.INSERT || e.getType() == TableModelEvent.DELETE))
			ivJob.setResourceDependencies(getDependencies());
	}

	public void removeWidget() {
		super.removeWidget();
		// With the job forgotten, later table events write nothing back.
		ivJob = null;
	}
}
