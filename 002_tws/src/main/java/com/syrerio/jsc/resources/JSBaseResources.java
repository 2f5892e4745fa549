package com.syrerio.jsc.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.ListResourceBundle;
import java.util.Properties;

/**
 * Labels, titles and texts of the generic scheduling console. The code reads this bundle as a
 * ListResourceBundle; its texts stand in JSBaseResources.properties beside this class.
 */
public class JSBaseResources extends ListResourceBundle {
	protected Object[][] getContents() {
		return load(JSBaseResources.class);
	}

	/**
	 * The key/value pairs of the .properties file named as the given bundle class, beside it.
	 */
	public static Object[][] load(Class bundleClass) {
		Properties texts = new Properties();
		// A relative name makes getResourceAsStream look in the bundle class's package, so the
		// file must sit beside that class.
		try (InputStream in = bundleClass.getResourceAsStream(bundleClass.getSimpleName() + ".properties")) {
			// A missing file gives an empty bundle, and every getString on it then throws
			// MissingResourceException.
			if (in != null)
				texts.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read the texts of " + bundleClass.getName(), e);
		}
		// The array is sized from the properties, so every row is filled. The keys come in no set
		// order.
		Object[][] contents = new Object[texts.size()][];
		int i = 0;
		for (String key : texts.stringPropertyNames())
			contents[i++] = new Object[] { key, texts.getProperty(key) };
		return contents;
	}
}
