package com.syrerio.uif.controls;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A list of UFViewObject nodes (caption and icon) under an optional label. It tells its
 * listeners when a node is selected and when one is double-clicked.
 */
public class UFListView extends UFPanel implements ListSelectionListener
{
	private DefaultListModel ivModel = new DefaultListModel();
	private JList ivList = new JList(ivModel);
	private JLabel ivLabel = new JLabel();
	private JScrollPane ivScrollPane = new JScrollPane(ivList);
	private Vector ivListeners = new Vector();
	private UFViewObject ivLastListHit = null;

	/**
	 * @param showLabel whether the label above the list is shown
	 */
	public UFListView(boolean showLabel)
	{
		setLayout(new BorderLayout(0, 5));
		if (showLabel)
			add(ivLabel, BorderLayout.NORTH);
		add(ivScrollPane, BorderLayout.CENTER);
		// With single selection, getSelectedValue is the one node that valueChanged reports.
		ivList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The superclass sets the caption text and clears the icon, so a node without an icon
		// never keeps the icon drawn for an earlier row.
		ivList.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index,
				boolean selected, boolean focus)
			{
				super.getListCellRendererComponent(list, value, index, selected, focus);
				if (value instanceof UFViewObject && ((UFViewObject)value).getIcon() != null)
					setIcon(new ImageIcon(((UFViewObject)value).getIcon()));
				return this;
			}
		});
		ivList.addListSelectionListener(this);
		ivList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e)
			{
				// locationToIndex gives the nearest row even for a click below the last one, and
				// -1 on an empty list. The bounds check keeps only clicks on a row.
				int index = ivList.locationToIndex(e.getPoint());
				if (e.getClickCount() == 2 && index >= 0 && ivList.isEnabled()
					&& ivList.getCellBounds(index, index).contains(e.getPoint()))
					fire(UFListViewEvent.EVT_LIST_DOUBLE_CLICK, "List double click",
						(UFViewObject)ivModel.elementAt(index));
			}
		});
	}

	/**
	 * Returns the list itself, to set its look or read its selection.
	 */
	public JList getListView()
	{
		return ivList;
	}

	/**
	 * Returns the label shown above the list.
	 */
	public JLabel getListViewLabel()
	{
		return ivLabel;
	}

	/**
	 * Sets the vertical scroll bar policy (a ScrollPaneConstants value).
	 */
	public void setScrollBarPolicy(int policy)
	{
		ivScrollPane.setVerticalScrollBarPolicy(policy);
	}

	public void addUFListViewListener(UFListViewListener l)
	{
		ivListeners.addElement(l);
	}

	public void addNode(UFViewObject node)
	{
		// Only UFViewObject nodes go in the model, because the double-click handler casts to that
		// type.
		ivModel.addElement(node);
	}

	public void removeNode(UFViewObject node)
	{
		ivModel.removeElement(node);
	}

	public void removeAllNodes()
	{
		ivModel.removeAllElements();
	}

	public Enumeration getNodes()
	{
		return ivModel.elements();
	}

	public int getNumNodes()
	{
		return ivModel.size();
	}

	/**
	 * Returns the node last selected, or null if the selection is empty.
	 */
	public UFViewObject getLastListHit()
	{
		return ivLastListHit;
	}

	/**
	 * Enables or disables the list with its panel.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		ivList.setEnabled(enabled);
	}

	/**
	 * Tells the listeners of a new selection.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		// Only the final event of a selection change is handled.
		if (e.getValueIsAdjusting())
			return;
		UFViewObject hit = (UFViewObject)ivList.getSelectedValue();
		// Selecting the same node again fires nothing, and a cleared selection fires once with a
		// null topic.
		if (hit == ivLastListHit)
			return;
		ivLastListHit = hit;
		fire(UFListViewEvent.EVT_LIST_SELECT, "List select", hit);
	}

	private void fire(int type, String description, UFViewObject topic)
	{
		UFListViewEvent event = new UFListViewEvent(this);
		event.setInfo(type, description, topic);
		// Delivery walks a copy, so a listener added during delivery is first called for the next
		// event.
		Vector listeners = (Vector)ivListeners.clone();
		for (int i = 0; i < listeners.size(); i++)
			event.deliver((UFListViewListener)listeners.elementAt(i));
	}
}
