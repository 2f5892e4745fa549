/*
 * Fills a one-column table with the names of the workstations that match the typed text, asking
 * the engine for the whole list in one request.
 */
package com.syrerio.jsc.search;

import java.util.ResourceBundle;
import java.util.Vector;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAWorkstation;
import com.syrerio.jsc.beans.JssWorkstationFilter;

/**
 * Finds the workstations of the engine's database whose name matches the text.
 */
public class WorkstationSearchEngine extends JSAbstractFindModel {

	private static final ResourceBundle RESOURCES =
			ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");
	private JSEngine ivEngine;

	public void setJSEngine(JSEngine engine) {
		ivEngine = engine;
	}

	public JSEngine getJSEngine() {
		return ivEngine;
	}

	protected String[] getColumns() {
		return new String[] { RESOURCES.getString("WorkstationName.COLUMN") };
	}

	public Object getValueAt(int row, int column) {
		Object workstation = getResultAt(row);
		// Every column shows the name; a row that is not a workstation shows an empty text.
		return workstation instanceof JssAWorkstation ? ((JssAWorkstation) workstation).getName() : "";
	}

	public void engineSearch(String text, Object filter) throws JSException {
		JssWorkstationFilter workstationFilter = filter instanceof JssWorkstationFilter
				? (JssWorkstationFilter) filter : new JssWorkstationFilter();
		// The typed text is written into the look-in area's filter itself, so it stays set on that
		// filter after the search; a filter of another type, or null, is replaced by a new one.
		workstationFilter.setWorkstationNameFilter(text);
		// The table is cleared before the request, so a request that fails leaves an empty table.
		clearTable();
		Vector found = new Vector();
		ivEngine.getServices().listResourcesForWorkstations(workstationFilter, found);
		addRows(found);
	}
}
