package com.syrerio.jsc.util.widgets;

import java.util.EventListener;

import com.syrerio.jsc.util.JSGenericPropertyTable;

/**
 * Told by a table handler of new values for the selected row.
 */
public interface PropertyTableUpdateListener extends EventListener {

	/**
	 * Called with the new values for the row that is selected.
	 */
	void propertyTableUpdate(JSGenericPropertyTable.PropertyTableUpdateEvent event);
}
