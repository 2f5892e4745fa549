package com.syrerio.uif.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads texts from a bundle whose name the subclass gives at each lookup.
 */
public abstract class SimpleResHelper
{
	/**
	 * Returns the name of the bundle to read.
	 */
	public abstract String getBundleName();

	/**
	 * Returns the text of the key; throws MissingResourceException when the bundle or the key is
	 * missing.
	 */
	public String getString(String key)
	{
		// The bundle name is asked for again at each lookup, so a subclass may return a different
		// name each time.
		ResourceBundle bundle = UFResourceLoader.getBundle(getBundleName());
		if (bundle == null)
			throw new MissingResourceException("No bundle " + getBundleName(), getBundleName(), key);
		// A key missing from the bundle throws MissingResourceException from here as well.
		return bundle.getString(key);
	}
}
