package com.syrerio.jsc.util;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The value of an icon column of a table (such as the "exists" column of the plan files): the
 * icon drawn in the cell, and the text it stands for, which is what the value reads as.
 */
public class IconData implements Icon {

	private final Icon ivIcon;
	private final String ivText;

	public IconData(Icon icon, String text) {
		ivIcon = icon;
		// Null text becomes the empty string, so toString never returns null.
		ivText = text == null ? "" : text;
	}

	public Icon getIcon() {
		return ivIcon;
	}

	public String getText() {
		return ivText;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		if (ivIcon != null)
			ivIcon.paintIcon(c, g, x, y);
	}

	public int getIconWidth() {
		// Without an icon the size is 0 by 0 and painting draws nothing.
		return ivIcon == null ? 0 : ivIcon.getIconWidth();
	}

	public int getIconHeight() {
		return ivIcon == null ? 0 : ivIcon.getIconHeight();
	}

	/**
	 * Anything that reads the value as text sees this text, not the icon.
	 */
	public String toString() {
		return ivText;
	}
}
