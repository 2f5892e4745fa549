package com.syrerio.uif.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

/**
 * Loads images from the class path by resource name.
 */
public class UFImageLoader
{
	private static Hashtable cvCache = new Hashtable();

	/**
	 * Returns the image, or null when there is no such resource.
	 */
	public static Image getImage(String name)
	{
		return getImage(name, false);
	}

	/**
	 * Returns the image, or null when there is no such resource; with cache set, an image once
	 * loaded is kept and handed out again.
	 */
	public static Image getImage(String name, boolean cache)
	{
		if (name == null)
			return null;

		// The cache is read even when cache is false, so an image cached by an earlier call is
		// still returned.
		Image image = (Image)cvCache.get(name);
		if (image != null)
			return image;

		URL url = UFImageLoader.class.getResource(name);
		if (url == null)
			return null;

		// Without cache, every call creates a new Image for the same resource.
		image = Toolkit.getDefaultToolkit().createImage(url);
		if (cache)
			cvCache.put(name, image);
		return image;
	}
}
