/*
 * Loads workstations in chunks: the inherited load lists them through this request, then adds the
 * iterator's next chunk.
 */
package com.syrerio.jsc.queries;

import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssModelFilter;

import java.util.Vector;

/**
 * The database's workstations matching a filter.
 */
public class JSWorkstationQueryResult extends JSResourceQueryResult {
	protected void list(JssModelFilter filter, Vector all) throws JSException {
		getEngine().getServices().listResourcesForWorkstations(filter, all);
	}
}
