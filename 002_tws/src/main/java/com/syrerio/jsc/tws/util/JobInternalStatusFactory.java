package com.syrerio.jsc.tws.util;

/**
 * The internal statuses of a job instance, as the engine numbers them; they are the ones that
 * the job filters offer, so the texts and codes come from JobInternalStatusFilterFactory.
 */
public class JobInternalStatusFactory extends StatusFactory {

	private static JobInternalStatusFactory instance = null;

	/**
	 * Hands back the filter factory's texts and codes, in its order.
	 */
	protected String[] stringArray() {
		return JobInternalStatusFilterFactory.instance().stringArray();
	}

	protected Integer[] integerArray() {
		return JobInternalStatusFilterFactory.instance().integerArray();
	}

	public static JobInternalStatusFactory instance() {
		// Created on first use.
		if (instance == null) {
			instance = new JobInternalStatusFactory();
		}
		return instance;
	}
}
