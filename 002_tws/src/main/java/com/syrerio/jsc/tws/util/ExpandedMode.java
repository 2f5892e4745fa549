package com.syrerio.jsc.tws.util;

import com.syrerio.jsc.beans.JSEngine;

/**
 * Tells whether the longer (expanded) names and texts apply.
 */
public interface ExpandedMode {

	public boolean isExpandedMode();

	/**
	 * @return whether the given engine works in expanded mode
	 */
	public boolean isExpandedMode(JSEngine engine);
}
