/*
 * Holds a table viewer's settings, all fixed when it is built: the list of its columns and flags
 * for sorting, filtering and multiple selection.
 */
package com.syrerio.console.ful.navigation.context;

import com.syrerio.console.common.external.PfTypeSafeList;
import com.syrerio.console.sc.external.ScViewerContext;

/**
 * The context of a table viewer: its columns (FulTableColumnInfo) and its options.
 */
public class FulDefaultTableViewerContext extends ScViewerContext
{
	private final PfTypeSafeList columns;
	private final boolean sortable;
	private final boolean filterable;
	private final boolean multipleSelection;

	public FulDefaultTableViewerContext(PfTypeSafeList columns, boolean sortable, boolean filterable, boolean multipleSelection)
	{
		// The caller's list is kept as it is, not copied, so elements the caller adds later show
		// here too.
		this.columns = columns;
		this.sortable = sortable;
		this.filterable = filterable;
		this.multipleSelection = multipleSelection;
	}
}
