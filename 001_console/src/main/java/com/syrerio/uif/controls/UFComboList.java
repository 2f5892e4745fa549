package com.syrerio.uif.controls;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * Two lists side by side, the available items and the current ones, with buttons that move the
 * selected items from one to the other. The lists' models must be EditableListModel for the
 * items to move.
 */
public class UFComboList extends UFPanel implements ActionListener
{
	private JList ivAvailableList = new JList();
	private JList ivCurrentList = new JList();
	private JPanel ivAvailablePanel = new JPanel(new BorderLayout());
	private JPanel ivCurrentPanel = new JPanel(new BorderLayout());
	private JButton ivAddButton = new JButton(">>");
	private JButton ivRemoveButton = new JButton("<<");

	public UFComboList()
	{
		setLayout(new BorderLayout(10, 0));
		// Fixed rows and cell width keep both lists the same size whatever they hold.
		ivAvailableList.setVisibleRowCount(8);
		ivCurrentList.setVisibleRowCount(8);
		ivAvailableList.setFixedCellWidth(150);
		ivCurrentList.setFixedCellWidth(150);
		ivAvailablePanel.add(new JScrollPane(ivAvailableList), BorderLayout.CENTER);
		ivCurrentPanel.add(new JScrollPane(ivCurrentList), BorderLayout.CENTER);

		JPanel buttons = new JPanel(new GridLayout(2, 1, 0, 10));
		ivAddButton.addActionListener(this);
		ivRemoveButton.addActionListener(this);
		buttons.add(ivAddButton);
		buttons.add(ivRemoveButton);
		JPanel middle = new JPanel(new BorderLayout());
		// In NORTH the buttons keep their height and stay at the top instead of stretching.
		middle.add(buttons, BorderLayout.NORTH);

		add(ivAvailablePanel, BorderLayout.WEST);
		add(middle, BorderLayout.CENTER);
		add(ivCurrentPanel, BorderLayout.EAST);
	}

	/**
	 * Returns the list of the available items (left).
	 */
	public JList getAvailableList()
	{
		return ivAvailableList;
	}

	/**
	 * Returns the list of the current items (right).
	 */
	public JList getCurrentList()
	{
		return ivCurrentList;
	}

	/**
	 * Sets the border drawn around each of the two lists.
	 */
	public void setCaptionBorders(Border border)
	{
		// The same border object is set on both panels.
		ivAvailablePanel.setBorder(border);
		ivCurrentPanel.setBorder(border);
	}

	/**
	 * Moves the selected items to the other list.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == ivAddButton)
			move(ivAvailableList, ivCurrentList);
		else if (e.getSource() == ivRemoveButton)
			move(ivCurrentList, ivAvailableList);
	}

	private void move(JList from, JList to)
	{
		// If either model is not editable, nothing moves, so no item is left halfway.
		if (!(from.getModel() instanceof EditableListModel) || !(to.getModel() instanceof EditableListModel))
			return;
		// Taken before any removal, since removing items shifts the selected indices.
		Object[] items = from.getSelectedValues();
		// Each item is removed, then added; a SortedListModel target puts it in its place in the
		// order.
		for (int i = 0; i < items.length; i++)
		{
			((EditableListModel)from.getModel()).removeElement(items[i]);
			((EditableListModel)to.getModel()).addElement(items[i]);
		}
	}
}
