package com.syrerio.jsc.beans;

/**
 * A dependency of a job on what must come before it: a job of the job stream or an external one.
 */
public class JssJobDependency extends JssModelComp {
	/** What the job depends on. */
	protected JssDepSource ivDependOrigin;

	public JssDepSource getDependOrigin() {
		return ivDependOrigin;
	}

	/**
	 * JssJob answers false to isExternal() and JssExtJob true.
	 */
	public void setDependOrigin(JssDepSource origin) {
		ivDependOrigin = origin;
	}
}
