package com.syrerio.jsc.tws.util;

/**
 * Mutable version of ExpandedMode.
 */
public interface MutableExpandedMode extends ExpandedMode {

	/**
	 * update the expanded mode
	 * 
	 * @param isExpandedMode  the new state
	 */
	public void setExpandedMode(boolean isExpandedMode);
	
}
