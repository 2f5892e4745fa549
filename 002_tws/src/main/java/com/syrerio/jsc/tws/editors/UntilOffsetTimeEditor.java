package com.syrerio.jsc.tws.editors;

/**
 * The {@link JssOffsetTimeEditor} of the deadline of a job: the time after which the job is no
 * longer started, as a clock time and a number of days after the day of its job stream.
 */
public class UntilOffsetTimeEditor extends JssOffsetTimeEditor {

	public UntilOffsetTimeEditor() {
		super();
		// The tip marks this time as the job's deadline.
		setToolTipText(NLS_BASE.getString("DeadlineTimeText"));
	}
}
