/*
 * Builds a property dialog for an NT user instance password model, showing it in one General tab
 * through a generic customizer with cancel and help buttons. createGUIComponents lays out the
 * dialog, and handleStoreException reports a failed store in a message dialog before rethrowing
 * it.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.tws.beans.NTUserInstancePassword;
import com.syrerio.jsc.util.JSGenericCustomizer;

import javax.swing.JFrame;

/** 
 * Editor for the password of an NT user instance.
 */
public class NTUserInstancePasswordEditor extends MaestroWrapperEditor
{

   public NTUserInstancePasswordEditor(NTUserInstancePassword theModelObject,
    	   JFrame parentFrame)
   {
      super(theModelObject, parentFrame, "NTUserInstancePasswordEditor");
   }

   protected void createGUIComponents()
   {
       JSGenericCustomizer nTUserInstanceGeneral = null;
       String name = null;
       int index = 0;
       StringBuffer helpId = null;

       nTUserInstanceGeneral = new JSGenericCustomizer();     
       name = this.getClass().getName();
       nTUserInstanceGeneral.setObject(this.getModel());
       addSingleTab(NLS_RESOURCES.getString("General.TAB"), nTUserInstanceGeneral);
       setTitle(NLS_RESOURCES.getString("NTUserInstancePasswordEditor.TITLE"));     
       addCancelButton();
       // The help id comes from the runtime class's simple name, so
       // com.syrerio.jsc.tws.editors.NTUserInstancePasswordEditor gives
       // NTUserInstancePasswordEditorProperties, and a subclass gets its own id.
       index = name.lastIndexOf(".");
       helpId = new StringBuffer().append(name.substring(index+1)).append("Properties");//$NON-NLS-1$  
       addHelpButton(helpId.toString());
       // This editor is its own close-action callback.
       setCloseActionCallback(this);
       pack();
   }
   
   /**
    * Shows an error dialog for a failed store and rethrows the failure.
    * @param e the exception raised while storing
    */
   protected void handleStoreException(Exception e)
   {
       int localizedStringSize = 0;
       JSMessageDialog dialog = null;

       localizedStringSize = 6;
       dialog = new JSMessageDialog(getJFrame(), 
                                    "GJS2048E",  //$NON-NLS-1$
                                    3,
                                    localizedStringSize,
                                    new String[] { e.getMessage() },
                                    "com.syrerio.jsc.tws.resources.JSMaestroMessages");   //$NON-NLS-1$
       // The failure is rethrown after the dialog is built, carrying only the original message
       // text, so the caller still sees the store as failed.
       throw new RuntimeException(e.getMessage());

   }
}
