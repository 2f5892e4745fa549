package com.syrerio.jsc.util.widgets;

import com.syrerio.console.MenuItemInfo;

/**
 * A menu item of a scheduling object's popup menu: its resource key and the class that
 * handles it.
 */
public class JSMenuItemInfo extends MenuItemInfo {

	/** Type of a separator. */
	public static final int SEPARATOR = 0;
	/** Type of a plain item. */
	public static final int ITEM = 1;

	/**
	 * A new item is enabled, is disabled when several objects are selected, and is a plain item,
	 * until the setters change it.
	 */
	private boolean ivEnabled = true;
	private boolean ivEnabledInMultipleCase = false;
	private int ivType = ITEM;

	public JSMenuItemInfo(String resourceKey) {
		super(resourceKey);
	}

	public JSMenuItemInfo(String resourceKey, String handler) {
		super(resourceKey, handler);
	}

	public boolean isEnabled() {
		return ivEnabled;
	}

	public void setEnabled(boolean enabled) {
		ivEnabled = enabled;
	}

	/** Whether the item is enabled when several objects are selected. */
	public boolean isEnabledInMultipleCase() {
		return ivEnabledInMultipleCase;
	}

	public void setEnabledInMultipleCase(boolean enabled) {
		ivEnabledInMultipleCase = enabled;
	}

	public int getType() {
		return ivType;
	}

	/**
	 * Meant to be SEPARATOR or ITEM, but the value is stored unchecked.
	 */
	public void setType(int type) {
		ivType = type;
	}
}
