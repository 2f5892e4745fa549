package com.syrerio.jsc.tws.editors;

import com.syrerio.console.jc.wam.PropertiesFrame;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.util.JSGenericCustomizer;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Opens the {@link R3DefinitionEditor} of the R/3 job of an R3BATCH task, for a new job or for
 * the one the task names; when the editor closes, the job name and id it gave the task are shown
 * in the task panel.
 */
public class R3DefinitionPropertiesEditor {

	private R3BATCH ivR3BATCH = null;
	private R3BatchTaskLayoutPanel ivPanel = null;
	private JSEngine ivEngine = null;

	public void setR3BATCH(R3BATCH task) {
		ivR3BATCH = task;
	}

	public void setR3BatchTaskLayoutPanel(R3BatchTaskLayoutPanel panel) {
		ivPanel = panel;
	}

	public void setEngine(JSEngine engine) {
		ivEngine = engine;
	}

	/**
	 * Opens the editor over the frame.
	 *
	 * @param isNew true for a new R/3 job (the task was cleared), false to change the job the
	 *            task names
	 * @param frame the properties window of the task
	 */
	public void realLaunch(boolean isNew, PropertiesFrame frame) {
		// The task takes the engine before the customizer and the editor are built on it.
		ivR3BATCH.setEngine(ivEngine);
		JSGenericCustomizer customizer = new JSGenericCustomizer();
		customizer.setObject(ivR3BATCH);
		// The editor needs a JSPropFrame as its owner, so any other properties window is wrapped
		// in one.
		JSPropFrame owner = frame instanceof JSPropFrame ? (JSPropFrame) frame : new JSPropFrame(frame, false, "R3DefinitionPropertiesEditor");
		R3DefinitionEditor editor = new R3DefinitionEditor(owner, customizer);
		// The panel is updated when the editor window closes, not when this method returns.
		editor.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				showJob();
			}
		});
		// An editor with no native window by now closed before the listener was added, so no
		// windowClosed will reach it; the panel is updated at once instead.
		if (!editor.isDisplayable())
			showJob();
	}

	/** Shows the job the task names in the task panel. */
	private void showJob() {
		if (ivPanel == null)
			return;
		ivPanel.setPickListNameEditor(ivR3BATCH.getJobName());
		ivPanel.setR3JobIdPropertyEditor(ivR3BATCH.getJobId());
	}
}
