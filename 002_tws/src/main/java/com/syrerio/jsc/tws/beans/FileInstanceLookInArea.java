package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.tws.extensions.JssFileInstanceFilter;

/**
 * The "look in" part of the search for files of the plan: the editor of its filter, which is what the search
 * engine gets.
 */
public class FileInstanceLookInArea extends FilterLookInArea<JssFileInstanceFilter> {

	public FileInstanceLookInArea() {
		// The name identifies the panel. The help id is what getHelpMapIdOption returns until it
		// is set again.
		super("FileInstanceLookInArea", "FindFileInstance.HELP");
	}

	protected JssFileInstanceFilter newFilter() {
		return new JssFileInstanceFilter();
	}

	protected JssFileInstanceFilter copyFilter(JssFileInstanceFilter filter) {
		// The area edits a copy, so the filter it was handed stays as it was.
		return (JssFileInstanceFilter) JssFileInstanceFilter.makeClone(filter);
	}
}
