package com.syrerio.jsc.tws.editors;

/**
 * The {@link JssOffsetTimeEditor} of the start time of a job: the time the job may start at, as
 * a clock time and a number of days after the day of its job stream.
 */
public class AtOffsetTimeEditor extends JssOffsetTimeEditor {

	public AtOffsetTimeEditor() {
		super();
		// The tool tip text comes from the base resources.
		setToolTipText(NLS_BASE.getString("StartTimeText"));
	}
}
