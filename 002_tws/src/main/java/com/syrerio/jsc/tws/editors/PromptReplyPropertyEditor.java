/*
 * A bean property editor for a prompt reply, edited through a three-entry combo box holding a
 * blank, the localized yes label and the localized no label. Text and value both use these same
 * label strings. setAsText and setValue select the matching entry, and getAsText and getValue read
 * the selection back. Any unmatched input selects the blank entry.
 */
package com.syrerio.jsc.tws.editors;

import java.awt.Component;
import java.beans.PropertyEditorSupport;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JComboBox;

public class PromptReplyPropertyEditor
	extends PropertyEditorSupport
	{

		protected static ResourceBundle
			nlsMaestroResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

		// Possible values in this field
		public static String YES_TEXT       
			= nlsMaestroResources.getString("PromptReplyYes.LABEL");
		public static String NO_TEXT = 
			nlsMaestroResources.getString("PromptReplyNo.LABEL");
		public static String NOTHING_TEXT =" ";

		//
		// the following ints are to map strings to positions in the combo box
		//
		public static int NOTHING = 0;
		public static int YES = 1;
		public static int NO = 2;

		/**
		 * The static block below fills the slots by the index constants, so NOTHING, YES and NO
		 * must stay 0 to 2 to match the combo positions.
		 */
		protected static String [] strArray = new String [3];
		private JComboBox comboBox = new JComboBox(strArray);

		static {
			strArray[NOTHING] = NOTHING_TEXT;
			strArray[YES] = YES_TEXT;
			strArray[NO] = NO_TEXT;
		}


		public PromptReplyPropertyEditor() {
			comboBox.setSelectedIndex(0);
		}

		public String getAsText() {
			return (String) comboBox.getSelectedItem();


		}

		public void setAsText(String newValue) {
			// newValue must not be null, since equals is called on it.
			if (newValue.equals(YES_TEXT)) {
				comboBox.setSelectedIndex(YES);
			} else if (newValue.equals(NO_TEXT)) {
				comboBox.setSelectedIndex(NO);
			} else
				comboBox.setSelectedIndex(NOTHING);
		}

		public Object getValue() {
			if (comboBox.getSelectedIndex()==YES) {
				return YES_TEXT;
			} else if (comboBox.getSelectedIndex()==NO) {
				return NO_TEXT;
			} else {
				return NOTHING_TEXT;
			}
		}

		/**
		 * A non-String value, including null, is ignored and fires no event. A String updates the
		 * selection and then fires a change event.
		 */
		public void setValue(Object newValue) {
			//Depending on newValue set the combo Box
			// defaults to nothing if it is neither.
			boolean c = newValue instanceof String;
			if (c) {
				String s = (String)newValue;
				if (s.equals(YES_TEXT))
					comboBox.setSelectedIndex(YES);
				else if (s.equals(NO_TEXT))
					comboBox.setSelectedIndex(NO);
				else
					comboBox.setSelectedIndex(NOTHING);
				firePropertyChange();
			}

		}

		public boolean supportsCustomEditor() {
			return true;
		}

		public Component getCustomEditor() {
			return (Component)comboBox;
		}

		public String toString() {
			return getAsText();
		}


	}
