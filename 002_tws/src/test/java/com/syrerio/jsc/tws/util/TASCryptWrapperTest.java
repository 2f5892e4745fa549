package com.syrerio.jsc.tws.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * A Windows user's password is stored encrypted and read back through TASCryptWrapper.
 */
public class TASCryptWrapperTest
{
	@Test
	public void passwordComesBackAsItWentIn()
	{
		String password = "S3cret pa$$word";
		String encrypted = TASCryptWrapper.encrypt(password);
		assertFalse(encrypted.equals(password));
		assertEquals(password, TASCryptWrapper.decrypt(encrypted));
	}
}
