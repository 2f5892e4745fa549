package com.syrerio.jsc.util;

import java.awt.event.ActionListener;

/**
 * An action listener that carries the arguments it needs when it is called.
 */
public abstract class ActionCallback implements ActionListener {

	private Object[] ivArguments;

	public ActionCallback(Object[] arguments) {
		// Null arguments become an empty array, so getArgument then throws for any index.
		ivArguments = arguments == null ? new Object[0] : arguments;
	}

	public Object getArgument(int index) {
		return ivArguments[index];
	}
}
