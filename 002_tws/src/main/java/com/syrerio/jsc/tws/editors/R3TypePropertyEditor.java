package com.syrerio.jsc.tws.editors;

import java.beans.PropertyEditorSupport;
import java.util.ResourceBundle;

/**
 * Editor of the type of a step of an SAP R/3 job: an ABAP program or an external program. The
 * value is the text shown for the type, as the step gives and takes it.
 */
public class R3TypePropertyEditor extends PropertyEditorSupport {

	private static final ResourceBundle NLS_RESOURCES =
			ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	public R3TypePropertyEditor() {
		super();
		// A new editor starts at the ABAP type.
		setValue(NLS_RESOURCES.getString("Steptab.ABAP"));
	}

	public String[] getTags() {
		// The values are the localized texts, in the order ABAP, then external.
		return new String[] { NLS_RESOURCES.getString("Steptab.ABAP"), NLS_RESOURCES.getString("Steptab.EXTERNAL") };
	}

	public String getAsText() {
		Object value = getValue();
		return value == null ? "" : value.toString();
	}

	/** Takes one of the two types; any other text is refused. */
	public void setAsText(String text) {
		String[] tags = getTags();
		for (int i = 0; i < tags.length; i++) {
			// The match is exact and case-sensitive; a null text matches no tag and is refused.
			if (tags[i].equals(text)) {
				setValue(tags[i]);
				return;
			}
		}
		throw new IllegalArgumentException(text);
	}
}
