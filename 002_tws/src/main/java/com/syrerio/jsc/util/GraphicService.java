package com.syrerio.jsc.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * The images of the console, loaded from the class path by their path names, and a grid
 * helper. A missing image gives a blank one.
 */
public class GraphicService {

	private static final String BITMAPS = "/dat/com/syrerio/jsc/Bitmaps/";

	public static final String ICON_JOB_S_P = BITMAPS + "job_s.gif";
	public static final String ICON_JOB_T_P = BITMAPS + "job_t.gif";
	public static final String ICON_JOB_M_P = BITMAPS + "job_m.gif";
	public static final String ICON_EXTJOB_S_P = BITMAPS + "extjob_s.gif";
	public static final String ICON_TABLE_P = BITMAPS + "table_t.gif";

	/** A vertical gap of 20 pixels. */
	public static final Dimension vpad20 = new Dimension(0, 20);

	private static final Hashtable IMAGES = new Hashtable();

	public static Image getImage(String path) {
		// The cache is keyed by path, and the blank image of a missing path is cached too, so the
		// path is not looked up again.
		Image image = (Image) IMAGES.get(path);
		if (image == null) {
			// The paths start with '/', so getResource reads them from the class path root, not
			// from this package.
			URL url = GraphicService.class.getResource(path);
			image = url != null ? new ImageIcon(url).getImage()
					: new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
			IMAGES.put(path, image);
		}
		return image;
	}

	public static ImageIcon getImageIcon(String path) {
		return new ImageIcon(getImage(path));
	}

	/** The image scaled to the size. */
	public static ImageIcon getImageIcon(String path, int width, int height) {
		// The scaled image is made on every call; only the unscaled one is cached.
		return new ImageIcon(getImage(path).getScaledInstance(width, height, Image.SCALE_SMOOTH));
	}

	/**
	 * Adds the component to the container (which must use a GridBagLayout) at the cell.
	 */
	public void constrain(Container container, Component component, int gridx, int gridy,
			int gridwidth, int gridheight, int fill, int anchor, double weightx, double weighty,
			int top, int left, int bottom, int right) {
		// The container must use a GridBagLayout, or the cast below throws ClassCastException.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = gridx;
		c.gridy = gridy;
		c.gridwidth = gridwidth;
		c.gridheight = gridheight;
		c.fill = fill;
		c.anchor = anchor;
		c.weightx = weightx;
		c.weighty = weighty;
		c.insets = new Insets(top, left, bottom, right);
		((GridBagLayout) container.getLayout()).setConstraints(component, c);
		container.add(component);
	}
}
