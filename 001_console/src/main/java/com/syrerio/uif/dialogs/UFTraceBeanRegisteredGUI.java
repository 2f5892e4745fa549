/*
 * Fills a combo box with the names of the registered trace beans, sorted, and for the selected
 * bean rebuilds two columns of check boxes, one per component label and one per type label, each
 * showing that item's current tracing state. Every check box and the combo share one listener,
 * actionPerformed, which tells them apart by event source. Each rebuilt box carries its list index
 * as its action command, and the panel it sits in decides whether it is a component or a type
 * switch. The bean names are read only in the constructor, so beans registered while the dialog is
 * open are not listed.
 */
package com.syrerio.uif.dialogs;

import com.syrerio.uif.controls.UFButtonGroup;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * The trace options dialog: for a registered UFTraceBean picked from a list, turns tracing on or
 * off for the bean, each of its components and each of its types. Changes take effect at once.
 */
public class UFTraceBeanRegisteredGUI extends JDialog implements ActionListener
{
	private Hashtable ivBeans = UFTraceBean.getRegisteredTraceBeans();
	private JComboBox ivBeanCombo = new JComboBox();
	private JCheckBox ivTracingBox = new JCheckBox();
	private JPanel ivComponentPanel = new JPanel();
	private JPanel ivTypePanel = new JPanel();
	private JButton ivCloseButton = new JButton();
	private ResourceBundle ivResources;

	/**
	 * @param owner the frame the dialog belongs to
	 */
	public UFTraceBeanRegisteredGUI(Frame owner)
	{
		super(owner);
		ivResources = UFResourceLoader.getBundle("com.syrerio.uif.Resources.UFTraceBeanResources");
		setTitle(UFResourceLoader.getString(ivResources, "TraceOptionsTitle"));

		// Sorting needs the registry keys to be mutually comparable. The keys themselves go into
		// the combo, so getBean can look the selected item up directly.
		Vector names = new Vector(ivBeans.keySet());
		Collections.sort(names);
		for (int i = 0; i < names.size(); i++)
			ivBeanCombo.addItem(names.elementAt(i));
		ivBeanCombo.addActionListener(this);
		ivTracingBox.setText(UFResourceLoader.getString(ivResources, "TracingCheckBox"));
		ivTracingBox.addActionListener(this);

		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT));
		north.add(new JLabel(UFResourceLoader.getString(ivResources, "TraceBeanLabel")));
		north.add(ivBeanCombo);
		north.add(ivTracingBox);

		ivComponentPanel.setLayout(new BoxLayout(ivComponentPanel, BoxLayout.Y_AXIS));
		ivTypePanel.setLayout(new BoxLayout(ivTypePanel, BoxLayout.Y_AXIS));
		JScrollPane components = new JScrollPane(ivComponentPanel);
		components.setBorder(new TitledBorder(UFResourceLoader.getString(ivResources, "ComponentsLabel")));
		JScrollPane types = new JScrollPane(ivTypePanel);
		types.setBorder(new TitledBorder(UFResourceLoader.getString(ivResources, "TypesLabel")));
		JPanel center = new JPanel(new GridLayout(1, 2, 10, 0));
		center.add(components);
		center.add(types);

		ivCloseButton.setText(UFResourceLoader.getString(UFResourceLoader.getBundle(
			"com.syrerio.uif.Resources.GeneralResources"), "CloseButton"));
		ivCloseButton.addActionListener(this);
		UFButtonGroup buttons = new UFButtonGroup(SwingConstants.HORIZONTAL);
		buttons.add(ivCloseButton);
		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		south.add(buttons);

		JPanel content = new JPanel(new BorderLayout(0, 10));
		content.setBorder(new EmptyBorder(10, 10, 10, 10));
		content.add(north, BorderLayout.NORTH);
		content.add(center, BorderLayout.CENTER);
		content.add(south, BorderLayout.SOUTH);
		getContentPane().add(content);
		// The combo selects the first name added, so this builds the boxes for the alphabetically
		// first bean; with no beans registered the selection is null and the tracing box is
		// disabled.
		showBean();
		setSize(500, 400);
		setLocationRelativeTo(owner);
	}

	/**
	 * Handles the bean list, the check boxes and Close.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		// Read before dispatch; for the combo branch the new selection is read again inside
		// showBean.
		UFTraceBean bean = getBean();
		if (source == ivCloseButton)
		{
			dispose();
		}
		else if (source == ivBeanCombo)
		{
			showBean();
		}
		else if (bean != null && source == ivTracingBox)
		{
			// This branch must come before the generic JCheckBox branch, because this box's action
			// command is its text, not an index, and parseInt on it would throw.
			bean.setTracing(ivTracingBox.isSelected());
		}
		else if (bean != null && source instanceof JCheckBox)
		{
			JCheckBox box = (JCheckBox)source;
			// The command was set from String.valueOf(index) in box, so for example the third
			// component label gives "2" and makeComponentTracing(2, …).
			int id = Integer.parseInt(box.getActionCommand());
			// Boxes are added straight to one of the two panels, so their parent is exactly
			// ivComponentPanel or ivTypePanel.
			if (box.getParent() == ivComponentPanel)
				bean.makeComponentTracing(id, box.isSelected());
			else
				bean.makeTypeTracing(id, box.isSelected());
		}
	}

	private UFTraceBean getBean()
	{
		Object name = ivBeanCombo.getSelectedItem();
		return (name == null) ? null : (UFTraceBean)ivBeans.get(name);
	}

	private void showBean()
	{
		UFTraceBean bean = getBean();
		// Clearing first keeps boxes from a previously shown bean from piling up under the new
		// ones.
		ivComponentPanel.removeAll();
		ivTypePanel.removeAll();
		ivTracingBox.setEnabled(bean != null);
		if (bean != null)
		{
			ivTracingBox.setSelected(bean.isTracing());
			Vector labels = bean.getComponentLabels();
			for (int i = 0; i < labels.size(); i++)
				ivComponentPanel.add(box((String)labels.elementAt(i), i, bean.isComponentTracing(i)));
			labels = bean.getTypeLabels();
			for (int i = 0; i < labels.size(); i++)
				ivTypePanel.add(box((String)labels.elementAt(i), i, bean.isTypeTracing(i)));
		}
		// Children were added and removed after layout, so both panels must be laid out again and
		// repainted to show the new set.
		ivComponentPanel.revalidate();
		ivTypePanel.revalidate();
		repaint();
	}

	private JCheckBox box(String label, int id, boolean selected)
	{
		JCheckBox box = new JCheckBox(label, selected);
		box.setActionCommand(String.valueOf(id));
		box.addActionListener(this);
		return box;
	}
}
