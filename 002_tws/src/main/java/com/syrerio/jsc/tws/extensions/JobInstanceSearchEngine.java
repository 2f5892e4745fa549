/*
 * Lists the jobs of the plan in a four-column find table. engineSearch narrows the look-in filter
 * by the typed name, asks the engine services for matching job instances and adds them as rows.
 * getValueAt then reads each row's job back by column. setJSEngine must be called before any
 * search.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.search.JSAbstractFindModel;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Finds the jobs of the plan whose name matches the text typed, among those the filter of the
 * look-in area selects.
 */
public class JobInstanceSearchEngine extends JSAbstractFindModel {

	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	/**
	 * Each header starts with a space, and their order matches the cases of getValueAt, 0 to 3.
	 */
	private final String[] ivColumns = { " " + NLS.getString("JOBNAME.LABEL"),
			" " + NLS.getString("JobInstanceJStream.COLUMN"), " " + NLS.getString("Workstation.LABEL"),
			" " + NLS.getString("StatusColumn") };

	private JSEngine ivEngine;

	public void setJSEngine(JSEngine engine) {
		ivEngine = engine;
	}

	public JSEngine getJSEngine() {
		return ivEngine;
	}

	protected String[] getColumns() {
		return ivColumns;
	}

	/**
	 * Any column past 2 gives the job's internal status.
	 */
	public Object getValueAt(int row, int col) {
		JssJobInstance job = (JssJobInstance) ivData.elementAt(row);
		switch (col) {
		case 0:
			return job.getName();
		case 1:
			return job.getJobStreamName();
		case 2:
			return job.getCpuName();
		default:
			return job.getInternalStatus();
		}
	}

	public void engineSearch(String text, Object filterObj) throws JSException {
		// A null filter or one of another type is replaced by a new default filter; a
		// JssJobInstanceFilter that is passed in is changed in place.
		JssJobInstanceFilter filter = filterObj instanceof JssJobInstanceFilter ? (JssJobInstanceFilter) filterObj
				: new JssJobInstanceFilter();
		// Blank or null text keeps the filter's own name criteria; "  AB* " sets "AB*".
		if (text != null && text.trim().length() > 0) {
			filter.setJobNameCriteria(text.trim());
		}
		// The old rows are cleared before the engine call, so a call that throws JSException
		// leaves the table empty.
		clearTable();
		Vector found = new Vector();
		((EngineServices) ivEngine.getServices()).listJobInstances(filter, found);
		addRows(found);
	}
}
