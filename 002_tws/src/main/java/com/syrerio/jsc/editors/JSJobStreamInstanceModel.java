package com.syrerio.jsc.editors;

/**
 * A job stream of the plan being edited: its jobs are job instances.
 */
public class JSJobStreamInstanceModel extends JSJobStreamModel {

	/**
	 * Starts with no engine and no header; both are set later through the setters.
	 */
	public JSJobStreamInstanceModel() {
		super();
	}
}
