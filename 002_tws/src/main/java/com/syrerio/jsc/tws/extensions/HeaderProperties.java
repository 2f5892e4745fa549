package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.jsc.util.JSGenericCustomizer;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/** The Properties action and properties window that the resource and workstation headers share. */
final class HeaderProperties {

	/** What the engine does with the header: reads it again, or stores it. */
	interface Step {
		void run() throws JSException;
	}

	private HeaderProperties() {
	}

	/** Properties: runs the read and, unless the engine refuses it (shown), opens the window. */
	static ActionListener action(final Step read, final Runnable open) {
		return new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// The read runs first so the window shows what the engine holds now. On a
					// refusal the error dialog has no owner window, and the properties window
					// never opens.
					read.run();
				} catch (JSException x) {
					new JSMessageDialog(null, x.getMessage(), JSMessageDialog.OK, JSMessageDialog.ERROR, null);
					return;
				}
				open.run();
			}
		};
	}

	/**
	 * Opens the properties window of the bean over the owner: OK runs the save; a refusal of the
	 * engine is shown and keeps the window open.
	 */
	static void edit(Window owner, String name, Object bean, String title, final Step save) {
		final JSPropDialog dialog = JSPropDialog.over(owner, name);
		JSGenericCustomizer customizer = new JSGenericCustomizer();
		customizer.setObject(bean);
		dialog.addCancelButton();
		dialog.addSingleTab(NLS.getString("General.TAB"), customizer);
		dialog.setCloseActionCallback(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Any other close command, such as Cancel, closes without saving.
				if (!"Ok".equals(e.getActionCommand()))
					return;
				try {
					save.run();
				} catch (JSException x) {
					// Marking the dialog in error is what keeps it open after a refused save, so
					// the values can be corrected and OK pressed again.
					dialog.setError(true);
					new JSMessageDialog(dialog, x.getMessage(), JSMessageDialog.OK, JSMessageDialog.ERROR, null);
				}
			}
		});
		dialog.setTitle(title);
		dialog.pack();
		dialog.setVisible(true);
	}

	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
}
