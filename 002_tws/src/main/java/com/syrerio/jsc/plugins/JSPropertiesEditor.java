package com.syrerio.jsc.plugins;

import com.syrerio.console.jc.wam.PropertiesDialog;

import java.awt.Window;
import java.beans.PropertyVetoException;

/**
 * The properties editor of a job, as a job plug-in uses it: it is given the job, makes the dialog
 * that shows it, and writes the values edited back into the job.
 */
public interface JSPropertiesEditor {
	/** Shows the given job. */
	void init(Object job);

	/** The dialog of the editor, owned by the given window. */
	PropertiesDialog getDialog(Window owner);

	/** Writes the values edited into the job. */
	void updateBean() throws PropertyVetoException;
}
