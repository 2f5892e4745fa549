// Stand-in for the maker's small UI library: loads an image from a class path resource.
package com.ibm.ps.uil.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Loads images by resource name.
 */
public class UilImageLoader
{
	/**
	 * @param name a resource path such as "/dat/.../x.gif"
	 * @return the image, or a blank 16x16 image when the resource can't be read
	 */
	public static Image getImage(String name)
	{
		URL url = name == null ? null : UilImageLoader.class.getResource(name.startsWith("/") ? name : "/" + name);
		if (url != null)
		{
			try
			{
				Image img = ImageIO.read(url);
				if (img != null)
				{
					return img;
				}
			}
			catch (IOException e)
			{
				// falls through to the blank image
			}
		}
		return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
	}
}
