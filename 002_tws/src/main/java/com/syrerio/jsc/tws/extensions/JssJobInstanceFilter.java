package com.syrerio.jsc.tws.extensions;

/**
 * Selects jobs of the plan by job stream, name and workstation, or the successors of a job: the
 * jobs that depend on the job with the given id.
 */
public class JssJobInstanceFilter extends JssPlanCpuFilter {

	public JssJobInstanceFilter() {
		super();
	}

	/**
	 * @param fullCtor whether the filter is made for a full editor (a search of its own); the
	 *            criteria are the same either way
	 */
	protected JssJobInstanceFilter(boolean fullCtor) {
		// The flag is ignored; this gives the same filter as the public constructor.
		this();
	}
}
