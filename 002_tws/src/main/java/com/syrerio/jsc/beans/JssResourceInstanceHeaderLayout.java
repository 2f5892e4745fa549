package com.syrerio.jsc.beans;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

/**
 * Layout of the resource instance editor: the generic console places no property of its own; the engine
 * plug-in's layout adds its rows after these.
 */
public class JssResourceInstanceHeaderLayout extends JSCustomizerLayoutManager {
	private static final JSCustomizerLayoutInfo[] layout = {};

	public JSCustomizerLayoutInfo[] getLayout() {
		return layout;
	}
}
