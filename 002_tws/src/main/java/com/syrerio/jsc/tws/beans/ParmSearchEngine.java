/*
 * Lists the global parameters through the engine services and fills the table with one Parm row,
 * holding name and value, for each result. setJSEngine must be called before engineSearch.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.Parm;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.jsc.tws.extensions.EngineServices;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Finds the global parameters of the database whose name matches the text typed. The rows are
 * Parm structures, which the editors that pick a parameter read.
 */
public class ParmSearchEngine extends JSAbstractFindModel {

	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	/**
	 * Each header begins with a space.
	 */
	private final String[] ivColumns = { " " + NLS.getString("ParameterName.COLUMN"), " " + NLS.getString("ParameterValue.COLUMN") };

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
	 * Column 0 gives the name; any other column gives the value.
	 */
	public Object getValueAt(int row, int col) {
		Parm p = (Parm) ivData.elementAt(row);
		return col == 0 ? p.name : p.value;
	}

	/**
	 * The filter argument is not used.
	 */
	public void engineSearch(String text, Object filter) throws JSException {
		clearTable();
		// A null or blank text searches for "*". Otherwise the trimmed text is the pattern; for
		// example, "  ab* " is searched as "ab*".
		Vector found = new Vector();
		((EngineServices) ivEngine.getServices()).listParameters(text == null || text.trim().length() == 0 ? "*" : text.trim(),
				found);
		Vector rows = new Vector();
		for (int i = 0; i < found.size(); i++) {
			// Each ParameterHeader that the services return is copied into a new Parm.
			Parm parm = new Parm();
			((ParameterHeader) found.elementAt(i)).toData(parm);
			rows.addElement(parm);
		}
		// All rows are added at once, after the whole list has been converted.
		addRows(rows);
	}
}
