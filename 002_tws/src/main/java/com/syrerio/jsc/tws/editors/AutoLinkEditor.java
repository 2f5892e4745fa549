package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ResourceBundle;

/**
 * Check box editor for the auto-link boolean property.
 */
public class AutoLinkEditor extends JSCheckBooleanPropertyEditor {

    /**
     * The label comes from the JSMaestroResources bundle. A missing "AutoLinkName" key throws when
     * the editor is built.
     */
    private ResourceBundle nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    
    /**
     * The main constructor, it sets the correct label into the check editor
     */
    public AutoLinkEditor() {
        super();        
        super.editor.setText(nlsResources.getString("AutoLinkName"));
    }
}
