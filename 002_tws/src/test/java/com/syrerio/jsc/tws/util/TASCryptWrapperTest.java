package com.syrerio.jsc.tws.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A value the encryption refuses gives an empty string, not an exception.
 */
public class TASCryptWrapperTest
{
	@Test
	public void anInvalidValueGivesAnEmptyString()
	{
		// Both null and input that is not hex give "" instead of throwing.
		assertEquals("", TASCryptWrapper.encrypt(null));
		assertEquals("", TASCryptWrapper.decrypt("not hex"));
	}
}
