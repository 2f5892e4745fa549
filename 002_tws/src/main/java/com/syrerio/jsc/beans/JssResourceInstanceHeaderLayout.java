package com.syrerio.jsc.beans;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

/**
 * Layout of the resource instance editor: the name on the first row; the engine plug-in's layout
 * adds its rows after it.
 */
public class JssResourceInstanceHeaderLayout extends JSCustomizerLayoutManager {
	/**
	 * Keyed "name" in lower case, as the bean info names the property. The resource layout uses
	 * "Name" instead.
	 */
	private static final JSCustomizerLayoutInfo[] layout = {
		JSCustomizerLayoutManager.LAYOUT("name", 1, 1, 1, 2, null) };

	public JSCustomizerLayoutInfo[] getLayout() {
		return layout;
	}
}
