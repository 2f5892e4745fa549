package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;
import com.syrerio.uif.util.UFResourceLoader;

import java.util.ListResourceBundle;

/**
 *   Check box property editor labelled with the localized name of Sunday.
 *
 */
public class JSSundayCheckBooleanPropertyEditor extends JSCheckBooleanPropertyEditor {

    /**
     * This is the default constructor for the class.
     */
    public JSSundayCheckBooleanPropertyEditor(  ){
         
        // The label comes from the bundle key "Sunday.LABEL", so the text follows the active
        // locale.
        ListResourceBundle bundle = UFResourceLoader.getBundle( "com.syrerio.jsc.tws.resources.JSMaestroResources" );
        editor.setText(UFResourceLoader.getString(bundle, "Sunday.LABEL"));
    }

}
