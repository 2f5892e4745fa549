package com.syrerio.console.jc.wam;

/**
 * What the work-area manager offers: the frame manager that opens windows over the console.
 */
public interface IJcWorkAreaManagerServices
{
	/**
	 * JcMessageService casts the context's work-area manager to this type to reach the console
	 * window.
	 */
	JcFrameManager getJcFrameManager();
}
