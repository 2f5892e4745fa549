package com.syrerio.uif.dialogs.find;

/**
 * The panel of a find dialog that tells where to look in: the search tool reads the place to
 * search from it.
 */
public interface LookInAreaInterface
{
	/**
	 * Returns where to look in, as the search engine expects it.
	 *
	 * @exception NotCorrectDataException if the data entered are not correct
	 */
	Object getWhereToLookIn() throws NotCorrectDataException;
}
