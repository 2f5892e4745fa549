// Stand-in for the maker's small UI layout library: the constants its callers pass to UilGridBagHelper.
package com.ibm.ps.uil;

/**
 * Layout constants.
 */
public interface IUilConstants
{
	/** Item placed with an inset on its left, anchored to the west. */
	int LEFT_ITEM_BORDER = 1;
}
