package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssModelFilter;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * The filter of a search for prompts of the plan: they are found by the name typed in the search,
 * so the filter holds no other criterion and its editor is empty.
 */
public class PromptInstanceFilter extends JssModelFilter {

	public Component getPropertyEditor(boolean reduced) {
		// Created once and then reused; the filter has no criteria to edit.
		if (ivFilterEditor == null)
			ivFilterEditor = new JPanel();
		return ivFilterEditor;
	}

	public static PromptInstanceFilter makeClone(PromptInstanceFilter filter) {
		PromptInstanceFilter clone = new PromptInstanceFilter();
		// The engine is the only state the filter carries, so the copy needs nothing else.
		clone.setJSEngine(filter.getJSEngine());
		return clone;
	}
}
