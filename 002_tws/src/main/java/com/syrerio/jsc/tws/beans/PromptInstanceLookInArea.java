package com.syrerio.jsc.tws.beans;

/**
 * The "look in" part of the search for prompts of the plan: the editor of its filter, which is what the search
 * engine gets.
 */
public class PromptInstanceLookInArea extends FilterLookInArea<PromptInstanceFilter> {

	public PromptInstanceLookInArea() {
		// The component name and the key of its help.
		super("PromptInstanceLookInArea", "FindPromptInstance.HELP");
	}

	protected PromptInstanceFilter newFilter() {
		return new PromptInstanceFilter();
	}

	protected PromptInstanceFilter copyFilter(PromptInstanceFilter filter) {
		// The copy keeps only the engine.
		return PromptInstanceFilter.makeClone(filter);
	}
}
