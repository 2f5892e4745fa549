package com.syrerio.jsc.tws.editors;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JComboBox;

/**
 * Two-state Released or Not Released combo, with a blank third item added lazily for values that
 * match neither.
 */
public class DependencyStatusPropertyEditor extends com.syrerio.jsc.editors.DependencyStatusPropertyEditor
{
	protected static ResourceBundle nlsMaestroResources = (ListResourceBundle) ListResourceBundle
			.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	public static String RELEASED_TEXT = nlsMaestroResources.getString("Released.STATUS");
	public static String NOT_RELEASED_TEXT = nlsMaestroResources.getString("NotReleased.STATUS");
	public static String BLANK_TEXT = " ";

	/**
	 * These indices must match the positions in strArray and the combo. BLANK (2) is valid only
	 * after addBlank has appended a third item.
	 */
	public static int REL = 0;
	public static int NOT_REL = 1;
	public static int BLANK = 2;

	protected static String[] strArray = new String[2];
	static
	{
		strArray[REL] = RELEASED_TEXT;
		strArray[NOT_REL] = NOT_RELEASED_TEXT;
	}

	/**
	 * default constructor
	 */
	public DependencyStatusPropertyEditor()
	{
		super();

		super.comboBox = new JComboBox(strArray);
		// The default selection is Not Released.
		super.comboBox.setSelectedIndex(NOT_REL);
	}

	/**
	 * Takes the text from the text field and sets selected Combobox item to whatever
	 * cooresponds; any other text selects the blank item.
	 *
	 * @param text the text of the editor's field - a cookie that the editor
	 *  recognizes.
	 */
	public void setAsText(String text)
	{
		// text must not be null. Any unrecognised text adds and selects the blank item.
		if (text.equals(RELEASED_TEXT))
		{
			super.comboBox.setSelectedIndex(REL);
		}
		else if (text.equals(NOT_RELEASED_TEXT))
		{
			super.comboBox.setSelectedIndex(NOT_REL);
		}
		else
		{
			addBlank();
			super.comboBox.setSelectedIndex(BLANK);
		}
	}

	/**
	 * Returns the value of this property.
	 */
	public Object getValue()
	{
		// Anything other than REL, including the blank item or no selection, is reported as Not
		// Released.
		if (super.comboBox.getSelectedIndex() == REL)
			return strArray[0];
		else
			return strArray[1];
	}

	/**
	 * Takes input and attempts to set the value of the property from it.
	 *
	 * @param value a string matching a combo box item, or null.
	 */
	public void setValue(Object value)
	{
		// This is the only kind of sensible input
		if (value instanceof String)
		{
			String stringValue = (String) value;
			if (stringValue.equals(RELEASED_TEXT))
			{
				super.comboBox.setSelectedIndex(REL);
				firePropertyChange();
			}
			else if (stringValue.equals(NOT_RELEASED_TEXT))
			{
				super.comboBox.setSelectedIndex(NOT_REL);
				firePropertyChange();
			}
			else if (stringValue.equals(BLANK_TEXT))
			{
				addBlank();
				super.comboBox.setSelectedIndex(BLANK);
				firePropertyChange();
			}
			else
			{
				// Unrecognised strings go to the base editor; non-string values, null included,
				// are ignored.
				super.setValue(value);
			}
		}
	}

	 private void addBlank(){
     	// The blank is appended only while exactly the two status items are present, so repeated
     	// calls never add it twice.
     	if (super.comboBox.getItemCount() == 2)
	        super.comboBox.addItem(BLANK_TEXT);
	 }
}
