package com.syrerio.jsc.tws.extensions;

/**
 * A dependency of a job or job stream of the plan on units of a logical resource.
 */
public class JssLogicalResDepInstance extends JssLogicalResDep {

	/**
	 * It has no state of its own; everything comes from JssLogicalResDep.
	 */
	public JssLogicalResDepInstance() {
		super();
	}
}
