/*
 * Follows a Windows user's password through its state objects. A fresh user starts in the new
 * state and validates to the encryption of an empty string. Copying from an engine record gives
 * the unmodified state, which shows a mask and writes the stored password back unchanged. Typing a
 * different password moves to the modified state, which validate accepts only when the
 * confirmation matches and the length is within the limit.
 */
package com.syrerio.jsc.tws.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.Maestro.UserInstance;
import com.syrerio.jsc.tws.util.TASCryptWrapper;

import java.beans.PropertyVetoException;

import org.junit.Test;

/**
 * The password of a Windows user through its states: new, as read from the engine, and changed
 * in the editor's password fields.
 */
public class NTUserPasswordStateTest {

	/**
	 * Builds an engine user record whose name carries a domain prefix, which copyFrom is expected
	 * to split into a domain and a name.
	 */
	private static UserInstance record(String password) {
		UserInstance u = new UserInstance();
		u.id = "U1";
		u.name = "CORP\\batch";
		u.cpu = "WIN1";
		u.passwd = TASCryptWrapper.encrypt(password);
		return u;
	}

	@Test
	public void aNewUserHasANewPassword() throws PropertyVetoException {
		NTUser user = new NTUser();
		assertTrue(user.getPasswordState() instanceof NewPasswordState);
		user.validate();
		assertEquals(TASCryptWrapper.encrypt(""), user.getEncryptedPassword());
	}

	@Test
	public void aUserReadFromTheEngineKeepsItsPasswordUntilItIsTyped() throws PropertyVetoException {
		NTUser user = new NTUser();
		user.copyFrom(record("secret"));
		assertEquals("batch", user.getName());
		assertEquals("CORP", user.getDomain());
		assertTrue(user.getPasswordState() instanceof UnmodifiedPasswordState);
		assertEquals("????????", user.getPasswordState().getDisplayPassword());
		UserInstance out = new UserInstance();
		user.copyInto(out);
		assertEquals("CORP\\batch", out.name);
		assertEquals("secret", TASCryptWrapper.decrypt(out.passwd));
	}

	@Test
	public void aTypedPasswordMustMatchItsConfirmation() throws PropertyVetoException {
		NTUser user = new NTUser();
		user.copyFrom(record("secret"));
		// A different password switches to the modified state; with no confirmation typed yet,
		// validate must veto on the password property.
		user.setPassword("n3w");
		assertTrue(user.getPasswordState() instanceof ModifiedPasswordState);
		try {
			user.validate();
			fail("a confirmation that differs was accepted");
		} catch (PropertyVetoException e) {
			assertEquals(NTUserBase.getPasswordPropertyName(), e.getPropertyChangeEvent().getPropertyName());
		}
		user.setConfirmationPassword("n3w");
		user.validate();
		assertEquals("n3w", TASCryptWrapper.decrypt(user.getEncryptedPassword()));
	}

	@Test
	public void aPasswordTooLongIsRefused() throws PropertyVetoException {
		NTUser user = new NTUser();
		// Thirty-one characters, expected to exceed the allowed length even though the
		// confirmation matches.
		String tooLong = "0123456789012345678901234567890";
		user.setPassword(tooLong);
		user.setConfirmationPassword(tooLong);
		try {
			user.validate();
			fail();
		} catch (PropertyVetoException expected) {
		}
	}

	@Test
	public void retypingTheSamePasswordLeavesItUnmodified() throws PropertyVetoException {
		NTUser user = new NTUser();
		user.copyFrom(record("secret"));
		// Typing the password that is already stored is expected to leave the state unmodified.
		user.setPassword("secret");
		assertTrue(user.getPasswordState() instanceof UnmodifiedPasswordState);
	}
}
