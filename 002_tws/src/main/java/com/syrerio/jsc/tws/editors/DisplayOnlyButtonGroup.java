package com.syrerio.jsc.tws.editors;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;

/**
 * Read-only three-way radio group, Yes, No and Ignore by default. It shows a selection set in
 * code, but user clicks are swallowed and item listeners are not kept.
 */
public class DisplayOnlyButtonGroup
	extends com.syrerio.jsc.util.widgets.RadioButtonGroup
{

	public DisplayJRadioButton button1;
	public DisplayJRadioButton button2;
	public DisplayJRadioButton button3;

	private javax.swing.JLabel periodLabel;
	private String ivGroupLabel;

	private ButtonGroup ivButtonGroup;
	private ItemListener ivListener = null;
	private javax.swing.JPanel buttonPanel;

	public DisplayOnlyButtonGroup()
	{

		this(null);
	}

	/**
	 * Creates a ButtonGroup with Yes, No and Ignore buttons.
	 *
	 * @param group label for the group
	 */
	public DisplayOnlyButtonGroup(String group)
	{

		// Each label comes from its own bundle lookup and is cast to ListResourceBundle, so that
		// bundle must be list-based or the cast fails.
		this(
			group,
			((java.util.ListResourceBundle) java.util.ResourceBundle.getBundle(
				"com.syrerio.jsc.resources.JSBaseResources")).getString(
				"Yes"),
			((java.util.ListResourceBundle) java.util.ResourceBundle.getBundle(
				"com.syrerio.jsc.resources.JSBaseResources")).getString(
				"No"),
			((java.util.ListResourceBundle) java.util.ResourceBundle.getBundle(
				"com.syrerio.jsc.resources.JSBaseResources")).getString(
				"IgnoreOption"));
	}

	/**
	 * Creates a ButtonGroup at the default location.
	 * 
	 * @param b1 label for first button in the group
	 * @param b2 label for second button in the group
	 * @param b3 label for third button in the group
	 */
	public DisplayOnlyButtonGroup(String b1, String b2, String b3)
	{

		this(javax.swing.SwingConstants.HORIZONTAL, null, b1, b2, b3);
	}

	/**
	 * Creates a ButtonGroup.
	 *
	 * @param orientation use one of SwingConstants.HORIZONTAL or SwingConstants.VERTICAL
	 * @param b1 label for first button in the group
	 * @param b2 label for second button in the group
	 * @param b3 label for third button in the group
	 */
	public DisplayOnlyButtonGroup(
		int orientation,
		String b1,
		String b2,
		String b3)
	{

		this(orientation, null, b1, b2, b3);
	}

	/**
	 * Creates a ButtonGroup at the default location.
	 * 
	 * @param group label for the group
	 * @param b1 label for first button in the group
	 * @param b2 label for second button in the group
	 * @param b3 label for third button in the group
	 */
	public DisplayOnlyButtonGroup(String group, String b1, String b2, String b3)
	{

		this(javax.swing.SwingConstants.HORIZONTAL, group, b1, b2, b3);
	}

	/**
	 * Creates a ButtonGroup.
	 *
	 * @param orientation use one of SwingConstants.HORIZONTAL or SwingConstants.VERTICAL
	 * @param group label for the group
	 * @param b1 label for first button in the group
	 * @param b2 label for second button in the group
	 * @param b3 label for third button in the group
	 */
	public DisplayOnlyButtonGroup(
		int orientation,
		String group,
		String b1,
		String b2,
		String b3)
	{

		// Every button holds a reference to this group as its owner.
		button1 = new DisplayJRadioButton(this, b1);
		button2 = new DisplayJRadioButton(this, b2);
		button3 = new DisplayJRadioButton(this, b3);

		ivButtonGroup = new ButtonGroup();
		ivButtonGroup.add(button1);
		ivButtonGroup.add(button2);
		ivButtonGroup.add(button3);

		buttonPanel = new javax.swing.JPanel();
		if (group != null)
		{
			ivGroupLabel = group;
			javax.swing.border.TitledBorder tb =
				new javax.swing.border.TitledBorder(
					new javax.swing.border.EtchedBorder(),
					ivGroupLabel);

			// Gives the border title the default label font instead of the border's own font.
			tb.setTitleFont(new javax.swing.JLabel().getFont());
			buttonPanel.setBorder(tb);
		}
		else
		{
			ivGroupLabel = "";
		}
		// Any orientation other than VERTICAL is laid out as one row of three.
		if (orientation == javax.swing.SwingConstants.VERTICAL)
			buttonPanel.setLayout(new GridLayout(3, 1));
		else
			buttonPanel.setLayout(new GridLayout(1, 3));

		buttonPanel.add(button1);
		buttonPanel.add(button2);
		buttonPanel.add(button3);

		this.setLayout(new BorderLayout());
		this.add(BorderLayout.NORTH, buttonPanel);

	}

	/**
	 * Enable/disable this item.
	  @param enable true to enable, false to disable.
	 */
	public void setEnabled(boolean enable)
	{

		super.setEnabled(enable);
		button1.setEnabled(enable);
		button2.setEnabled(enable);
		button3.setEnabled(enable);
	}

	private void sendItemEvent(ItemEvent e)
	{

	}

	/**
	 * Returns 1, 2 or 3. It returns 3 even when no button is selected, so "none" and "third" look
	 * the same to callers.
	 */
	public int getSelected()
	{
		if (button1.isSelected())
			return 1;
		else if (button2.isSelected())
			return 2;
		else
			return 3;
	}

	/**
	 * A null label keeps the current border and text.
	 */
	public void setGroupLabel(String label)
	{

		if (label != null)
		{
			ivGroupLabel = label;
			javax.swing.border.TitledBorder tb =
				new javax.swing.border.TitledBorder(
					new javax.swing.border.EtchedBorder(),
					ivGroupLabel);

			tb.setTitleFont(new javax.swing.JLabel().getFont());
			buttonPanel.setBorder(tb);
		}
	}

	/**
	 * Sets the selected button.
	 *
	 * @param selection an integer of value 1, 2 or 3 that identifies the button which should
	 * be selected.
	 */
	public void setSelected(int selection)
	{
		// Selecting one button clears the others through the shared ButtonGroup; any value outside
		// 1 to 3 throws.
		switch (selection)
		{
			case 1 :
				button1.setSelected(true);
				break;
			case 2 :
				button2.setSelected(true);
				break;
			case 3 :
				button3.setSelected(true);
				break;
			default :
				throw new IllegalArgumentException("Index must be 1, 2 or 3");
		}
	}

	/**
	 * Returns the model of the selected button.
	 *
	 * @return an object array of size one. The element at index zero is the
	 * ButtonModel of the selected button.
	 */
	public Object[] getSelectedObjects()
	{
		// The element is null when no button has been selected yet.
		return new Object[] { ivButtonGroup.getSelection()};
	}

	/**
	 * Item listeners are not supported; does nothing.
	 */
	public void addItemListener(ItemListener l)
	{

	}

	/**
	 * Item listeners are not supported; does nothing.
	 */
	public void removeItemListener(ItemListener l)
	{

	}
	public void itemStateChanged(ItemEvent e)
	{

	}

	static class DisplayJRadioButton extends javax.swing.JRadioButton
	{
		private final DisplayOnlyButtonGroup owner;

		public DisplayJRadioButton(DisplayOnlyButtonGroup bg, String caption)
		{
			super(caption);
			owner = bg;
		}
		
		/**
		 * Display only components do not respond to mouse events.
		 */
		protected void processMouseEvent(java.awt.event.MouseEvent e)
		{
		}
	}
}
