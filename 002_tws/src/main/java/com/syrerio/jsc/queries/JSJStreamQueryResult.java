package com.syrerio.jsc.queries;

import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssModelFilter;

import java.util.Vector;

/**
 * The database's job streams matching a filter; the engine returns them a chunk per load.
 */
public class JSJStreamQueryResult extends JSQueryResult {
	public boolean load(JssModelFilter filter) throws JSException {
		Vector chunk = new Vector();
		// The engine returns only the next chunk and moves ivQueryIterator itself, so addChunk is
		// not used here.
		boolean more = getEngine().getServices().listJobStreams(filter, chunk, ivQueryIterator);
		addAll(chunk);
		ivCurrentLoadSize = chunk.size();
		ivQueryResultSize = new Integer(size());
		return more;
	}
}
