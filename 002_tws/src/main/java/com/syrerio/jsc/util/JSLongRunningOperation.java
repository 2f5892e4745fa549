/*
 * Runs an engine operation on a thread of its own and tells registered listeners of its steps: a
 * subclass supplies run and calls the broadcast helpers, each of which wraps its type and topic in
 * a JSLongRunningEvent and hands it to every listener in turn.
 */
package com.syrerio.jsc.util;

import java.util.Vector;

/**
 * An operation on the engine that runs in its own thread and tells its listeners of each
 * step through {@link JSLongRunningEvent}s.
 */
public abstract class JSLongRunningOperation implements Runnable {

	private Vector ivListeners = new Vector();

	public void addLongRunningOperationListener(JSLongRunningOperationListener listener) {
		// A listener already present is not added again, so it is told once per event.
		if (!ivListeners.contains(listener))
			ivListeners.add(listener);
	}

	public void removeLongRunningOperationListener(JSLongRunningOperationListener listener) {
		ivListeners.remove(listener);
	}

	/** Runs the operation in a new thread. */
	public void start() {
		new Thread(this, getClass().getName()).start();
	}

	protected void broadcast(int type, Object topic) {
		JSLongRunningEvent event = new JSLongRunningEvent(this, type, topic);
		// Delivery walks a copy of the listeners, so a listener that adds or removes listeners
		// while it is being told leaves this loop undisturbed; listeners run on whichever thread
		// calls broadcast.
		Object[] listeners = ivListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			event.deliver((JSLongRunningOperationListener) listeners[i]);
	}

	protected void broadcastStartedEvent() {
		broadcast(JSLongRunningEvent.STARTED, null);
	}

	protected void broadcastStartedEvent(Object topic) {
		broadcast(JSLongRunningEvent.STARTED, topic);
	}

	protected void broadcastCompletedEvent() {
		broadcast(JSLongRunningEvent.COMPLETED, null);
	}

	protected void broadcastCompletedEvent(Object topic) {
		broadcast(JSLongRunningEvent.COMPLETED, topic);
	}

	protected void broadcastAbortedEvent() {
		broadcast(JSLongRunningEvent.ABORTED, null);
	}

	protected void broadcastAbortedEvent(Object topic) {
		broadcast(JSLongRunningEvent.ABORTED, topic);
	}

	protected void broadcastGlobalStartEvent() {
		broadcast(JSLongRunningEvent.GLOBAL_START, null);
	}

	protected void broadcastGlobalEndEvent(Object topic) {
		broadcast(JSLongRunningEvent.GLOBAL_END, topic);
	}
}
