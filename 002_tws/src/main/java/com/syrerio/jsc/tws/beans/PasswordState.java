package com.syrerio.jsc.tws.beans;

import java.beans.PropertyVetoException;

/**
 * The state of a Windows user's password in an editor: new, left as it was, or changed. Each
 * says what the password fields show, checks the input and gives the password to store,
 * encrypted.
 */
public interface PasswordState {

	/**
	 * What the password field shows, which need not be the password that is stored.
	 */
	public String getDisplayPassword();

	public String getDisplayConfirmPassword();

	/**
	 * Checks the typed input; getPassword gives the stored form.
	 */
	public void validate() throws PropertyVetoException;

	/**
	 * @return the password to store, encrypted
	 */
	public String getPassword();
}
