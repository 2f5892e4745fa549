package com.syrerio.jsc.queries;

import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssModelFilter;

import java.util.Vector;

/**
 * The plan's job stream instances matching a plan filter.
 */
public class JSPlanQueryResult extends JSQueryResult {
	public boolean load(JssModelFilter filter) throws JSException {
		Vector all = new Vector();
		// The engine returns every matching instance; addChunk keeps only the iterator's next
		// chunk of them.
		getEngine().getServices().listJobStreamInstances(filter, all);
		return addChunk(all);
	}
}
