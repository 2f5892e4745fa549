package com.syrerio.uif.controls;

import com.syrerio.uif.core.UFEvent;
import com.syrerio.uif.core.UFEventListener;

/**
 * An event of a UFListView; its topic is the UFViewObject hit.
 */
public class UFListViewEvent extends UFEvent
{
	/** A node was selected (or the selection was cleared, with a null topic). */
	public static final int EVT_LIST_SELECT = 10;

	/** A node was double-clicked. */
	public static final int EVT_LIST_DOUBLE_CLICK = 12;

	public UFListViewEvent(Object source)
	{
		super(source);
	}

	/**
	 * The listener must be a UFListViewListener, or the cast fails.
	 */
	public void deliver(UFEventListener listener)
	{
		((UFListViewListener)listener).ufListViewEvent(this);
	}
}
