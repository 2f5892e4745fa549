package com.syrerio.jsc.queries;

import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.jsc.beans.JssResourceInstanceFilter;

import java.util.Vector;

/**
 * The plan's resource instances matching a resource instance filter, of the filter's type.
 */
public class JSResourceInstanceQueryResult extends JSQueryResult {
	public boolean load(JssModelFilter filter) throws JSException {
		Vector all = new Vector();
		// The filter must be a JssResourceInstanceFilter; any other JssModelFilter makes this cast
		// throw ClassCastException.
		getEngine().getServices().listResourceInstances(filter, ((JssResourceInstanceFilter) filter).getType(), all);
		return addChunk(all);
	}
}
