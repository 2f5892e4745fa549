package com.syrerio.jsc.util;

/**
 * Where a property of a customizer page goes: the row and column of its label and of its
 * editor (1-based, a 0 label position meaning no label), and the group it belongs to.
 * For a group entry, group_name is the group's title.
 */
public class JSCustomizerLayoutInfo {

	public String name;
	/**
	 * For a GROUP entry these four fields hold the column, row, width and height, in that order.
	 */
	public int label_y;
	public int label_x;
	public int prop_y;
	public int prop_x;
	public String group_name;
	/** Rows taken by the editor. */
	public int height = 1;
	/** Whether an editor with no label takes the whole row. */
	public boolean useEntireRow = false;
	/** Whether this entry is a group. */
	public boolean isGroup = false;

	public JSCustomizerLayoutInfo(String name, int label_y, int label_x, int prop_y, int prop_x,
			String group_name) {
		this.name = name;
		this.label_y = label_y;
		this.label_x = label_x;
		this.prop_y = prop_y;
		this.prop_x = prop_x;
		// A GROUP entry has its own name here.
		this.group_name = group_name;
	}
}
