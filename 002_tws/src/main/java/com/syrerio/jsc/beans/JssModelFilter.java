package com.syrerio.jsc.beans;

import com.syrerio.console.sc.preference.ScPreferenceService;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.uif.dialogs.find.LookInAreaInterface;

import java.awt.Component;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import org.omg.CORBA.Any;

/**
 * Base of the query filters: the criteria a filter holds are handed to the engine as filter items,
 * edited in the filter's editor and kept in the user's preferences.
 */
public abstract class JssModelFilter extends JssModelComp {
	/**
	 * Loaded when the class is initialised; if the bundle is missing, loading the class fails.
	 */
	public static final ResourceBundle NLS_RESOURCES = ResourceBundle
			.getBundle("com.syrerio.jsc.resources.JSBaseResources");

	/** The editor last made for this filter. */
	protected transient Component ivFilterEditor;

	/** Number of criteria listFilterItems() returns. */
	public int countFilterItems() {
		return 0;
	}

	/** The criteria, each in an Any, as the engine takes them. */
	public synchronized Any[] listFilterItems() {
		// Empty by default, matching countFilterItems() returning 0; a subclass keeps the two in
		// step.
		return new AnyImpl[0];
	}

	/** The editor of the filter's criteria; a full one. */
	public Component getPropertyEditor() {
		return getPropertyEditor(false);
	}

	/** The editor of the filter's criteria, reduced or full; this filter has none. */
	public Component getPropertyEditor(boolean reduced) {
		// Null until a subclass makes an editor; here the reduced flag makes no difference.
		return ivFilterEditor;
	}

	/** Shows the filter's values in its editor again. */
	public void resetPropertyEditor() {
	}

	/** Adapts the filter's editor to the look-in area of a search; nothing by default. */
	public void customizeForLookInArea(LookInAreaInterface lookInArea) {
	}

	/** Adds the filter's editor pages with their titles and help ids. */
	public void getEditorPanels(Vector titles, Vector editors, Vector helpIds) {
		// The three vectors stay in step: one title, one editor and one help id per page, here
		// with no help id.
		titles.addElement(NLS_RESOURCES.getString("GeneralTab"));
		editors.addElement(getPropertyEditor());
		helpIds.addElement(null);
	}

	public String getTitle() {
		// The class name serves as the title when a subclass gives none.
		return getClass().getName();
	}

	/** Keeps the criteria in the preferences under the given key. */
	public void writeExternal(ScPreferenceService preferenceService, String key) throws IOException {
	}

	/** Reads the criteria kept under the given key. */
	public void readExternal(ScPreferenceService preferenceService, String key)
			throws IOException, ClassNotFoundException {
	}

	/** Whether the string criterion is set: a value other than null and "". */
	protected static boolean isSet(String value) {
		return value != null && value.length() > 0;
	}
}
