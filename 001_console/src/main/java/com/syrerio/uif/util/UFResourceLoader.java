package com.syrerio.uif.util;

import java.awt.Component;
import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Loads the resource bundles of the console in the language the user chose, and keeps the locale
 * used for data formats. Bundles are handed out as ListResourceBundles, whatever their source
 * (a class or a .properties file).
 */
public class UFResourceLoader
{
	/**
	 * The language picks the bundles and the locale picks data formats; each is set on its own.
	 */
	private static Locale cvLanguage = Locale.getDefault();
	private static Locale cvLocale = Locale.getDefault();

	/**
	 * Returns the named bundle in the current language, or null when there is none.
	 */
	public static ListResourceBundle getBundle(String name)
	{
		ResourceBundle bundle;
		try
		{
			// The language is read at each call, so a change applies only to bundles loaded
			// afterwards.
			bundle = ResourceBundle.getBundle(name, cvLanguage);
		}
		catch (MissingResourceException e)
		{
			return null;
		}
		if (bundle instanceof ListResourceBundle)
			return (ListResourceBundle)bundle;
		// Bundles of another kind, such as those from .properties files, are copied into a
		// ListResourceBundle.
		return new Contents(bundle);
	}

	/**
	 * As getBundle(String), for the given component's window.
	 */
	public static ListResourceBundle getBundle(Component component, String name)
	{
		// The component plays no part in the lookup.
		return getBundle(name);
	}

	/**
	 * Returns the text of the key, or the key itself when the bundle does not hold it.
	 */
	public static String getString(ResourceBundle bundle, String key)
	{
		try
		{
			return bundle.getString(key);
		}
		catch (MissingResourceException e)
		{
			// A missing key shows up as the key text itself instead of failing.
			return key;
		}
	}

	/**
	 * As getString(ResourceBundle, String), for the given component's window.
	 */
	public static String getString(Component component, ResourceBundle bundle, String key)
	{
		return getString(bundle, key);
	}

	public static Locale getLanguage()
	{
		return cvLanguage;
	}

	/**
	 * Sets the language of the bundles loaded from now on.
	 */
	public static void setLanguage(Locale language)
	{
		cvLanguage = language;
	}

	public static Locale getLocale()
	{
		return cvLocale;
	}

	/**
	 * Sets the locale of dates, times and numbers.
	 */
	public static void setLocale(Locale locale)
	{
		cvLocale = locale;
	}

	/**
	 * The entries of a bundle of another kind, as a ListResourceBundle.
	 */
	private static class Contents extends ListResourceBundle
	{
		private final Object[][] ivContents;

		/**
		 * The entries are copied once, here; later changes to the source bundle are not seen.
		 */
		Contents(ResourceBundle bundle)
		{
			Vector keys = new Vector();
			// getKeys also returns the keys of the parent bundles, so the copy holds the whole
			// chain.
			for (Enumeration e = bundle.getKeys(); e.hasMoreElements(); )
				keys.addElement(e.nextElement());

			ivContents = new Object[keys.size()][];
			for (int i = 0; i < keys.size(); i++)
			{
				String key = (String)keys.elementAt(i);
				ivContents[i] = new Object[] { key, bundle.getObject(key) };
			}
		}

		protected Object[][] getContents()
		{
			return ivContents;
		}
	}
}
