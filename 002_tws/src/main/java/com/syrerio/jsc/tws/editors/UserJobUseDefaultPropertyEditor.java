/*
 * Boolean check-box property editor whose inherited editor component is labelled with the
 * localized "UserJobUseDefault" text, read from the JSMaestroResources bundle at construction.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ResourceBundle;

/**
 * Check box property editor labelled with the "UserJobUseDefault" text.
 */
public class UserJobUseDefaultPropertyEditor extends JSCheckBooleanPropertyEditor{
    
    private ResourceBundle nlsResources = null;
    /**
     * Constructor
     */
    
    public UserJobUseDefaultPropertyEditor(){
        nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
        editor.setText(nlsResources.getString("UserJobUseDefault"));
    }
}
