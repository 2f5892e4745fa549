/*
 * Fills a two-column find table with prompts of the database: engineSearch has the engine's
 * EngineServices add each prompt matching the name pattern to a vector, which becomes the rows.
 * setJSEngine must be called first.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.jsc.tws.extensions.EngineServices;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Finds the prompts of the database whose name matches the text typed.
 */
public class PromptSearchEngine extends JSAbstractFindModel {

	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private final String[] ivColumns = { " " + NLS.getString("Name.Column"), " " + NLS.getString("PromptInstanceText.COLUMN") };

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

	public Object getValueAt(int row, int col) {
		PromptHeader p = (PromptHeader) ivData.elementAt(row);
		// Column 1 holds the prompt's description, shown under the prompt text header.
		return col == 0 ? p.getName() : p.getDescription();
	}

	public void engineSearch(String text, Object filter) throws JSException {
		clearTable();
		Vector found = new Vector();
		((EngineServices) ivEngine.getServices()).listPrompts(namePattern(text), found);
		addRows(found);
	}
}
