package com.syrerio.jsc.tws.extensions;

import java.awt.Component;

/**
 * Selects the job streams of the database by name and workstation; the workstation classes can
 * be left out.
 */
public class JssJStreamFilter extends com.syrerio.jsc.beans.JssJStreamFilter {

	private String ivWorkstationCriteria = "*";

	private boolean ivExcludesWorkstationClasses = false;

	public String getWorkstationCriteria() {
		return ivWorkstationCriteria;
	}

	public void setWorkstationCriteria(String pattern) {
		String old = ivWorkstationCriteria;
		// An unset pattern restores the starting value "*".
		ivWorkstationCriteria = isSet(pattern) ? pattern : "*";
		changeListeners.firePropertyChange("WorkstationCriteria", old, ivWorkstationCriteria);
	}

	public boolean excludesWorkstationClasses() {
		return ivExcludesWorkstationClasses;
	}

	public void setExcludesWorkstationClasses(boolean excludes) {
		ivExcludesWorkstationClasses = excludes;
	}

	/** The editor of the name and workstation criteria; a reduced one has no name field. */
	public Component getPropertyEditor(boolean reduced) {
		// Each call builds a new editor and replaces the one remembered in ivFilterEditor.
		JssJStreamFilterEditor editor = new JssJStreamFilterEditor(!reduced);
		editor.setObject(this);
		ivFilterEditor = editor;
		return editor;
	}
}
