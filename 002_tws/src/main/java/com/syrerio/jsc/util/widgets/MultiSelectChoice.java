package com.syrerio.jsc.util.widgets;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A scrolled list from which several items can be chosen.
 */
public class MultiSelectChoice extends JPanel {

	private JList ivList = new JList();
	private JScrollPane ivScroll = new JScrollPane(ivList);

	public MultiSelectChoice() {
		super(new BorderLayout());
		add(ivScroll, BorderLayout.CENTER);
	}

	/**
	 * The given list replaces the shown one in the scroll pane and is set to allow several ranges
	 * of items to be chosen at once.
	 */
	public void setList(JList list) {
		ivList = list;
		ivList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		ivScroll.setViewportView(ivList);
	}

	public JList getList() {
		return ivList;
	}

	/** The items chosen, in list order. */
	public Object[] getSelectedObjects() {
		// Empty when nothing is chosen.
		return ivList.getSelectedValuesList().toArray();
	}
}
