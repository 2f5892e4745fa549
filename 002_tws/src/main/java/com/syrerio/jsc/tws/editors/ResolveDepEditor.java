package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.CpuType;
import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

/**
 * 
 * Provides the Check Box Property Editor for the Resolve Dependencies 
 * Property
 */
public class ResolveDepEditor extends JSCheckBooleanPropertyEditor implements PropertyChangeListener{

    private ResourceBundle nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

    /**
     * Default constructor
     * 
     */
    public ResolveDepEditor(  ) {
        super();
        // The editor field comes from the superclass, so super() must run before the label text is
        // set.
        editor.setText(nlsResources.getString("ResolveDependenciesName") );
    }

    /**
     * This method gets invoked when the CPU type field changes.
     * 
     * @param evt - property change event
     */
    public void propertyChange(PropertyChangeEvent evt) {

        //if the new workstation is a fault-tolerant agent, then enable the
        //check box, otherwise disable it.
        if( ((CPUTypePropertyEditor)evt.getSource()).getValue() == CpuType.CPU_FTA )
            getCustomEditor().setEnabled(true);
        else 
            getCustomEditor().setEnabled(false);
    }
}
