/*
 * Shows a workstation's firewall flag as the check box inherited from
 * JSCheckBooleanPropertyEditor, with a label read from the localized resource bundle that callers
 * can later replace.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;

/**
 * <p>
 * Property editor for the firewall setting of a Workstation.
 * 
 */
public class SecureWorkstationFirewallPropertyEditor extends JSCheckBooleanPropertyEditor{
    private ListResourceBundle nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

    public SecureWorkstationFirewallPropertyEditor(){
        super();
        // The label is set after super(), once the inherited box exists. A missing key makes
        // getString throw MissingResourceException.
        editor.setText(nlsResources.getString("WorkstationFirewall"));
    }
    
    public JCheckBox getEditor(){
        return editor;
    }
    
    public void setTextEditor(String s){
        editor.setText(s);
    }
    
}
