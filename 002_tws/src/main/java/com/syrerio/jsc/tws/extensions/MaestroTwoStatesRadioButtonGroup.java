/*
 * Builds a two-choice radio group inside a titled panel and reports its state as an index: 1 for
 * the first button, 2 for the second. The shorter constructors chain into the four-argument one,
 * passing a null label and, when no button labels are given, the True and False strings from the
 * base resource bundle. The group registers itself as item listener on both buttons and re-sends
 * each button event, with the group as source, to the listeners chained in ivListener.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilTitledPanelBean;
import com.syrerio.jsc.util.widgets.RadioButtonGroup;

import java.awt.AWTEventMulticaster;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class MaestroTwoStatesRadioButtonGroup extends RadioButtonGroup
{
	public static final String COPYRIGHT
			= "\nLicensed Materials - Property of Example Vendor\n"
			+ "\n5698-TKS\n"
			+ "\nCopyright Example Vendor 1999, 2001 All Rights Reserved\n"
			+ "\nUS Government Users Restricted Rights"
			+ " - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor\n";
	private static final String CLASS_REVISION = "@(#)68 1.3 twsgui/src/com/syrerio/jsc/tws/extensions/MaestroTwoStatesRadioButtonGroup.java, twsconsole_tws, jsc_1.3, dev20050218 10/11/02 12:47:55";
	
	private static final String CLASS_NAME = "MaestroTwoStatesRadioButtonGroup";

	public JRadioButton button1;
	public JRadioButton button2;

	private static final String BASE_RESOURCE_BUNDLE = "com.syrerio.jsc.resources.JSBaseResources";
	private static final String TRUE_KEY = "True";
	private static final String FALSE_KEY = "False";
	private static final String TWO_STATE_RADIO_BUTTON_GROUP_METHOD
			= "::TwoStatesRadioButtonGroup(int,String,String,String)";
	private static final String EMPTY_STRING = "";

	public MaestroTwoStatesRadioButtonGroup()
	{
		this(null);
	}

	public MaestroTwoStatesRadioButtonGroup(String groupLabel)
	{
		// The bundle is cast to ListResourceBundle, so a bundle of another kind throws
		// ClassCastException here.
		this(
				groupLabel,
				((java.util.ListResourceBundle)java.util.ResourceBundle.getBundle(BASE_RESOURCE_BUNDLE)).getString(TRUE_KEY),
				((java.util.ListResourceBundle)java.util.ResourceBundle.getBundle(BASE_RESOURCE_BUNDLE)).getString(FALSE_KEY));
	}

	public MaestroTwoStatesRadioButtonGroup(String button1Label, String button2Label)
	{
		this(1, null, button1Label, button2Label);
	}

	public MaestroTwoStatesRadioButtonGroup(
			String groupLabel,
			String button1Label,
			String button2Label)
	{
		this(1, groupLabel, button1Label, button2Label);
	}

	public MaestroTwoStatesRadioButtonGroup(
			int layout,
			String dummy,
			String button1Label,
			String button2Label)
	{
		if (JSCTwsExtensionsLogger.TraceLog.isLogging())
		{
			JSCTwsExtensionsLogger.TraceLog.entering(
                    CLASS_NAME, TWO_STATE_RADIO_BUTTON_GROUP_METHOD);
		}

		UilGridBagHelper modelHelper = new UilGridBagHelper(this);

		// The first button starts selected, so getSelected returns 1 until the user or setSelected
		// changes it.
		button1 = new JRadioButton(button1Label, true);
		button2 = new JRadioButton(button2Label);

		// Putting both buttons in one ButtonGroup makes them exclusive: selecting one deselects
		// the other.
		ivButtonGroup = new ButtonGroup();

		ivButtonGroup.add(button1);
		ivButtonGroup.add(button2);

		button1.addItemListener(this);
		button2.addItemListener(this);

		// A null label becomes the empty string, so the titled panel gets an empty title rather
		// than null.
		if (dummy != null)
			ivGroupLabel = dummy;
		else
			ivGroupLabel = EMPTY_STRING;

		if (0 != 0)
		{
			Box group = Box.createVerticalBox();
			group.add(button1);
		}
		else
		{
			Box lineGroup = Box.createHorizontalBox();
			lineGroup.add(button1);
			lineGroup.add(Box.createHorizontalStrut(50));
		}

		// The buttons go into this titled panel one after the other, and the constructor adds the
		// panel as the only item of the group's own grid-bag layout.
		UilTitledPanelBean buttonPanelHelper = new UilTitledPanelBean(
				ivGroupLabel,
				0);

		UilGridBagHelper panelHelper = new UilGridBagHelper(
				buttonPanelHelper);

		panelHelper.addItem(
				button1,
				IUilConstants.LEFT_ITEM_BORDER);

		panelHelper.addItem(
				button2,
				IUilConstants.LEFT_ITEM_BORDER);

		setLayout(new java.awt.GridBagLayout());

		modelHelper.addItem(buttonPanelHelper, IUilConstants.LEFT_ITEM_BORDER);

		if (JSCTwsExtensionsLogger.TraceLog.isLogging())
		{
			JSCTwsExtensionsLogger.TraceLog.exiting(
                    CLASS_NAME, TWO_STATE_RADIO_BUTTON_GROUP_METHOD);
		}
	} // end of MaestroTwoStatesRadioButtonGroup

	private void sendItemEvent(ItemEvent e)
	{
		if (ivListener != null)
			ivListener.itemStateChanged(e);
	}

	public void setGroupLabel(String value)
	{
		// A null value leaves the label and border unchanged. The new etched border takes its
		// title font from a fresh JLabel, so the title uses the default label font.
		if (value != null)
		{
			ivGroupLabel = value;
			TitledBorder etchedBorder1 = new TitledBorder(
					new EtchedBorder(),
					ivGroupLabel);
			JComponent dummyComponent = new JLabel();
			etchedBorder1.setTitleFont(dummyComponent.getFont());
			buttonPanel.setBorder(etchedBorder1);
		}
	}

	public Object[] getSelectedObjects()
	{
		Object[] selectedObjects = new Object[1];
		// getSelection returns the ButtonModel of the chosen button, not the button itself, so the
		// single slot holds a model.
		selectedObjects[0] = ivButtonGroup.getSelection();

		return selectedObjects;
	}

	public void addItemListener(ItemListener l)
	{
		// The multicaster chains listeners, so several can be registered, and removeItemListener
		// unlinks one the same way.
		ivListener = AWTEventMulticaster.add(ivListener, l);
	}

	public void removeItemListener(ItemListener l)
	{
		ivListener = AWTEventMulticaster.remove(ivListener, l);
	}

	public void setSelected(int value)
	{
		switch (value)
		{
		case 1:
			button1.setSelected(true);
			break;
		case 2:
			button2.setSelected(true);
			break;
		default:
			// Any index other than 1 or 2, such as 0, is rejected.
			throw new IllegalArgumentException(
					"Index must be 1, 2 ");
		}
	}

	public int getSelected()
	{
		if (button1.isSelected())
		{
			return 1;
		}
		else
		{
			return 2;
		}
	}

	public void itemStateChanged(ItemEvent e)
	{
		// Both buttons' events are forwarded with state SELECTED: switching from the first button
		// to the second makes both fire, so listeners get two events, each naming its own button
		// as item.
		if (e.getSource() == button1)
		{
			sendItemEvent(
					new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, button1, ItemEvent.SELECTED));
		}
		else if (e.getSource() == button2)
		{
			sendItemEvent(
					new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, button2, ItemEvent.SELECTED));
		}
	}
}
