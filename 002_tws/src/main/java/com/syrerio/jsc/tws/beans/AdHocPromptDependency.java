package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssDepSource;

import java.beans.PropertyVetoException;

/**
 * A prompt written for one job or job stream of the database alone: its text, asked before the
 * job runs.
 */
public class AdHocPromptDependency extends MaeBaseHeader implements JssDepSource {

	public static final String APROMPT_TYPE = "AdHocPromptDependencyType";

	private String ivPromptText = EMPTY;

	public AdHocPromptDependency() {
		super();
		initPO(APROMPT_TYPE);
	}

	public boolean isExternal() {
		// This is never external, so the default test of JSExternalJobPlugIn does not take it.
		return false;
	}

	public String getPromptText() {
		return ivPromptText;
	}

	public void setPromptText(String text) throws PropertyVetoException {
		String old = ivPromptText;
		// The veto sees the raw text, which may be null, before null becomes EMPTY. A veto leaves
		// the text unchanged.
		vetoListeners.fireVetoableChange("PromptText", old, text);
		ivPromptText = text == null ? EMPTY : text;
		// The stored value is fired, so listeners never see null.
		changeListeners.firePropertyChange("PromptText", old, ivPromptText);
	}

	public String toString() {
		return ivPromptText;
	}
}
