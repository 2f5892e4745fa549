/*
 * Shows a job stream's internal status as a dark gray label that serves as the custom editor.
 * setValue turns an Integer status code into display text through a map from
 * JobStreamInternalStatusFactory, while setAsText writes the given text to the label without any
 * conversion.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.tws.util.IntegerToStringMap;
import com.syrerio.jsc.tws.util.JobStreamInternalStatusFactory;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyEditorSupport;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JLabel;

public class JobStreamInternalStatusPropertyEditor
	extends PropertyEditorSupport
{
	private static ResourceBundle nlsMaestroResources =
		(ListResourceBundle) ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	protected JLabel label;
	
	public JobStreamInternalStatusPropertyEditor() {
		// Until setValue or setAsText is called, the label shows the localized unknown-status
		// text.
		label = new JLabel(nlsMaestroResources.getString("Status_UNKNOWN"));
		label.setForeground(Color.darkGray);
	}

	public String getAsText() {
		return label.getText();
	}
	
	public void setAsText(String text) throws IllegalArgumentException {
			label.setText(text);
	}

	/**
	 * A value that is not an Integer throws ClassCastException. The factory is asked for a map on
	 * every call.
	 */
	public void setValue(Object value) {
		IntegerToStringMap istsm;
        istsm = JobStreamInternalStatusFactory.instance().makeIntegerToStringMap();
        label.setText(istsm.get((Integer) value));
	}
	
	public boolean supportsCustomEditor() {
		return true;
	}
	
	public java.awt.Component getCustomEditor() {
		return label;
	}
}
