package com.syrerio.jsc.beans;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

/**
 * Layout of the resource editor: name, description and default quantity; the engine plug-in's
 * layout adds its rows after these.
 */
public class JssResourceHeaderLayout extends JSCustomizerLayoutManager {
	/**
	 * Static, so every instance and every caller of getLayout gets this same array of three rows:
	 * name, description, then default quantity.
	 */
	private static final JSCustomizerLayoutInfo[] layout = {
		JSCustomizerLayoutManager.LAYOUT("Name", 1, 1, 1, 2, null),
		JSCustomizerLayoutManager.LAYOUT("Description", 2, 1, 2, 2, null),
		JSCustomizerLayoutManager.LAYOUT("DefaultQuantity", 3, 1, 3, 2, null) };

	public JSCustomizerLayoutInfo[] getLayout() {
		return layout;
	}
}
