package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.tws.constraints.NTUserPasswordTextConstraints;
import com.syrerio.jsc.tws.util.TASCryptWrapper;
import com.syrerio.jsc.util.widgets.TextConstraints;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/*
 * This class will encrypt standard agent passwords based upon how the engine is to receive the password
 * (expanded vs. non-expanded modes).  It was built for modifying USERS and will NOT work with creating
 * new USERS since there is no way to get the OLD password (and thus determine if it was modified or not).
 * It MUST only be used when when an existing USER is being modified. This class will still return the
 * proper data even if the password is NOT modified, but in that case the engine must know if the password
 * is to be updated or not (possibly using the NTUSER setting of updatePass).
 */
public class ModifiedPasswordState implements PasswordState {
	/**
	 * Neither password is checked for null here. validate and getPassword dereference password, so
	 * a null password makes them throw.
	 */
	public ModifiedPasswordState(String pwd, String confirmPwd, boolean expandedMode) {
		password = pwd;
		confirmPassword = confirmPwd;
		this.expandedMode = expandedMode;
	}//ModifiedPasswordState
	
	public boolean isExpandedMode() {
		return this.expandedMode;
	}//isExpandedMode
	
	/**
	 * The real password is never returned for display, only a fixed placeholder.
	 */
	public String getDisplayPassword() {
		//return a bogus password since this must never be displayed anyway
		return PASSWORD;
	}//getDisplayPassword
	
	public String getDisplayConfirmPassword() {
		//return a bogus password since this must never be displayed anyway
		return CONFIRM_PASSWORD;
	}//getDisplayConfirmPassword
	
	public void validate() throws java.beans.PropertyVetoException {
		String firstColumn = EMPTY_STRING;
		String secondColumn = null;
		
		//First check the length of the passwords and ensure it does not pass the allowed limits
		TextConstraints tconstraints = new NTUserPasswordTextConstraints(isExpandedMode(), false);
		// The length limit depends on expanded mode, so the same password can pass in one mode and
		// fail in the other.
		if (password.length() > tconstraints.max_length) {
			Object msgArgs[] = {new Integer(tconstraints.max_length)};
			String message = MessageFormat.format(NLS_MESSAGES.getString("GJS2085E"), msgArgs);;
			// The old and new values in the event are both the rejected password, since this check
			// only reports an error and changes nothing.
			PropertyChangeEvent pce = new PropertyChangeEvent(this, NTUserBase.getPasswordPropertyName(), password, password);
			throw new PropertyVetoException(message, pce);
		}
		//Next, check to ensure the passwords match one another.  This is a simple check that will be suficient since the UI
		// will disable the OK button until the passwords match
		if (!password.equals(confirmPassword)) {
			String message = NLS_MESSAGES.getString("GJS2084E");
			PropertyChangeEvent pce = new PropertyChangeEvent(this, NTUserBase.getPasswordPropertyName(), password, password);
			throw new PropertyVetoException(message, pce);
		}
		
		// Last, do a quick check to see if the password needs to be encrypted by TAS.  If this fails, throw an exception
		if (!password.equals(EMPTY_STRING))
			if (TASCryptWrapper.encrypt(password).equals(EMPTY_STRING)) {
				String message = NLS_MESSAGES.getString("GJS2086E");
				PropertyChangeEvent pce = new PropertyChangeEvent(this, NTUserBase.getPasswordPropertyName(), password, password);
				throw new PropertyVetoException(message, pce);
			}//if
	}//validate


	/*
	 * Return an encrypted password
	 */
	public String getPassword() {
		PropertyChangeEvent pce = null;
		String encrypted;
		
		// Encrypts on every call and caches nothing, so each call goes through TASCryptWrapper
		// again.
		if (password == null)
			throw new IllegalStateException();
		//return the encrypted password from TAS
		encrypted = TASCryptWrapper.encrypt(password);
		
		return encrypted;
	}//getPassword
	
	private final static String PASSWORD = "????????";
	private final static String CONFIRM_PASSWORD = "????????";

	private String password = null;
	private String confirmPassword = null;
	private boolean expandedMode = false;
	protected static final String EMPTY_STRING = "";
	protected final static ResourceBundle NLS_MESSAGES = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");
}//ModifiedPasswordState
