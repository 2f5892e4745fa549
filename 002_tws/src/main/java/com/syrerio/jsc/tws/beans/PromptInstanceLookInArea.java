package com.syrerio.jsc.tws.beans;

/**
 * The "look in" part of the search for prompts of the plan: the editor of its filter, which is what the search
 * engine gets.
 */
public class PromptInstanceLookInArea extends FilterLookInArea<DomainInstanceFilter> {

	public PromptInstanceLookInArea() {
		super("PromptInstanceLookInArea", "FindPromptInstance.HELP");
	}

	protected DomainInstanceFilter newFilter() {
		return new DomainInstanceFilter();
	}

	protected DomainInstanceFilter copyFilter(DomainInstanceFilter filter) {
		return DomainInstanceFilter.makeClone(filter);
	}
}
