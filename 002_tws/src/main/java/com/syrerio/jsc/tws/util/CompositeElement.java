package com.syrerio.jsc.tws.util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The elements of one R/3 batch screen, in description order. It lays them out on a grid of
 * character columns, one row an element, and checks and writes their values together.
 */
public class CompositeElement {

	/**
	 * Number of character columns of the grid, and the width of one in pixels.
	 */
	private static final int COLUMNS = 90;

	/**
	 * GridBagLayout takes these widths as minimums, so 90 columns of 7 pixels make a grid at least
	 * 630 pixels wide.
	 */
	private static final int COLUMN_WIDTH = 7;

	private final List ivElements = new ArrayList();

	private final JFrame ivParentFrame;

	public CompositeElement(JFrame parentFrame) {
		ivParentFrame = parentFrame;
	}

	public JFrame getParentFrame() {
		return ivParentFrame;
	}

	public void addElement(AbstractElement element) {
		ivElements.add(element);
	}

	public List getElements() {
		return ivElements;
	}

	/**
	 * Builds the panel that shows every element.
	 */
	public JPanel createPanel(boolean isEditable) {
		JPanel panel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		// Fixed column widths let every row share one grid, so column offsets line up across
		// elements.
		layout.columnWidths = new int[COLUMNS];
		java.util.Arrays.fill(layout.columnWidths, COLUMN_WIDTH);
		panel.setLayout(layout);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.WEST;
		// One pixel above and below each row of components.
		c.insets = new Insets(1, 0, 1, 0);
		for (Iterator i = ivElements.iterator(); i.hasNext();) {
			AbstractElement element = (AbstractElement) i.next();
			// The element places its components in row c.gridy and moves c.gridx past them.
			element.updateLayout(this, panel, layout, c, false, isEditable);
			// an element that placed anything ends its row
			if (c.gridx > 0) {
				c.gridy++;
				c.gridx = 0;
			}
		}
		return panel;
	}

	/**
	 * Places a component after the last one of the row.
	 * 
	 * @param offset columns left free before it
	 * @param width columns it takes
	 */
	public void appendComponent(JComponent component, JPanel container, GridBagConstraints c,
			int offset, int width) {
		appendComponent(component, container, c, offset, width, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.WEST);
	}

	public void appendComponent(JComponent component, JPanel container, GridBagConstraints c,
			int offset, int width, int fill, int anchor) {
		// A negative gridx, such as GridBagConstraints.RELATIVE, counts as column 0.
		int column = c.gridx < 0 ? 0 : c.gridx;
		putComponent(component, container, c, column + offset, width, fill, anchor);
	}

	/**
	 * Places a component at a given column of the row.
	 * 
	 * @param gridx its first column
	 * @param width columns it takes
	 */
	public void putComponent(JComponent component, JPanel container, GridBagConstraints c,
			int gridx, int width) {
		putComponent(component, container, c, gridx, width, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.WEST);
	}

	public void putComponent(JComponent component, JPanel container, GridBagConstraints c,
			int gridx, int width, int fill, int anchor) {
		c.gridx = gridx;
		int savedWidth = c.gridwidth;
		// GridBagLayout needs a span of at least one column, but the next column still moves on by
		// the given width. Example: gridx 10 and width 0 put the component at 10 and leave the
		// next at 10.
		c.gridwidth = Math.max(width, 1);
		c.fill = fill;
		c.anchor = anchor;
		// The component gets its own copy of c, which the callers go on changing.
		container.add(component, c.clone());
		// The caller's gridwidth is restored so the next placement sees it unchanged.
		c.gridwidth = savedWidth;
		// Example: gridx 5 and width 20 leave the next component at column 25.
		c.gridx = gridx + width;
	}

	/**
	 * Hands a value of a variant to the element with that technical field name.
	 */
	public void addValue(String technicalFieldName, AbstractValue value, boolean isExtended) {
		// Every element with that name gets the value, not only the first; technicalFieldName must
		// not be null.
		for (Iterator i = ivElements.iterator(); i.hasNext();) {
			AbstractElement element = (AbstractElement) i.next();
			if (technicalFieldName.equals(element.getTechnicalFieldName())) {
				element.addValue(value, isExtended);
			}
		}
	}

	/**
	 * Checks every visible element, writing the expressions to evaluate into the buffer.
	 * 
	 * @return whether all the elements hold valid input
	 */
	public boolean checkSyntax(R3BatchOutputBuffer buffer) {
		boolean ok = true;
		for (Iterator i = ivElements.iterator(); i.hasNext();) {
			Object element = i.next();
			if (element instanceof AbstractVisibleElement) {
				// &= rather than && so every element is checked and writes its expressions even
				// after one has failed.
				ok &= ((AbstractVisibleElement) element).checkSyntax(buffer);
			}
		}
		return ok;
	}

	/**
	 * @return whether an expression of any element failed; the messages go to eee
	 */
	public boolean checkEvaluateExpression(EvaluateExpression ee, EvaluateExpressionException eee) {
		boolean failed = false;
		for (Iterator i = ivElements.iterator(); i.hasNext();) {
			Object element = i.next();
			if (element instanceof AbstractVisibleElement) {
				// |= so every element adds its messages, not only up to the first failure.
				failed |= ((AbstractVisibleElement) element).checkEvaluateExpression(ee, eee);
			}
		}
		return failed;
	}

	public void fillOutputBuffer(R3BatchOutputBuffer buffer) {
		for (Iterator i = ivElements.iterator(); i.hasNext();) {
			Object element = i.next();
			// Invisible elements hold no value and write nothing.
			if (element instanceof AbstractVisibleElement) {
				((AbstractVisibleElement) element).fillOutputBuffer(buffer);
			}
		}
	}
}
