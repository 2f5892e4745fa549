package com.syrerio.jsc.queries;

import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssModelFilter;

import java.util.Vector;

/**
 * The database's resources matching a filter.
 */
public class JSResourceQueryResult extends JSQueryResult {
	public boolean load(JssModelFilter filter) throws JSException {
		Vector all = new Vector();
		list(filter, all);
		return addChunk(all);
	}

	/** Asks the engine for all the objects matching the filter. */
	protected void list(JssModelFilter filter, Vector all) throws JSException {
		getEngine().getServices().listResources(filter, all);
	}
}
