package com.syrerio.jsc.tws.beans;

/**
 * The "look in" part of the search for job definitions: the editor of its filter, which is what the search
 * engine gets.
 */
public class JobDefLookInArea extends FilterLookInArea<JssJobDefFilter> {

	public JobDefLookInArea() {
		super("JobDefLookInArea", "FindJobDefinition.HELP");
	}

	protected JssJobDefFilter newFilter() {
		return new JssJobDefFilter();
	}

	protected JssJobDefFilter copyFilter(JssJobDefFilter filter) {
		// A copy, so the area never edits the filter it was handed.
		return JssJobDefFilter.makeClone(filter);
	}
}
