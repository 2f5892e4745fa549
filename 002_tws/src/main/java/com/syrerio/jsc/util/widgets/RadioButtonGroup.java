package com.syrerio.jsc.util.widgets;

import java.awt.ItemSelectable;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * A panel of exclusive radio buttons under a group label; subclasses make the buttons and
 * hand the selection on to the item listeners.
 */
public abstract class RadioButtonGroup extends JPanel implements ItemSelectable, ItemListener {

	protected ButtonGroup ivButtonGroup;
	/**
	 * Defaults to empty, so getGroupLabel returns no null unless a subclass assigns one.
	 */
	protected String ivGroupLabel = "";
	protected ItemListener ivListener;
	/** The panel that carries the group's border. */
	protected JPanel buttonPanel = this;

	public String getGroupLabel() {
		return ivGroupLabel;
	}
}
