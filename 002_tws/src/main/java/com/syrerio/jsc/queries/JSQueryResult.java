package com.syrerio.jsc.queries;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JSIterator;
import com.syrerio.jsc.beans.JssModelFilter;

import java.util.Vector;

/**
 * The objects an engine query returned so far. A query is loaded in chunks: each load() adds the
 * next chunk and tells whether more objects are left.
 */
public abstract class JSQueryResult extends Vector {
	protected JSIterator ivQueryIterator = new JSIterator();
	protected Integer ivQueryResultSize = new Integer(0);
	protected int ivCurrentLoadSize = 0;
	private JSEngine ivEngine;

	public JSEngine getEngine() {
		return ivEngine;
	}

	public void setEngine(JSEngine engine) {
		ivEngine = engine;
	}

	/** Adds the next chunk of the objects matching the filter; true if more are left. */
	public abstract boolean load(JssModelFilter filter) throws JSException;

	/** Number of objects loaded so far. */
	public int getResultDataSize() {
		return size();
	}

	/** Number of objects the last load added. */
	public int getCurrentLoadSize() {
		return ivCurrentLoadSize;
	}

	public Object getResultDataAt(int index) {
		return elementAt(index);
	}

	/** Forgets the loaded objects and starts the query anew. */
	public void clearResult() throws JSException {
		// A new iterator starts again at the first chunk. It takes the engine's iterator size only
		// when an engine is set.
		ivQueryIterator = new JSIterator();
		if (ivEngine != null)
			ivQueryIterator.setIteratorSize(ivEngine.getIteratorSize());
		removeAllElements();
		ivQueryResultSize = new Integer(0);
		ivCurrentLoadSize = 0;
	}

	/** Stops the query: later loads add nothing. */
	public void stopLoading() {
		// Only the iterator is destroyed, and loaded rows stay. A later clearResult makes a new
		// iterator, so loading can start again.
		ivQueryIterator.destroy();
		ivCurrentLoadSize = 0;
	}

	/**
	 * Adds the chunk that the iterator selects out of all the objects an engine list request
	 * returned, and moves the iterator past it; true if objects are left after it.
	 */
	protected boolean addChunk(Vector all) {
		int start = ivQueryIterator.getPosition();
		int end = ivQueryIterator.getChunkEnd(all.size());
		// If end comes before start, the load counts as empty and the loop below adds nothing.
		ivCurrentLoadSize = Math.max(0, end - start);
		for (int i = start; i < end; i++)
			addElement(all.elementAt(i));
		// The position never moves back. For example, with position 20 and a chunk end of 30 out
		// of 45 objects, rows 20 to 29 are added, the position becomes 30 and true is returned.
		ivQueryIterator.setPosition(Math.max(start, end));
		ivQueryResultSize = new Integer(size());
		// A destroyed iterator (see stopLoading) reports nothing left, even when objects remain
		// past end.
		return !ivQueryIterator.isDestroyed() && end < all.size();
	}
}
