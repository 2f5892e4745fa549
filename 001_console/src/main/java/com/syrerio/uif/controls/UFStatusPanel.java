package com.syrerio.uif.controls;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JSplitPane;
import javax.swing.border.BevelBorder;

/**
 * The status line at the bottom of a frame: a field with the last status text and, when asked
 * for, a second field split from it and a progress bar.
 */
public class UFStatusPanel extends UFPanel
{
	/**
	 * A single space keeps the label's height, so the line doesn't collapse when there is no
	 * status.
	 */
	private JLabel ivStatusField = new JLabel(" ");
	private JLabel ivSecondField = new JLabel(" ");
	private JSplitPane ivSplitPane;

	/**
	 * @param showStatus whether the status text field is shown
	 * @param showSplit whether a second field is shown, split from the status field
	 * @param showProgress whether a progress bar is shown at the right end
	 * @param owner the bean whose status is shown (the panel needs nothing from it)
	 */
	public UFStatusPanel(boolean showStatus, boolean showSplit, boolean showProgress, Object owner)
	{
		setLayout(new BorderLayout(2, 0));
		ivStatusField.setBorder(new BevelBorder(BevelBorder.LOWERED));
		ivSecondField.setBorder(new BevelBorder(BevelBorder.LOWERED));
		// Zero minimum sizes let the divider move past a field's text width.
		ivStatusField.setMinimumSize(new Dimension(0, 0));
		ivSecondField.setMinimumSize(new Dimension(0, 0));
		if (showSplit)
		{
			ivSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, ivStatusField, ivSecondField);
			ivSplitPane.setBorder(null);
			// All extra width goes to the status field, and the second field keeps its width.
			ivSplitPane.setResizeWeight(1.0);
			add(ivSplitPane, BorderLayout.CENTER);
		}
		else if (showStatus)
		{
			add(ivStatusField, BorderLayout.CENTER);
		}
		// With a split and showStatus false, the status field stays in the split but is hidden.
		ivStatusField.setVisible(showStatus);
		if (showProgress)
			add(new JProgressBar(), BorderLayout.EAST);
	}

	/**
	 * Shows a line of status text.
	 */
	public void addStatus(String text)
	{
		ivStatusField.setText((text == null || text.length() == 0) ? " " : text);
	}

	/**
	 * Clears the status text.
	 */
	public void clearStatus()
	{
		ivStatusField.setText(" ");
	}

	/**
	 * Puts the split between the two fields at three quarters of the width, once the panel is
	 * shown and has its size.
	 */
	public void initSplitPosition()
	{
		if (ivSplitPane != null)
			ivSplitPane.setDividerLocation(0.75);
	}
}
