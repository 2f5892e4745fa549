/*
 * Check-box editor for a Boolean property, labelled at construction with the "IsMonitoredJob" text
 * from the resource bundle; getEditor exposes the check box and setTextEditor replaces its label.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;

public class IsMonitoringJobPropertyEditor extends JSCheckBooleanPropertyEditor {
    /**
     * The cast throws ClassCastException if the bundle found is not a ListResourceBundle.
     */
    private ListResourceBundle nlsResources = (ListResourceBundle) 
               ResourceBundle.getBundle(
              "com.syrerio.jsc.tws.resources.JSMaestroResources");
    public IsMonitoringJobPropertyEditor() {
        super();
        super.editor.setText(nlsResources.getString("IsMonitoredJob"));
    }

    public JCheckBox getEditor() {
        return super.editor;
    }

    public void setTextEditor(String label) {
        super.editor.setText(label);
    }
}
