package com.syrerio.jsc.beans;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

/**
 * Layout of the job definition editor: the generic console places no property of its own; the engine
 * plug-in's layout adds its rows after these.
 */
public class JssJobLayout extends JSCustomizerLayoutManager {
	/**
	 * Zero-length and shared by every instance, so nothing can change it through getLayout().
	 */
	private static final JSCustomizerLayoutInfo[] layout = {};

	public JSCustomizerLayoutInfo[] getLayout() {
		return layout;
	}
}
