// Stand-in for the maker's small UI layout library: a component with its label above it.
package com.ibm.ps.uil.util;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows a label above the component it names.
 */
public class UilLabelledComponentBean extends JPanel
{
	public UilLabelledComponentBean(String label, Component component)
	{
		super(new BorderLayout(0, 2));
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(component);
		add(lbl, BorderLayout.NORTH);
		add(component, BorderLayout.CENTER);
	}
}
