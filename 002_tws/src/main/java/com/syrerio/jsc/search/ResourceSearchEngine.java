/*
 * Fills a one-column table of names with the resources that the look-in area's filter selects; the
 * typed text is not used, so only the filter narrows the search.
 */
package com.syrerio.jsc.search;

import java.util.ResourceBundle;
import java.util.Vector;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAResource;
import com.syrerio.jsc.beans.JssModelFilter;

/**
 * Finds the resources of the engine's database that the filter of the look-in area selects.
 */
public class ResourceSearchEngine extends JSAbstractFindModel {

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
		return new String[] { RESOURCES.getString("ResourceName.COLUMN") };
	}

	public Object getValueAt(int row, int column) {
		Object resource = getResultAt(row);
		// Every column shows the name; a row that is not a resource shows an empty text.
		return resource instanceof JssAResource ? ((JssAResource) resource).getName() : "";
	}

	public void engineSearch(String text, Object filter) throws JSException {
		clearTable();
		Vector found = new Vector();
		// The whole list comes in one request; a filter of another type fails the cast, and search
		// reports that exception to the listeners like an engine error.
		ivEngine.getServices().listResources((JssModelFilter) filter, found);
		addRows(found);
	}
}
