/*
 * Boolean check-box property editor labelled from the shared resource bundle's BWIP.LABEL entry.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ResourceBundle;

public class BWIPEditor extends JSCheckBooleanPropertyEditor{

    /**
     * This is assigned only after super() returns, so the constructor body can use it but the
     * superclass constructor cannot.
     */
    private ResourceBundle nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    
    public BWIPEditor(){
        super();
        super.editor.setText(nlsResources.getString("BWIP.LABEL"));
    }
}
