package com.syrerio.jsc.tws.editors;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyEditorSupport;
import java.util.ResourceBundle;

import javax.swing.JComboBox;

/**
 * A property editor offering one-character choices in a combo box.
 */
public class ServerPropertyEditor
	extends PropertyEditorSupport
	implements ItemListener {

	protected JComboBox editor = new JComboBox();
	//the choices
	protected String[] server;
	
	private static ResourceBundle nlsMaestroResources = ResourceBundle.getBundle(
		"com.syrerio.jsc.tws.resources.JSMaestroResources");//$NON-NLS-1$

	/**
	 * The default ServerPropertyEditor constructor.
	 */
	public ServerPropertyEditor() {
		super();
		init();
		// Registered after init, so the selection made while items are added fires no property
		// change.
		editor.addItemListener(this);
	}
	
	protected void init() {
		// Each character of the resource string becomes one choice. For example, "AB" gives the
		// choices "A" and "B". An empty string gives no choices, and getValue then returns null.
		String s = nlsMaestroResources.getString("ServerChoices"); //$NON-NLS-1$
		String[] choices = new String[s.length()];
		for (int i = 0; i < s.length(); i++){
			choices[i] = new Character(s.charAt(i)).toString();
			editor.addItem(choices[i]);
		}
	}
	
	public void setEnabled(boolean isEnabled) {
		editor.setEnabled(isEnabled);
	}

	public void setEditable(boolean isEditable) {
		// Editability maps onto enabled state, the same as setEnabled.
		editor.setEnabled(isEditable);
	}

	/**
	 * Translates the choice selected in the
	 * editor into a string.
	 */
	public String getAsText() {
		return (String) editor.getSelectedItem();
	}

	/**
	 * Selects the entry of the <I>editor</I> that matches <I>text</I>.
	 * 
	 * @param text a <I>String</I> that should match
	 * one of the choices in the <I>editor</I>. 
	 */
	public void setAsText(String text) throws IllegalArgumentException {
		// In a non-editable combo, text that matches no choice leaves the selection unchanged;
		// nothing is thrown.
		editor.setSelectedItem(text);
	}

	/**
	 * Gets the values a TagProperty can take.
	 */
	public String[] getTags() {
		return server;
	}

	/**
	 * Selects <I>tag</I> in the <I>editor</I>; it is assumed
	 * to be one of the choices. 
	 */
	public void setValue(Object tag) {
		// A null tag throws NullPointerException.
		editor.setSelectedItem(tag.toString());
	}

	/**
	 * Returns the current choice from the <I>editor</I>.
	 */
	public Object getValue() {
		return (String) editor.getSelectedItem();
	}

	/**
	 * Returns true because we do support a custom editor.
	 */
	public boolean supportsCustomEditor() {
		return true;
	}

	/**
	 * Returns the <I>editor</I> object used by <I>this</I>.
	 */
	public Component getCustomEditor() {
		return editor;
	}
	
	public void itemStateChanged(ItemEvent e) {
		// A selection change produces both a deselect and a select event, so listeners may be
		// notified twice.
		firePropertyChange();
	}

}
