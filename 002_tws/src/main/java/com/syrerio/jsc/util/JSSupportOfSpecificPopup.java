package com.syrerio.jsc.util;

import java.awt.event.ActionListener;

import com.syrerio.console.MenuItemInfo;
import com.syrerio.console.PresInfo;
import com.syrerio.console.jc.external.JcMenuContribution;
import com.syrerio.console.jc.external.JcMenuItemInfo;
import com.syrerio.jsc.util.widgets.JSMenuItemInfo;

/**
 * Builds the popup menu of a scheduling object from its presentation information.
 */
public final class JSSupportOfSpecificPopup {

	private JSSupportOfSpecificPopup() {
	}

	/**
	 * Adds to the contribution an item per menu item of the presentation information (the
	 * separators left out). Each item's action command is its text, and the listener is told of
	 * its choice; in read only mode, only the properties item stays enabled.
	 */
	public static void buildExtendedPopup(PresInfo presInfo, JcMenuContribution contribution,
			ActionListener listener, boolean readOnly) {
		MenuItemInfo[] items = presInfo.getMenuItems();
		for (int i = 0; items != null && i < items.length; i++) {
			MenuItemInfo info = items[i];
			// Items with no resource key and separators are left out.
			if (info == null || info.getResourceKey() == null || info.getResourceKey().length() == 0
					|| info instanceof JSMenuItemInfo && ((JSMenuItemInfo) info).getType() == JSMenuItemInfo.SEPARATOR)
				continue;
			String text = presInfo.getMenuText(info);
			JcMenuItemInfo item = new JcMenuItemInfo(text, null);
			// The listener tells the items apart by their action command, which is the menu text.
			item.setActionCommand(text);
			boolean enabled = !(info instanceof JSMenuItemInfo) || ((JSMenuItemInfo) info).isEnabled();
			// In read only mode, only items whose resource key starts with "Properties" keep their
			// own enabled state.
			if (readOnly && !info.getResourceKey().startsWith("Properties"))
				enabled = false;
			item.setEnabled(enabled);
			if (listener != null)
				item.addActionListener(listener);
			contribution.addMenuItem(item);
		}
	}
}
