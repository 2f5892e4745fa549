package com.syrerio.uif.controls;

import com.syrerio.uif.core.UFEventListener;

/**
 * Listens to the selections and double clicks of a UFListView.
 */
public interface UFListViewListener extends UFEventListener
{
	/**
	 * Called for selections and double clicks; getType tells them apart.
	 */
	void ufListViewEvent(UFListViewEvent event);
}
