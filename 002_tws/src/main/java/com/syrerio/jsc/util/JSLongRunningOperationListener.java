package com.syrerio.jsc.util;

import com.syrerio.uif.core.UFEventListener;

/**
 * Told of the progress of a {@link JSLongRunningOperation}.
 */
public interface JSLongRunningOperationListener extends UFEventListener {

	/**
	 * Called on the thread that broadcasts the event, which is the operation's own thread when it
	 * was started with start.
	 */
	void longRunningOperationEvent(JSLongRunningEvent event);
}
