package com.syrerio.jsc.util;

/**
 * A model that holds other models, such as the jobs of a job stream.
 */
public interface JSAggregationModel {

	/** Thrown when a model cannot be added to or removed from the aggregate. */
	public static class AggregatingException extends Exception {

		public AggregatingException(String message) {
			// Only a message is kept; no cause is chained.
			super(message);
		}
	}
}
