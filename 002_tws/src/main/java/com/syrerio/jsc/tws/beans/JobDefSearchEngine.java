package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JSIterator;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.jsc.tws.extensions.EngineServices;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Finds the job definitions of the database whose name matches the text typed, on the
 * workstation given (all when none is), for the job definition name editors.
 */
public class JobDefSearchEngine extends JSAbstractFindModel {

	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private final String[] ivColumns = { " " + NLS.getString("JOBNAME.LABEL"), " " + NLS.getString("Workstation.LABEL") };

	private JSEngine ivEngine;

	private boolean ivIncludePlanFilter = false;

	private boolean ivShowClasses = false;

	private String ivWorkstationName = null;

	public void setJSEngine(JSEngine engine) {
		ivEngine = engine;
	}

	public JSEngine getJSEngine() {
		return ivEngine;
	}

	/**
	 * Whether the search may also cover the jobs of the plan.
	 */
	public void setIncludePlanFilter(boolean include) {
		ivIncludePlanFilter = include;
	}

	/**
	 * Whether the workstation may also be a workstation class.
	 */
	public void setShowClasses(boolean show) {
		ivShowClasses = show;
	}

	public void setWorkstationName(String name) {
		ivWorkstationName = name;
	}

	protected String[] getColumns() {
		return ivColumns;
	}

	public Object getValueAt(int row, int col) {
		// Rows are JssJobDefHeader. Column 0 is the name, and any other column is the workstation.
		JssJobDefHeader h = (JssJobDefHeader) ivData.elementAt(row);
		return col == 0 ? h.getName() : h.getWorkstation();
	}

	public void engineSearch(String text, Object filterObj) throws JSException {
		// Works on a copy of the given filter, so the caller's filter is not changed. Any other
		// object gives a filter that matches all.
		JssJobDefFilter filter = filterObj instanceof JssJobDefFilter ? JssJobDefFilter.makeClone((JssJobDefFilter) filterObj)
				: new JssJobDefFilter();
		// Blank text keeps the filter's name pattern. Otherwise the trimmed text replaces it, so "
		// ab* " searches "ab*".
		if (text != null && text.trim().length() > 0) {
			filter.setJobNameFilter(text.trim());
		}
		// A workstation set on this engine overrides the filter's workstation pattern.
		if (ivWorkstationName != null && ivWorkstationName.length() > 0) {
			filter.setWorkstationNameFilter(ivWorkstationName);
		}
		// The table is cleared before the engine call, so a search that throws leaves it empty.
		clearTable();
		Vector found = new Vector();
		JSIterator iterator = new JSIterator();
		iterator.setIteratorSize(0);
		((EngineServices) ivEngine.getServices()).listJobDefinitions(filter, found, iterator);
		addRows(found);
	}
}
