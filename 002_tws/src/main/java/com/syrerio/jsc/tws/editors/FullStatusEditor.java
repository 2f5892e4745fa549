/*
 * A check-box boolean editor, labelled from the Maestro resource bundle, that follows a CPU type
 * editor's value changes and is enabled only for the FTA CPU type.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.CpuType;
import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

public class FullStatusEditor extends JSCheckBooleanPropertyEditor implements PropertyChangeListener {

	private ResourceBundle nlsResources = null;

	public FullStatusEditor() {
		nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
		editor.setText(nlsResources.getString("FullStatusName"));
	}

	public void propertyChange(final PropertyChangeEvent event) 
	{
		// Every event must come from a CPUTypePropertyEditor or this cast throws
		// ClassCastException; any value other than CPU_FTA disables the editor.
		CPUTypePropertyEditor aSource =(CPUTypePropertyEditor) event
				.getSource();
		if (aSource.getValue() == CpuType.CPU_FTA)
			this.getCustomEditor().setEnabled(true);
		else
			this.getCustomEditor().setEnabled(false);
	}
	
}
