package com.syrerio.jsc.tws.beans;

/**
 * The "look in" part of the search for workstations: the editor of its filter, which is what the search
 * engine gets.
 */
public class WorkstationLookInArea extends FilterLookInArea<WorkstationAggregateFilter> {

	public WorkstationLookInArea() {
		super("WorkstationLookInArea", "FindWorkstation.HELP");
	}

	/**
	 * A fresh filter for a new search.
	 */
	protected WorkstationAggregateFilter newFilter() {
		return new WorkstationAggregateFilter();
	}

	protected WorkstationAggregateFilter copyFilter(WorkstationAggregateFilter filter) {
		// A separate copy, so edits of one filter do not change the other.
		return WorkstationAggregateFilter.makeClone(filter);
	}

	/**
	 * @return the editor of the workstation filter, with the type and task type criteria
	 */
	public WorkstationFilterEditor getFilterEditor() {
		// Throws ClassCastException if the inherited editor is not a WorkstationFilterEditor.
		return (WorkstationFilterEditor) ivFilterEditor;
	}
}
