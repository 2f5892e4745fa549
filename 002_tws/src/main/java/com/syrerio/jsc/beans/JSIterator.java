package com.syrerio.jsc.beans;

/**
 * The position of a query that returns its objects in chunks: where the next chunk starts and how
 * many objects a chunk holds at most. A destroyed iterator returns no more chunks.
 */
public class JSIterator {
	private int ivIteratorSize = JSEngine.DEFAULT_ITERATOR_SIZE;
	private int ivPosition = 0;
	private boolean ivDestroyed = false;

	public int getIteratorSize() {
		return ivIteratorSize;
	}

	public void setIteratorSize(int size) {
		ivIteratorSize = size;
	}

	/** Index of the first object of the next chunk. */
	public int getPosition() {
		return ivPosition;
	}

	public void setPosition(int position) {
		ivPosition = position;
	}

	/**
	 * Index past the last object of the next chunk out of total objects, or the position itself
	 * when the iterator is destroyed.
	 */
	public int getChunkEnd(int total) {
		// A size of 0 or less means no limit: the chunk runs to the end of the objects.
		if (ivDestroyed || ivIteratorSize <= 0)
			return ivDestroyed ? ivPosition : total;
		// Example: position 40 and size 25 give 65 out of 100 objects, but 50 out of 50.
		return Math.min(total, ivPosition + ivIteratorSize);
	}

	/** Ends the query: no more chunks are read. */
	public void destroy() {
		ivDestroyed = true;
	}

	public boolean isDestroyed() {
		return ivDestroyed;
	}
}
