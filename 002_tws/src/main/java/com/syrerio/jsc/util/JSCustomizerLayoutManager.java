package com.syrerio.jsc.util;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyDescriptor;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Lays out the labels and editors of a {@link JSGenericCustomizer} on a grid, from the table
 * of {@link JSCustomizerLayoutInfo} that a subclass returns in {@link #getLayout()}.
 * The manager is a table of those entries keyed by property (or group) name.
 */
public abstract class JSCustomizerLayoutManager extends Hashtable {

	public static final int INSET_TOP = 2;
	public static final int INSET_LEFT = 5;
	public static final int INSET_BOTTOM = 2;
	public static final int INSET_RIGHT = 5;

	public JPanel ivGridBagPanel;
	public GridBagLayout gbl;
	public GridBagConstraints gbcLabel;
	public GridBagConstraints gbcView;
	/** The panels of the groups made so far, by group name. */
	public Hashtable groupTable = new Hashtable();

	public JSCustomizerLayoutManager() {
		super();
	}

	/** The layout entries of the page. */
	public abstract JSCustomizerLayoutInfo[] getLayout();

	/** An entry for a property: label at (label_y, label_x), editor at (prop_y, prop_x). */
	public static JSCustomizerLayoutInfo LAYOUT(String name, int label_y, int label_x, int prop_y,
			int prop_x, String group) {
		return new JSCustomizerLayoutInfo(name, label_y, label_x, prop_y, prop_x, group);
	}

	/** An entry for a property with no label. */
	public static JSCustomizerLayoutInfo LAYOUT(String name, int prop_y, int prop_x, String group,
			boolean useEntireRow) {
		// Label position 0, 0 means no label is placed.
		JSCustomizerLayoutInfo info = new JSCustomizerLayoutInfo(name, 0, 0, prop_y, prop_x, group);
		info.useEntireRow = useEntireRow;
		return info;
	}

	/** A group at column x, row y of the page, over width columns; height counts the rows inside it. */
	public static JSCustomizerLayoutInfo GROUP(String name, int x, int y, int width, int height) {
		// The column x goes into label_y and the row y into label_x; getGroupPanel reads them back
		// that way.
		JSCustomizerLayoutInfo info = new JSCustomizerLayoutInfo(name, x, y, width, height, name);
		info.isGroup = true;
		return info;
	}

	/** A group at column x, row y, over the rest of the row. */
	public static JSCustomizerLayoutInfo GROUP(String name, int x, int y) {
		// The group spans the rest of the row and takes one row.
		return GROUP(name, x, y, GridBagConstraints.REMAINDER, 1);
	}

	/**
	 * Makes the panel the grid of the page and loads the entries.
	 */
	public void initLayout(JPanel panel) {
		// Both tables are cleared, so calling this again rebuilds the page without stale entries
		// or group panels.
		clear();
		groupTable.clear();
		ivGridBagPanel = panel;
		gbl = new GridBagLayout();
		panel.setLayout(gbl);
		JSCustomizerLayoutInfo[] layout = getLayout();
		// Null entries and entries without a name are skipped, and the first entry of a name wins
		// over later ones.
		for (int i = 0; layout != null && i < layout.length; i++)
			if (layout[i] != null && layout[i].name != null && !containsKey(layout[i].name))
				put(layout[i].name, layout[i]);
	}

	/** The entry of a property, or null. */
	public JSCustomizerLayoutInfo getLayoutInfo(String name) {
		return (JSCustomizerLayoutInfo) get(name);
	}

	private static GridBagConstraints newConstraints(double weightx) {
		GridBagConstraints c = new GridBagConstraints();
		c.weightx = weightx;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(INSET_TOP, INSET_LEFT, INSET_BOTTOM, INSET_RIGHT);
		return c;
	}

	/**
	 * Places the label and the editor of a property. A property with no entry goes on a new
	 * row below the others.
	 */
	public void layoutEditor(JSGenericCustomizer caller, PropertyDescriptor pd, Component comp,
			JLabel l) {
		// Fresh constraints for every property: labels take no extra width, editors take all of
		// it.
		gbcLabel = newConstraints(0.0);
		gbcView = newConstraints(1.0);
		JSCustomizerLayoutInfo info = getLayoutInfo(pd.getName());
		// Without an entry, the label goes in column 0 and the editor in column 1, each on the
		// next row.
		if (info == null) {
			gbcLabel.gridx = 0;
			gbcLabel.gridy = GridBagConstraints.RELATIVE;
			gbl.setConstraints(l, gbcLabel);
			ivGridBagPanel.add(l);
			gbcView.gridx = 1;
			gbcView.gridy = GridBagConstraints.RELATIVE;
			gbcView.fill = GridBagConstraints.HORIZONTAL;
			gbl.setConstraints(comp, gbcView);
			ivGridBagPanel.add(comp);
			return;
		}
		JPanel panel = ivGridBagPanel;
		GridBagLayout layout = gbl;
		// A property of a group goes into the group's own grid; a GROUP entry itself stays on the
		// page.
		if (info.group_name != null && !info.isGroup) {
			panel = getGroupPanel(info.group_name);
			layout = (GridBagLayout) panel.getLayout();
		}
		// Positions are 1-based, so 1 is taken off: a label at (2, 1) gets gridy 1, gridx 0.
		if (info.label_y != 0 && info.label_x != 0 && l != null) {
			gbcLabel.gridy = info.label_y - 1;
			gbcLabel.gridx = info.label_x - 1;
			layout.setConstraints(l, gbcLabel);
			panel.add(l);
		}
		// a heading (its editor at 0, 0) shows its label alone
		if (info.prop_y == 0 && info.prop_x == 0)
			return;
		gbcView.gridy = info.prop_y - 1;
		gbcView.gridx = info.prop_x - 1;
		gbcView.gridheight = info.height;
		// A check box keeps its own size instead of being stretched.
		gbcView.fill = comp instanceof JCheckBox ? GridBagConstraints.NONE
				: GridBagConstraints.HORIZONTAL;
		// useEntireRow counts only for an editor without a label.
		if (info.label_x == 0 && info.useEntireRow)
			gbcView.gridwidth = GridBagConstraints.REMAINDER;
		// an editor on the row below its label, from the first column, spans two cells
		if (info.prop_x == 1 && info.prop_y == info.label_y + 1)
			gbcView.gridwidth = 2;
		// For example, a label at (3, 1) with its editor at (4, 1) puts the editor in columns 0
		// and 1 of row 3.
		layout.setConstraints(comp, gbcView);
		panel.add(comp);
	}

	/**
	 * The bordered panel of a group, made and placed on the grid the first time.
	 */
	protected JPanel getGroupPanel(String groupName) {
		// A group panel is made on first use, so a group none of whose properties is laid out
		// never shows.
		JPanel groupPanel = (JPanel) groupTable.get(groupName);
		if (groupPanel == null) {
			groupPanel = new JPanel(new GridBagLayout());
			JSCustomizerLayoutInfo group = getLayoutInfo(groupName);
			// the title of a group entry is its group name (a text, for the entries of boxes)
			String title = group != null && group.group_name != null ? group.group_name : groupName;
			groupPanel.setBorder(new TitledBorder(new EtchedBorder(), title));
			groupTable.put(groupName, groupPanel);
			GridBagConstraints c = newConstraints(1.0);
			c.fill = GridBagConstraints.HORIZONTAL;
			if (group != null) {
				// a GROUP entry is given column first and takes one row of the page; a box given by
				// LAYOUT, row first
				c.gridx = (group.isGroup ? group.label_y : group.label_x) - 1;
				c.gridy = (group.isGroup ? group.label_x : group.label_y) - 1;
				// GROUP("g", 1, 2, 3, 4) gives gridx 0, gridy 1, gridwidth 3, gridheight 1. A box
				// LAYOUT("b", 2, 1, 3, 2, ...) gives gridx 0, gridy 1, gridwidth 3, gridheight 2.
				c.gridwidth = group.prop_y;
				c.gridheight = group.isGroup ? 1 : group.prop_x;
			} else {
				// A group without an entry goes on a new row below the others and spans the whole
				// row.
				c.gridx = 0;
				c.gridy = GridBagConstraints.RELATIVE;
				c.gridwidth = GridBagConstraints.REMAINDER;
			}
			// Group panels always go on the page grid, so a group is never placed inside another
			// group.
			gbl.setConstraints(groupPanel, c);
			ivGridBagPanel.add(groupPanel);
		}
		return groupPanel;
	}
}
