package com.syrerio.jsc.util.widgets;

import java.beans.PropertyEditor;

/**
 * A property editor that can tell whether its input is in error, and why.
 */
public interface JSPropertyEditor extends PropertyEditor {

	/**
	 * True while the current input cannot be accepted; getErrorMessage then says why.
	 */
	boolean isInError();

	String getErrorMessage();

	/** Whether the editor vetoes the closing of its dialog while in error. */
	void setListenVetoableChenge(boolean listen);
}
