package com.syrerio.jsc.util;

import javax.swing.Icon;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows an Icon cell as the icon, with the text an IconData stands for; other values as text.
 */
public class IconTableCellRenderer extends DefaultTableCellRenderer {

	public void setValue(Object value) {
		if (value instanceof Icon) {
			setIcon((Icon) value);
			// A plain Icon shows no text; only an IconData carries one.
			setText(value instanceof IconData ? value.toString() : "");
		} else {
			// The icon is cleared because the renderer is reused for every cell.
			setIcon(null);
			setText(value == null ? "" : value.toString());
		}
	}
}
