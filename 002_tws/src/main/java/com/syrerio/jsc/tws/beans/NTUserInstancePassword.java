package com.syrerio.jsc.tws.beans;

/**
 * The new password of a Windows user of the plan. The user is chosen in a search; only the
 * password and its confirmation are edited, and stored as NTUserInstance stores a user.
 */
public class NTUserInstancePassword extends NTUserInstance {

	/**
	 * Adds no fields: it shares all of its data with NTUserInstance.
	 */
	public NTUserInstancePassword() {
		super();
	}
}
