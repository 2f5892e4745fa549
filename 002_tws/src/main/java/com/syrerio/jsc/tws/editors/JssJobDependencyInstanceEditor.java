package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssJobInstance;
import com.syrerio.jsc.beans.JssJobStreamInstanceHeader;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.editors.JssAJobDependencyInstanceEditor;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.TableModelEvent;

/**
 * Table of the predecessors of a job or job stream of the plan: the jobs and job streams it
 * follows. Rows inserted or deleted are written back to the instance; a cancelled or external
 * instance is shown read-only.
 */
public class JssJobDependencyInstanceEditor extends JssAJobDependencyInstanceEditor {

	private com.syrerio.jsc.tws.extensions.JssJobInstance ivJob = null;
	private com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader ivJobStream = null;

	public void setObject(JssJobInstance model) {
		// The other target is cleared, so tableChanged writes back only to the instance set last.
		ivJobStream = null;
		ivJob = (com.syrerio.jsc.tws.extensions.JssJobInstance) model;
		setObject(ivJob.getJobDependencies(), ((JssModelComp) model).getJSEngine(), true);
		if (ivJob.isCancelled() || ivJob.isExternal())
			setReadOnly();
	}

	public void setObject(JssJobStreamInstanceHeader model) {
		ivJob = null;
		ivJobStream = (com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader) model;
		setObject(ivJobStream.getJobDependencies(), ((JssModelComp) model).getJSEngine(), true);
		if (ivJobStream.isCancelled() || ivJobStream.getExternal())
			setReadOnly();
	}

	public void setObject(Vector models, JSEngine engine, boolean reset) {
		Hashtable parms = new Hashtable();
		// The "PREDECESSORS" key names the class of the rows.
		parms.put("PREDECESSORS", "com.syrerio.jsc.tws.extensions.JssJobDependencyInstance");
		setObject(models, parms, engine);
	}

	public void tableChanged(TableModelEvent e) {
		// The base editor handles the event first, so getDependencies() is read after the row
		// change.
		super.tableChanged(e);
		// Only inserted or deleted rows are written back to the instance; edits of cells inside a
		// row are not.
		if (e.getType() == TableModelEvent.DELETE || e.getType() == TableModelEvent.INSERT) {
			if (ivJob != null)
				ivJob.setJobDependencies(getDependencies());
			else if (ivJobStream != null)
				ivJobStream.setJobDependencies(getDependencies());
		}
	}
}
