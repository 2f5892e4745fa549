package com.syrerio.jsc.tws.editors;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyEditorSupport;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Edits the agent type as an Integer: 1 fault tolerant, 2 extended, 3 standard, each shown by its
 * localized name.
 */
public class CPUTypePropertyEditor extends PropertyEditorSupport implements
		ItemListener {

	public static final String COPYRIGHT = "\nLicensed Materials - Property of IBM\n\n5698-TKS\n\nCopyright IBM Corp. 1999, 2001 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n";

	private static final String CLASS_REVISION = "@(#)79 1.8 twsgui/src/com/syrerio/jsc/tws/editors/CPUTypePropertyEditor.java, twsconsole_tws, jsc_1.3, dev20050218 10/22/02 10:29:48";

	private static final String CLASS_NAME = "CPUTypePropertyEditor";

	private ResourceBundle nlsResources = null;
	
	private JComboBox ivCustomEditor;

	/**
	 * Constructor.
	 */
	public CPUTypePropertyEditor() {	
		ivCustomEditor					= new JComboBox();
		// init() loads the resource bundle. It must run before getTags(), which reads the names
		// from that bundle.
		init();

		ivCustomEditor.setModel(new DefaultComboBoxModel(getTags()));
		ivCustomEditor.addItemListener(this);
	}

	protected void init() {
		nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	}

	/**
	 * Return the localized agent type name for the current value.
	 */
	public String getAsText() {
		int result = ((Integer) getValue()).intValue();
		if (result == 1)
			return nlsResources.getString("FaultTolerantAgentName");
		if (result == 2)
			return nlsResources.getString("ExtendedAgentName");
		if (result == 3)
			return nlsResources.getString("StandardAgentName");
		// Any value other than 1 to 3 has no name and yields null. This includes 0 and 4, which
		// setValue(int) accepts.
		return null;
	}

	public void itemStateChanged(ItemEvent e) {
		String result = null;
		Object source = e.getItemSelectable();
		Object selection = e.getItem();

		/*
		 * In order to fire updates to listeners we need to determine if a
		 * value has changed. If the property has not changed then we don't
		 * fire an update.
		 */
		if (source == ivCustomEditor) {
			if (selection != null) {
				result = (String) selection;
				if (result != getAsText()) {
					setAsText(result);
				}
			}
		}
	}

	/**
	 * Set the value from a localized agent type name.
	 */
	public void setAsText(String text) throws IllegalArgumentException {
		// Text matching none of the three names is ignored silently, and no exception is thrown.
		// The text must not be null.
		if (text.equals(nlsResources.getString("FaultTolerantAgentName")))
			setValue(new Integer(1));
		else if (text.equals(nlsResources.getString("ExtendedAgentName")))
			setValue(new Integer(2));
		else if (text.equals(nlsResources.getString("StandardAgentName")))
			setValue(new Integer(3));
	}

	/**
	 * Set the value of the member controlled by this editor using an int rather
	 * than an object.
	 */
	public void setValue(int value) throws IllegalArgumentException {

		if (value == 1)
			setValue(new Integer(1));
		else if (value == 2)
			setValue(new Integer(2));
		else if (value == 3)
			setValue(new Integer(3));
		else if (value == 4)
			setValue(new Integer(4));
		else if (value == 0)
			setValue(new Integer(0));

	}

	/**
	 * Return the value matching the entry selected in the combo box, or -1.
	 */
	public int getValueAsInt() {
		switch (ivCustomEditor.getSelectedIndex()) {
		case 0:
			return 1;
		case 1:
			return 2;
		case 2:
			return 3;
		default:
			return -1;
		}
	}

	/**
	 * A PropertySheet will call getCustomEditor() only if
	 * supportsCustomEditor() returns true.
	 * 
	 * @return A java.awt.Component that will allow a human to directly edit the
	 *         current property value. The component should support the
	 *         PropertyEditor interface.
	 */
	public Component getCustomEditor() {
		return ivCustomEditor;
	}

	/**
	 * Set the value and select the matching entry in the combo box.
	 * 
	 * @param value
	 */
	public void setValue(Object value) {
		super.setValue(value);
		ivCustomEditor.setSelectedItem(getAsText());
		firePropertyChange();
	}

	/**
	 * Determines whether this property editor supports a custom editor.
	 * 
	 * @returns <code>true</code> if the propertyEditor can provide a custom
	 *          editor.
	 */
	public boolean supportsCustomEditor() {
		return false;
	}

	/**
	 * Returns the localized agent type names as an array of strings.
	 */
	public String[] getTags() {
		String tags[] = new String[3];
		tags[0] = nlsResources.getString("FaultTolerantAgentName");
		tags[1] = nlsResources.getString("ExtendedAgentName");
		tags[2] = nlsResources.getString("StandardAgentName");
		return tags;
	}
}
