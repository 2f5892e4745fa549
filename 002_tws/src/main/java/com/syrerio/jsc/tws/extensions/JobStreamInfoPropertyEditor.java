/*
 * Shows job stream information as a dark gray, read-only label that serves as the custom editor
 * component, with getAsText returning whatever the label currently shows. setValue expects a
 * Hashtable keyed by flag names such as JSInOrder or JSEvery, checks each flag in a fixed order,
 * and then sets the label's text. Localized strings come from one resource bundle that is loaded
 * once for the class.
 */
package com.syrerio.jsc.tws.extensions;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyEditorSupport;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JLabel;

public class JobStreamInfoPropertyEditor
	extends PropertyEditorSupport
{
	/**
	 * Loaded when the class initializes, so a missing bundle makes the class fail to load instead
	 * of failing later in setValue.
	 */
	private static ResourceBundle nlsMaestroResources =
		(ListResourceBundle) ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	protected JLabel label;
	
	public JobStreamInfoPropertyEditor() {
		// A single space rather than an empty string, so the label keeps a visible height before
		// setValue is first called.
		label = new JLabel(" ");
		label.setForeground(Color.darkGray);
	}

	public String getAsText() {
		return label.getText();
	}
	
	public void setAsText(String text) throws IllegalArgumentException {
//do nothing
	}

	/**
	 * The value must be a Hashtable, or the cast throws ClassCastException; a null value fails on
	 * the first lookup.
	 */
	public void setValue(Object value) {
		Hashtable values = (Hashtable) value;
		boolean valueAdded = false;
		String selection = "";
		Boolean bool;

		// A missing key returns null and is treated the same as false, while a stored value that
		// is not a Boolean throws ClassCastException.
		bool = (Boolean) values.get("JSInOrder");
		if(bool != null && bool.booleanValue()) {
			selection = nlsMaestroResources.getString("JSInOrder");
			valueAdded = true;
		}

		bool = (Boolean) values.get("JSUntilUsed");
		if(bool != null && bool.booleanValue()) {
			selection = (valueAdded == true ? selection + ", " : "") +
				nlsMaestroResources.getString("JSUntilUsed");
			valueAdded = true;
		}

		bool = (Boolean) values.get("JSExternal");
		if(bool != null && bool.booleanValue()) {
			selection = (valueAdded == true ? selection + ", " : "") +
				nlsMaestroResources.getString("JSExternal");
			valueAdded = true;
		}

		bool = (Boolean) values.get("JSReleased");
		if(bool != null && bool.booleanValue()) {
			selection = (valueAdded == true ? selection + ", " : "") +
				nlsMaestroResources.getString("JSReleased");
			valueAdded = true;
		}

		bool = (Boolean) values.get("JSCancelled");
		if(bool != null && bool.booleanValue()) {
			selection = (valueAdded == true ? selection + ", " : "") +
				nlsMaestroResources.getString("JSCancelled");
			valueAdded = true;
		}

		bool = (Boolean) values.get("JSCancelPend");
		if(bool != null && bool.booleanValue()) {
			selection = (valueAdded == true ? selection + ", " : "") +
				nlsMaestroResources.getString("JSCancelPend");
			valueAdded = true;
		}

		bool = (Boolean) values.get("JSEvery");
		if(bool != null && bool.booleanValue()) {
			selection = (valueAdded == true ? selection + ", " : "") +
				nlsMaestroResources.getString("JSEvery");
			valueAdded = true;
		}
		label.setText("Waiting on Mapper");
	}
	
	public boolean supportsCustomEditor() {
		return true;
	}
	
	public java.awt.Component getCustomEditor() {
		return label;
	}
}
