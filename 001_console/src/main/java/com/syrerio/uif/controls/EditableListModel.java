package com.syrerio.uif.controls;

import javax.swing.ListModel;

/**
 * A list model whose elements can be added and removed, as the lists of a UFComboList need.
 */
public interface EditableListModel extends ListModel
{
	void addElement(Object o);

	/**
	 * Returns whether the element was there to remove.
	 */
	boolean removeElement(Object o);

	void removeAllElements();

	int size();

	Object elementAt(int index);
}
