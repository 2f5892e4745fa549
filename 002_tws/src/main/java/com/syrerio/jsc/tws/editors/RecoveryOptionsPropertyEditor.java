package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.RecoveryOpt;

import java.awt.Component;
import java.beans.PropertyEditorSupport;
import java.util.ResourceBundle;

import javax.swing.JComboBox;

/**
 * Editor of what is done when a job fails: stop, continue or rerun. The value is the
 * {@link RecoveryOpt} of the job, picked from a combo box.
 */
public class RecoveryOptionsPropertyEditor extends PropertyEditorSupport {

	private static final ResourceBundle NLS_RESOURCES =
			ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	/** The labels, in the order of the recovery option codes. */
	private static final String[] KEYS = { "RecoveryStop.LABEL", "RecoveryContinue.LABEL", "RecoveryRerun.LABEL" };

	private JComboBox ivCombo = null;

	public RecoveryOptionsPropertyEditor() {
		super();
		setValue(RecoveryOpt.STOP);
	}

	public String[] getTags() {
		String[] tags = new String[KEYS.length];
		for (int i = 0; i < KEYS.length; i++)
			tags[i] = NLS_RESOURCES.getString(KEYS[i]);
		return tags;
	}

	public String getAsText() {
		Object value = getValue();
		// The option's code indexes the labels; code 2 shows the text of RecoveryRerun.LABEL.
		return value == null ? "" : getTags()[((RecoveryOpt) value).value()];
	}

	/** Takes one of the labels; any other text is refused. */
	public void setAsText(String text) {
		String[] tags = getTags();
		for (int i = 0; i < tags.length; i++) {
			if (tags[i].equals(text)) {
				// Label index i gives the option of code i.
				setValue(RecoveryOpt.from_int(i));
				return;
			}
		}
		throw new IllegalArgumentException(text);
	}

	public void setValue(Object value) {
		// Null becomes STOP, so the value is never null after construction.
		super.setValue(value == null ? RecoveryOpt.STOP : value);
		// The combo is moved only when it differs, so its own listener setting the same value does
		// not loop back.
		if (ivCombo != null && ivCombo.getSelectedIndex() != ((RecoveryOpt) getValue()).value())
			ivCombo.setSelectedIndex(((RecoveryOpt) getValue()).value());
	}

	public boolean supportsCustomEditor() {
		return true;
	}

	/** The combo box of the options; a choice in it sets the value. */
	public Component getCustomEditor() {
		// Built on the first request; every later call returns the same box.
		if (ivCombo == null) {
			ivCombo = new JComboBox(getTags());
			ivCombo.setSelectedIndex(((RecoveryOpt) getValue()).value());
			ivCombo.addActionListener(e -> {
				// Index -1 means nothing is selected and leaves the value as it is.
				if (ivCombo.getSelectedIndex() >= 0)
					setValue(RecoveryOpt.from_int(ivCombo.getSelectedIndex()));
			});
		}
		return ivCombo;
	}
}
