/*
 * Boolean check-box editor whose check box is labelled with the localized CarryFwd text; the
 * bundle is looked up again for each new instance.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.util.ResourceBundle;

public class JssCarryFwdPropertyEditor 
  extends JSCheckBooleanPropertyEditor 
{
  public JssCarryFwdPropertyEditor() 
  {
    ResourceBundle nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

    String CheckText = nlsResources.getString("CarryFwd");

    super.editor.setText(CheckText);
  }
}
