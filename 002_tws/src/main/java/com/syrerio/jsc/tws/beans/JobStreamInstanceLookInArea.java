package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.tws.extensions.JssJobStreamInstanceFilter2;

/**
 * The "look in" part of the search for job streams of the plan: the editor of its filter, which is what the search
 * engine gets.
 */
public class JobStreamInstanceLookInArea extends FilterLookInArea<JssJobStreamInstanceFilter2> {

	public JobStreamInstanceLookInArea() {
		super("JobStreamInstanceLookInArea", "FindJobStreamInstance.HELP");
	}

	protected JssJobStreamInstanceFilter2 newFilter() {
		return new JssJobStreamInstanceFilter2();
	}

	protected JssJobStreamInstanceFilter2 copyFilter(JssJobStreamInstanceFilter2 filter) {
		// A copy, so the area never edits the filter the search engine was handed.
		return JssJobStreamInstanceFilter2.makeClone(filter);
	}
}
