package com.syrerio.jsc.editors;

import java.awt.event.WindowAdapter;
import java.util.Hashtable;

import com.syrerio.jsc.beans.JSEngine;

/**
 * An editor that opens its own window on an object of an engine. The editors open are kept
 * by a key (engine name, object id and editor class), so that a second request for the same
 * object brings the open window to the front instead of opening another one.
 * The editor listens to its window; it drops its key when the window is closed.
 */
public abstract class JSAbstractEditor extends WindowAdapter {

	/**
	 * Shared by all editors of every engine. Hashtable is synchronized, so editors may register
	 * from any thread. An editor held here stays reachable until its key is removed.
	 */
	private static final Hashtable ACTIVE_INSTANCES = new Hashtable();

	/** The open editor of the key, or null. */
	public static JSAbstractEditor getActiveInstance(String key) {
		return (JSAbstractEditor) ACTIVE_INSTANCES.get(key);
	}

	/** Records this editor as the open one of the key. */
	protected void addActiveInstance(String key) {
		// A second put with the same key replaces the earlier editor, which can then no longer be
		// found by the key.
		ACTIVE_INSTANCES.put(key, this);
	}

	/** Forgets the open editor of the key. */
	protected void removeActiveInstance(String key) {
		ACTIVE_INSTANCES.remove(key);
	}

	public abstract void setEngine(JSEngine engine);

	/** Builds the window and shows it. */
	public abstract void realLaunch();

	/** Builds the window and shows it, modal or not. */
	public void realLaunch(boolean modal) {
		realLaunch();
	}

	/** Builds the contents of the window. */
	protected abstract void createUI();

	/** Brings the window to the front. */
	public abstract void toFront();

	/** Writes the edited object back to the engine. */
	public abstract void saveBean() throws Exception;
}
