package com.syrerio.jsc.util;

import com.syrerio.uif.core.UFEvent;
import com.syrerio.uif.core.UFEventListener;

/**
 * A step of a {@link JSLongRunningOperation}: an object started, completed or aborted, or the
 * whole operation started or ended. The topic is the object concerned.
 */
public class JSLongRunningEvent extends UFEvent {

	/**
	 * Values of the event type, 1 to 5.
	 */
	public static final int STARTED = 1;
	public static final int COMPLETED = 2;
	public static final int ABORTED = 3;
	public static final int GLOBAL_START = 4;
	public static final int GLOBAL_END = 5;

	public JSLongRunningEvent(Object source, int type, Object topic) {
		super(source);
		// The topic is null for events sent without one.
		setInfo(type, null, topic);
	}

	public boolean isStarted() {
		return getType() == STARTED;
	}

	public boolean isCompleted() {
		return getType() == COMPLETED;
	}

	public boolean isAborted() {
		return getType() == ABORTED;
	}

	public boolean isGlobalStart() {
		return getType() == GLOBAL_START;
	}

	public boolean isGlobalEnd() {
		return getType() == GLOBAL_END;
	}

	/**
	 * The listener must be a JSLongRunningOperationListener, or the cast throws
	 * ClassCastException.
	 */
	public void deliver(UFEventListener listener) {
		((JSLongRunningOperationListener) listener).longRunningOperationEvent(this);
	}
}
