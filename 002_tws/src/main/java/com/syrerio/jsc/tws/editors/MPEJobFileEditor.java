package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.Parm;
import com.syrerio.jsc.tws.beans.ParmSearchEngine;
import com.syrerio.jsc.tws.constraints.MPEJobFileTextConstraints;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;

/**
 * Text editor of the job file of an MPE job; its search tool lists the parameters, and the one
 * picked is added to the text as a parameter reference, between carets.
 */
public class MPEJobFileEditor extends TextPropertySearchEditor {

	private static final int DEFAULT_COLUMN_WIDTH = 16;

	public MPEJobFileEditor() {
		super();
		setConstraints(new MPEJobFileTextConstraints(false, false));
		setColumns(DEFAULT_COLUMN_WIDTH);
		setResultAppended(true);
	}

	protected synchronized void createSearchTool() {
		ParmSearchEngine searchEngine = new ParmSearchEngine();
		searchEngine.setJSEngine(getJobSchedulingEngine());
		TWSSearchToolGUI searchTool = new TWSSearchToolGUI(null, searchEngine, NLS_RESOURCES.getString("FindParameter.TITLE"));
		searchTool.setFindAreaVisible(true);
		searchTool.setFindFieldColumns(DEFAULT_COLUMN_WIDTH);
		setSearchTool(searchTool);
	}

	/** The name of the parameter picked; anything else gives an empty string. */
	protected String getSearchResultValue(Object value) {
		// An empty result leaves the text unchanged in appendText.
		return value instanceof Parm ? ((Parm) value).name : "";
	}

	/** The parameter name is added as "^NAME^", right after the text. */
	protected String appendText(String initialText, String appendingText) {
		// Null text counts as empty. No separator is added: "RUN " plus "USR" gives "RUN ^USR^",
		// and "" plus "USR" gives "^USR^".
		String text = initialText == null ? "" : initialText;
		return appendingText == null || appendingText.length() == 0 ? text : text + "^" + appendingText + "^";
	}
}
