package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.tws.util.ExpandedMode;
import com.syrerio.jsc.tws.util.TASCryptWrapper;

import java.beans.PropertyVetoException;

/**
 * Base of the Windows users: the name ("DOMAIN\\user" once qualified), the workstation and the
 * password with its confirmation, held in clear. The password state says whether the password
 * is new, as read from the engine, or changed by the user, and gives the value to store.
 */
public abstract class NTUserBase extends MaestroWrapper {

	private static final String DOMAIN_SEPARATOR = "\\";

	private String ivDomain = EMPTY;

	private String ivWorkstation = EMPTY;

	private String ivPassword = EMPTY;

	private String ivConfirmationPassword = EMPTY;

	/**
	 * A fresh user starts in the new state until it is read from the engine or the user types a
	 * password.
	 */
	private PasswordState ivPasswordState = new NewPasswordState();

	public NTUserBase(ExpandedMode anEngineExpandedMode) {
		super(anEngineExpandedMode);
	}

	public static String getDomainPropertyName() {
		return "domain";
	}

	public static String getWorkstationPropertyName() {
		return "workstation";
	}

	public static String getPasswordPropertyName() {
		return "password";
	}

	public static String getConfirmationPasswordPropertyName() {
		return "confirmationPassword";
	}

	/**
	 * Splits "DOMAIN\\user": index 0 gives the user, index 1 the domain (empty when there is
	 * none).
	 */
	public static String splitFullyQualifiedName(String name, int index) {
		if (name == null) {
			return EMPTY;
		}
		int i = name.indexOf(DOMAIN_SEPARATOR);
		if (index == 0) {
			// Only the first separator counts: "A\\B\\c" gives user "B\\c" and domain "A". A name
			// with no separator is the user alone.
			return i == -1 ? name : name.substring(i + 1);
		}
		return i == -1 ? EMPTY : name.substring(0, i);
	}

	/**
	 * @return "DOMAIN\\user", or the user alone without a domain
	 */
	public static String makeFullyQualifiedName(String user, String domain) {
		return domain == null || domain.length() == 0 ? user : domain + DOMAIN_SEPARATOR + user;
	}

	public String getDomain() {
		return ivDomain;
	}

	public void setDomain(String domain) throws PropertyVetoException {
		String old = ivDomain;
		// Listeners see the value as given; a null is stored as empty.
		vetoListeners.fireVetoableChange(getDomainPropertyName(), old, domain);
		setImplDomain(domain);
		changeListeners.firePropertyChange(getDomainPropertyName(), old, domain);
	}

	public String getWorkstation() {
		return ivWorkstation;
	}

	public void setWorkstation(String workstation) throws PropertyVetoException {
		String old = ivWorkstation;
		vetoListeners.fireVetoableChange(getWorkstationPropertyName(), old, workstation);
		setImplWorkstation(workstation);
		changeListeners.firePropertyChange(getWorkstationPropertyName(), old, workstation);
	}

	public String getPassword() {
		return ivPassword;
	}

	/**
	 * A password typed in by the user: the state becomes modified, unless the value is the one
	 * already held.
	 */
	public void setPassword(String password) throws PropertyVetoException {
		String old = ivPassword;
		vetoListeners.fireVetoableChange(getPasswordPropertyName(), old, password);
		if (!password.equals(old)) {
			// The state is built from the new password and the confirmation held now, before the
			// field is set.
			ivPasswordState = new ModifiedPasswordState(password, ivConfirmationPassword, isExpandedMode());
		}
		ivPassword = password;
		changeListeners.firePropertyChange(getPasswordPropertyName(), old, password);
	}

	public String getConfirmationPassword() {
		return ivConfirmationPassword;
	}

	public void setConfirmationPassword(String password) throws PropertyVetoException {
		String old = ivConfirmationPassword;
		vetoListeners.fireVetoableChange(getConfirmationPasswordPropertyName(), old, password);
		if (!password.equals(old)) {
			// Same as setPassword, pairing the password held now with the new confirmation.
			ivPasswordState = new ModifiedPasswordState(ivPassword, password, isExpandedMode());
		}
		ivConfirmationPassword = password;
		changeListeners.firePropertyChange(getConfirmationPasswordPropertyName(), old, password);
	}

	public PasswordState getPasswordState() {
		return ivPasswordState;
	}

	/**
	 * @return the password to send to the engine, encrypted
	 */
	public String getEncryptedPassword() {
		return ivPasswordState.getPassword();
	}

	/**
	 * Checks the password as its state asks.
	 */
	public void validate() throws PropertyVetoException {
		ivPasswordState.validate();
	}

	protected synchronized void setImplDomain(String domain) {
		ivDomain = domain == null ? EMPTY : domain;
	}

	protected synchronized void setImplWorkstation(String workstation) {
		ivWorkstation = workstation == null ? EMPTY : workstation;
	}

	/**
	 * The password as read from the engine: the user has not changed it yet.
	 */
	protected synchronized void setImplPassword(String password) {
		ivPassword = password == null ? EMPTY : password;
		// The stored value is kept encrypted in the state, so storing an untouched user sends back
		// what was read.
		ivPasswordState = new UnmodifiedPasswordState(TASCryptWrapper.encrypt(ivPassword));
	}

	protected synchronized void setImplConfirmationPassword(String password) {
		ivConfirmationPassword = password == null ? EMPTY : password;
	}

	/**
	 * Returns the user to a new one, with no password read from the engine.
	 */
	protected void clearImplState() {
		super.clearImplState();
		ivDomain = EMPTY;
		ivWorkstation = EMPTY;
		ivPassword = EMPTY;
		ivConfirmationPassword = EMPTY;
		ivPasswordState = new NewPasswordState();
	}
}
