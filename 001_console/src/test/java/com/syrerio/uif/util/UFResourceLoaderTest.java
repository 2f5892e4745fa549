/*
 * Checks UFResourceLoader lookups: a known key gives its text, a missing key gives the key itself,
 * and a bundle name that does not exist gives null.
 */
package com.syrerio.uif.util;

import static org.junit.Assert.*;

import java.util.ListResourceBundle;

import org.junit.Test;

public class UFResourceLoaderTest
{
	@Test
	public void aMissingKeyGivesTheKeyAndAMissingBundleNull()
	{
		ListResourceBundle general = UFResourceLoader.getBundle("com.syrerio.uif.Resources.GeneralResources");
		assertEquals("File", UFResourceLoader.getString(general, "FileMenu"));
		assertEquals("NoSuchKey", UFResourceLoader.getString(null, general, "NoSuchKey"));
		assertNull(UFResourceLoader.getBundle("com.syrerio.uif.Resources.NoSuchResources"));
	}
}
