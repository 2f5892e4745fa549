package com.syrerio.uif.controls;

import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * The console's menu bar: a gradient image stretched behind the menus and a logo at the right
 * end.
 */
public class TivoliMenuBar extends UFMenuBar
{
	private ImageIcon ivGradient;
	private ImageIcon ivLogo;

	/**
	 * @param gradient the image drawn behind the menus
	 * @param logo the image drawn at the right end of the bar
	 */
	public TivoliMenuBar(ImageIcon gradient, ImageIcon logo)
	{
		ivGradient = gradient;
		ivLogo = logo;
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// Stretched over the whole bar after the background is painted; the menus are drawn on top
		// of it.
		if (ivGradient != null && ivGradient.getImage() != null && ivGradient.getIconWidth() > 0)
			g.drawImage(ivGradient.getImage(), 0, 0, getWidth(), getHeight(), this);
		// Example: on a bar 30 high, a 40x16 logo is drawn at x = width - 42, y = 7.
		if (ivLogo != null && ivLogo.getImage() != null && ivLogo.getIconWidth() > 0)
			ivLogo.paintIcon(this, g, getWidth() - ivLogo.getIconWidth() - 2,
				(getHeight() - ivLogo.getIconHeight()) / 2);
	}
}
