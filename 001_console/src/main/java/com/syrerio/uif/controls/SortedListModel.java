package com.syrerio.uif.controls;

import java.text.Collator;

import javax.swing.DefaultListModel;

/**
 * An editable list model that keeps its elements sorted by their text.
 */
public class SortedListModel extends DefaultListModel implements EditableListModel
{
	/**
	 * Inserts the element at its place in the order.
	 */
	public void addElement(Object o)
	{
		Collator collator = Collator.getInstance();
		int i = 0;
		// Elements compare by String.valueOf; with <= an equal element goes after its equals, so
		// ties keep insertion order.
		while (i < size() && collator.compare(String.valueOf(elementAt(i)), String.valueOf(o)) <= 0)
			i++;
		insertElementAt(o, i);
	}
}
