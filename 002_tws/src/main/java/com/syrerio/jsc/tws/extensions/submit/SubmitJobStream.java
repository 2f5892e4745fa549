package com.syrerio.jsc.tws.extensions.submit;

import com.syrerio.jsc.tws.editors.ScheduledInstanceEditor;
import com.syrerio.jsc.tws.editors.ScheduledInstanceEditorDialog;
import com.syrerio.jsc.tws.editors.SubmitDialog;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader;

/**
 * A job stream submitted into the plan: once its properties are checked it is added to the plan
 * through the engine's services.
 */
public class SubmitJobStream extends JssJobStreamInstanceHeader implements Submit {

	/**
	 * The dialog's submit properties are created before the dialog is closed.
	 */
	public void submitOK(SubmitDialog dialog) {
		dialog.createSubmitProperties();
		dialog.closeDialog();
	}

	public void submitPropertiesOK(ScheduledInstanceEditor widget) throws Exception {
		// The frame and dialog paths submit in the same way; the widget is not used.
		submit();
	}

	public void submitPropertiesOK(ScheduledInstanceEditorDialog dialog) throws Exception {
		submit();
	}

	/** Checks the job stream and adds it to the plan. */
	private void submit() throws Exception {
		// A failed check throws before anything is added to the plan.
		validate();
		((EngineServices) getJSEngine().getServices()).addJobStreamInstance(this);
	}
}
