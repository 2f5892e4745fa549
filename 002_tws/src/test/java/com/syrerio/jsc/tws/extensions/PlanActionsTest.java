/*
 * Covers the job stream instance search and how the submit editors treat a start time when the
 * submit is vetoed. The search test adds an instance to the engine services and looks it up by
 * name. Each submit test sets a one-hour start time, builds the editor, changes the time to two
 * hours, adds a listener that vetoes every change, tries Ok, then Cancel, and expects one hour
 * back. Building the editor before the change is what makes one hour the value Cancel returns to.
 */
package com.syrerio.jsc.tws.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.editors.ScheduledInstanceEditor;
import com.syrerio.jsc.tws.editors.ScheduledInstanceEditorDialog;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.core.UFView;
import com.syrerio.jsc.tws.extensions.submit.SubmitJobStream;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JFrame;

import org.junit.Test;

/**
 * The job stream instance search puts the name it is given into the plan filter and shows each
 * instance's name and workstation.
 */
public class PlanActionsTest {

	@Test
	public void aJobStreamInstanceIsFoundByItsNameWithItsWorkstation() throws Exception {
		JSEngine engine = new JSEngine("plan");
		// Base-36 upper case keeps names short but distinct per run; 1295, for example, becomes
		// "ZZ".
		String suffix = Long.toString(System.nanoTime(), 36).toUpperCase();
		JssJobStreamInstanceHeader stream = new JssJobStreamInstanceHeader();
		stream.setJSEngine(engine);
		stream.setName("JS" + suffix);
		stream.setJSWorkstationName("CPU" + suffix);
		((EngineServices) engine.getServices()).addJobStreamInstance(stream);

		JobStreamInstanceSearchEngine search = new JobStreamInstanceSearchEngine();
		search.setJSEngine(engine);
		search.engineSearch("JS" + suffix, null);
		assertEquals(1, search.getRowCount());
		assertEquals("JS" + suffix, search.getValueAt(0, 0));
		assertEquals("CPU" + suffix, search.getValueAt(0, 1));
		// A name that matches nothing must clear the rows of the earlier search.
		search.engineSearch("OTHER" + suffix, null);
		assertEquals(0, search.getRowCount());
	}

	@Test
	public void aStartTimeEditedBeforeARefusedSubmitIsUndoneByCancel() throws Exception {
		SubmitJobStream stream = new SubmitJobStream();
		stream.setJSEngine(new JSEngine("plan"));
		// 3600000 ms is 01:00; the later 7200000 ms is 02:00.
		stream.getTimeRestriction().setStartTime(3600000L);
		ScheduledInstanceEditorDialog dialog = new ScheduledInstanceEditorDialog(new JFrame(), stream);
		stream.getTimeRestriction().setStartTime(7200000L);
		stream.addVetoableChangeListener(new VetoableChangeListener() {
			public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
				throw new PropertyVetoException("refused", e);
			}
		});
		try {
			// Calls the dialog's veto hook directly with an Ok event; the listener's veto must
			// come back as a PropertyVetoException rather than closing the dialog.
			dialog.vetoableChange(new PropertyChangeEvent(dialog, "Ok", null, null));
			fail("the refused submit closed the dialog");
		} catch (PropertyVetoException e) {
			// refused
		}
		// Cancel must put back the start time held when the dialog was built.
		dialog.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, "Cancel"));
		assertEquals(3600000L, stream.getTimeRestriction().getStartTime());
		dialog.dispose();
	}

	@Test
	public void theSubmitPropertiesFrameLeavesARefusedStartTimeToCancel() throws Exception {
		SubmitJobStream stream = new SubmitJobStream();
		stream.setJSEngine(new JSEngine("plan"));
		stream.getTimeRestriction().setStartTime(3600000L);
		UFFrame frame = new UFFrame();
		UFView view = new UFView(null);
		frame.getContentPane().add(view);
		final ScheduledInstanceEditor editor = new ScheduledInstanceEditor(frame, stream.getJSEngine(), view, stream);
		stream.getTimeRestriction().setStartTime(7200000L);
		stream.addVetoableChangeListener(new VetoableChangeListener() {
			public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
				throw new PropertyVetoException("refused", e);
			}
		});
		// Ok runs on its own thread because the refusal shows a JSMessageDialog that can block; a
		// RuntimeException from the refusal is caught there so the thread ends quietly.
		Thread ok = new Thread() {
			public void run() {
				try {
					editor.actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, "Ok"));
				} catch (RuntimeException refused) {
					// the frame stays open
				}
			}
		};
		ok.start();
		// After 1.5 s any showing message dialog is hidden so Ok can return; join waits at most 5
		// s, and Cancel follows even if Ok has not finished.
		Thread.sleep(1500);
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
			if (windows[i].isShowing() && windows[i] instanceof com.syrerio.jsc.editors.JSMessageDialog)
				windows[i].setVisible(false);
		ok.join(5000);
		editor.actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, "Cancel"));
		assertEquals(3600000L, stream.getTimeRestriction().getStartTime());
		editor.dispose();
		frame.dispose();
	}
}
