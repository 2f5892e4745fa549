package com.syrerio.uif.Resources;

import java.util.ListResourceBundle;
import java.util.Locale;

/**
 * The languages the console offers (TivoliLanguages: a Locale[]). A class, not a .properties
 * file, because the value is an array of locales. Only English texts ship.
 */
public class LanguageResources extends ListResourceBundle
{
	protected Object[][] getContents()
	{
		// Read by the key TivoliLanguages; each language offered needs its Locale in this array.
		return new Object[][] {
			{ "TivoliLanguages", new Locale[] { Locale.ENGLISH } }
		};
	}
}
