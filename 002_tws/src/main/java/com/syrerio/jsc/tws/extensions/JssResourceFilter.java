package com.syrerio.jsc.tws.extensions;

import java.awt.Component;

/**
 * Selects the resources of the database by a resource name pattern and a workstation pattern
 * ("*" for all).
 */
public class JssResourceFilter extends JssWorkstationFilter {

	private String ivResourceName = "*";

	public String getResourceNameFilter() {
		return ivResourceName;
	}

	public void setResourceNameFilter(String name) {
		String old = ivResourceName;
		// A name that isSet rejects becomes "*", matching all resources.
		ivResourceName = isSet(name) ? name : "*";
		changeListeners.firePropertyChange("ResourceNameFilter", old, ivResourceName);
	}

	/**
	 * @return the workstation pattern
	 */
	public String getWorkstationCriteria() {
		// This is the same value as the workstation name filter, under a second name.
		return getWorkstationNameFilter();
	}

	public void setWorkstationCriteria(String pattern) {
		setWorkstationNameFilter(pattern);
	}

	public Component getPropertyEditor() {
		return getPropertyEditor(true);
	}

	public Component getPropertyEditor(boolean isResourceFieldVisible) {
		JssResourceFilterEditor editor = new JssResourceFilterEditor(isResourceFieldVisible);
		editor.setObject(this);
		// Each call makes a new editor, and the filter keeps only the latest one.
		ivFilterEditor = editor;
		return editor;
	}
}
