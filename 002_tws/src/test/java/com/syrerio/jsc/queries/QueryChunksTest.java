/*
 * Drives a query result whose load always offers the same five objects, and checks that the
 * iterator size caps how many each load keeps. With size 2, the loads return true, true, then
 * false once the last object is taken, for five in all. clearResult empties the data, and
 * stopLoading makes later loads add nothing and return false.
 */
package com.syrerio.jsc.queries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.jsc.beans.JssModelFilter;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * A query result loads what the engine lists a chunk at a time.
 */
public class QueryChunksTest {

	static class FiveObjects extends JSQueryResult {
		public boolean load(JssModelFilter filter) {
			return addChunk(new Vector(Arrays.asList(new Object[] { "a", "b", "c", "d", "e" })));
		}
	}

	@Test
	public void chunksFollowEachOtherUntilAllAreLoaded() throws Exception {
		FiveObjects result = new FiveObjects();
		// Chunk size 2: the five objects arrive as 2, 2 and 1, and load returns true while more
		// remain.
		result.ivQueryIterator.setIteratorSize(2);
		assertTrue(result.load(null));
		assertTrue(result.load(null));
		assertEquals(2, result.getCurrentLoadSize());
		assertFalse(result.load(null));
		assertEquals(1, result.getCurrentLoadSize());
		assertEquals(5, result.getResultDataSize());
		assertEquals("e", result.getResultDataAt(4));

		result.clearResult();
		assertEquals(0, result.getResultDataSize());
		// A chunk larger than the five objects takes them all in one load, which therefore returns
		// false.
		result.ivQueryIterator.setIteratorSize(10);
		assertFalse(result.load(null));
		assertEquals(5, result.getResultDataSize());
	}

	@Test
	public void aStoppedQueryLoadsNoMore() {
		FiveObjects result = new FiveObjects();
		result.ivQueryIterator.setIteratorSize(2);
		result.load(null);
		result.stopLoading();
		assertFalse(result.load(null));
		assertEquals(2, result.getResultDataSize());
	}
}
