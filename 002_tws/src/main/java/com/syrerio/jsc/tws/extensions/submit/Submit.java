package com.syrerio.jsc.tws.extensions.submit;

import com.syrerio.jsc.tws.editors.ScheduledInstanceEditor;
import com.syrerio.jsc.tws.editors.ScheduledInstanceEditorDialog;
import com.syrerio.jsc.tws.editors.SubmitDialog;

/**
 * Something that is submitted into the plan: its settings are saved before it is edited, and the
 * OK button of the submit windows hands it to the engine.
 */
public interface Submit {

	/**
	 * Keeps the current settings, so that a later rollback can return to them.
	 */
	void saveSettings();

	/**
	 * Makes the edited settings the kept ones.
	 */
	void commitSettings();

	/**
	 * Returns to the settings kept by saveSettings.
	 */
	void rollbackSettings();

	/** OK pushed in the submit dialog: opens the properties of what is submitted. */
	void submitOK(SubmitDialog dialog);

	/** OK pushed in the properties frame: checks and submits. */
	void submitPropertiesOK(ScheduledInstanceEditor widget) throws Exception;

	/** OK pushed in the properties dialog: checks and submits. */
	void submitPropertiesOK(ScheduledInstanceEditorDialog dialog) throws Exception;
}
