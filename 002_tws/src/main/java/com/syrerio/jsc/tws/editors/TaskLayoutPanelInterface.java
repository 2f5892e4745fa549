package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JssTaskOptions;

/**
 * The panel that edits the task of a job definition, whatever its task type: the task type shown,
 * the logon and the return code expression.
 */
public interface TaskLayoutPanelInterface {

	/** The task the panel edits. */
	void setBean(JssTaskOptions bean);

	/** Shows the task type. */
	void setTaskField(String field);

	/**
	 * The logon the task runs under.
	 */
	void setLoginField(String field);

	String getLoginField();

	/**
	 * The return code expression, as typed.
	 */
	void setRCExpreField(String field);

	String getRCExpreField();

	/** Makes the return code expression read-only. */
	void disableRCField();

	/** Whether a field holds a value its rules refuse. */
	boolean getError();

	/** Unhooks the panel from its task and its editors. */
	void removeWidget();
}
