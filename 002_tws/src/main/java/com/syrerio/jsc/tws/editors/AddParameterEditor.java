package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.Parm;
import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.tws.beans.ParmSearchEngine;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;
import com.syrerio.jsc.util.widgets.FormattedText;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.FocusEvent;

/**
 * Text search editor whose popup lists parameters; each picked parameter name is appended to the
 * existing text.
 */
public class AddParameterEditor extends TextPropertySearchEditor {

	private static final int DEFAULT_COLUMN_WIDTH = 30;
	
	/**
	 * The constructor.
	 */
	public AddParameterEditor() {
		super();
		setColumns(DEFAULT_COLUMN_WIDTH);
		setResultAppended(true);
		/*
		 * Set the translated popup button text
		 */
		getPopupButton().setText(UFResourceLoader.getString(NLS_RESOURCES, "AddParam"));
		// set constraint for popupButton
		gbConstr.gridx = 0;
		gbConstr.gridy = 1;
		gbConstr.fill = GridBagConstraints.NONE;
		gbConstr.anchor = GridBagConstraints.NORTHWEST;
		gbConstr.insets = new Insets(6, 0, 0, 0);
		gbl.setConstraints(getPopupButton(), gbConstr);
	}

	/**
	 * This method builds the search tool for Add Parameters.
	 * 
	 */
	synchronized protected void createSearchTool() {
		/*
		 * Set the engine and change the panel
		 */
		ParmSearchEngine ssEngine = new ParmSearchEngine();
		ssEngine.setJSEngine(this.getJobSchedulingEngine());

		//set the title for the search tool
		String title = UFResourceLoader.getString(NLS_RESOURCES,
				"FindParameter.TITLE");

		// The search tool is built with a null parent. Its find area is shown with 16 columns,
		// narrower than the editor's own field.
		JSSearchToolGUI searchTool = new TWSSearchToolGUI(null,
				ssEngine, title);
		searchTool.setFindAreaVisible(true);
		searchTool.setFindFieldColumns(16);

		/*
		 * Assign the tool to the popup editor
		 */
		setSearchTool(searchTool);
	}

	/**
	 * This function return the trimmed value of the data to append
	 * to the text property. The method gets an object that represents
	 * the searchEngine getSelectedObject. Given this we have to build
	 * the string to append to the selected object value.
	 * 
	 * @param data
	 *            the object selected by the user on the search tool
	 * @return String the value to append
	 */
	protected String getSearchResultValue(Object data) {
		if (data == null)
			return new String("");

		if (!(data instanceof Parm))
			return new String("");

		/*
		 * The selected object is a Parm: its name is the value to append.
		 */
		Parm result = (Parm) data;
		return result.name;
	}

	/**
	 * This method takes two values and sum them. It is overrided because in
	 * case the two string are not empty it takes each string and places the '^'
	 * delimiter before and after the value from the action
	 */
	protected String appendText(String text, String action) {
		if (text == null)
			text = new String("");

		if (action == null)
			action = new String("");

		if (!text.equals("")) {
			if (!action.equals("")) {
				text = text + "^" + action + "^";
			}
		} else {
			text = "^" + action + "^";
		}
		return text;
	}

	/**
	 * This method is overridden so that the init focus position can be
	 * modified.
	 */
	public void setInitFocus(int initFocus) {
		ivInitFocus = initFocus;
	}

	/*
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	public void focusGained(FocusEvent event) {
		super.focusGained(event);
	}

	/*
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	public void focusLost(FocusEvent event) {
		if (event.getSource() instanceof FormattedText) {
			FormattedText text = ft;
			ivInitFocus = text.getSelectionStart();
		}
		super.focusLost(event);
	}
}
