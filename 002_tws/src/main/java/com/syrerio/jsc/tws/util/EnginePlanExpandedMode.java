package com.syrerio.jsc.tws.util;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;

/**
 * The expanded mode of an engine's plan, as its extended info says.
 */
public class EnginePlanExpandedMode implements ExpandedMode {

	/**
	 * No engine is known here, so the standard lengths apply.
	 */
	public boolean isExpandedMode() {
		return false;
	}

	public boolean isExpandedMode(JSEngine engine) {
		// Without an engine, or with an extension of another type, the standard lengths apply.
		if (engine == null || !(engine.getExtension() instanceof EngineExtendedInfo)) {
			return false;
		}
		return ((EngineExtendedInfo) engine.getExtension()).isPlanExpanded();
	}
}
