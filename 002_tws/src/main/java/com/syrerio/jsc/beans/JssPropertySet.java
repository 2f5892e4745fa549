package com.syrerio.jsc.beans;

/**
 * A set of properties an editor changes: saved before editing, then committed or rolled back.
 */
public interface JssPropertySet {
	/**
	 * Call before editing; the rollback and commit methods act on what this saved.
	 */
	void saveSettings();

	void rollbackSettings();

	void commitSettings();
}
