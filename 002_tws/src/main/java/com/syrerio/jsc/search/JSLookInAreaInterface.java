package com.syrerio.jsc.search;

import javax.swing.JComponent;

import com.syrerio.uif.dialogs.find.LookInAreaInterface;

/**
 * The part of a search dialog where the user says where to look: it shows a panel and gives
 * the filter of the search.
 */
public interface JSLookInAreaInterface extends LookInAreaInterface {

	/** The panel shown in the search dialog. */
	JComponent getGraphicalAppearance();

	/**
	 * The help map id of the look-in area. JSSearchToolGUI keeps its own id apart from this one.
	 */
	String getHelpMapIdOption();

	void setHelpMapIdOption(String helpMapId);
}
