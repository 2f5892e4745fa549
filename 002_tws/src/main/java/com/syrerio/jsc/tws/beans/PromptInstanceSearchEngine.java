/*
 * Fills a four-column find table with prompts of the plan. engineSearch asks the engine's
 * EngineServices for the prompt instances matching the name pattern and, for a submission, drops
 * the answered ones. getValueAt reads name, text, number and status text from each
 * PromptInstanceHeader row. setJSEngine must be called before a search.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.jsc.tws.extensions.EngineServices;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Finds the prompts of the plan whose name matches the text typed. For a submission only the
 * prompts not answered yet are offered.
 */
public class PromptInstanceSearchEngine extends JSAbstractFindModel {

	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private final String[] ivColumns = { " " + NLS.getString("Name.Column"),
			" " + NLS.getString("PromptInstanceText.COLUMN"), " " + NLS.getString("PromptInstanceNumber.COLUMN"),
			" " + NLS.getString("PromptInstanceStatus.COLUMN") };

	private final boolean ivIsForSubmit;

	private JSEngine ivEngine;

	public PromptInstanceSearchEngine(boolean isForSubmit) {
		ivIsForSubmit = isForSubmit;
	}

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
		PromptInstanceHeader p = (PromptInstanceHeader) ivData.elementAt(row);
		switch (col) {
		case 0:
			return p.getName();
		case 1:
			return p.getPromptText();
		case 2:
			return Short.toString(p.getNumber());
		// Column 3, and any higher index, shows the status as text through PromptInstanceHeader.
		default:
			return PromptInstanceHeader.getPromptStatusAsString(p.getStatus());
		}
	}

	public void engineSearch(String text, Object filter) throws JSException {
		clearTable();
		Vector all = new Vector();
		((EngineServices) ivEngine.getServices()).listPromptInstances(namePattern(text), all);
		Vector found = new Vector();
		for (int i = 0; i < all.size(); i++) {
			PromptInstanceHeader p = (PromptInstanceHeader) all.elementAt(i);
			// For a submission only statuses below YES are kept: with the numbering that
			// PromptInstanceHeader documents, a prompt not asked or asked is listed, and one
			// answered yes or no is left out.
			if (!ivIsForSubmit || p.getStatus() < com.syrerio.jsc.tws.editors.PromptStatusPropertyEditor.YES) {
				found.addElement(p);
			}
		}
		addRows(found);
	}
}
