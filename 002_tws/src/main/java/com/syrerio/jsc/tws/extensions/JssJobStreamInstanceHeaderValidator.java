/*
 * Vetoes a change to the "dependencies" property when the new job stream instance header would
 * depend on itself. It acts as a vetoable-change listener: it takes the header from the event's
 * new value and walks its job dependencies. On the first self-reference it throws
 * PropertyVetoException carrying the GJS5005E message from the messages bundle.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssAStreamHeader;
import com.syrerio.jsc.beans.JssModelValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

public class JssJobStreamInstanceHeaderValidator
  extends JssModelValidator
{
  protected ListResourceBundle nlsMessages = (ListResourceBundle)
    ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");

  
  public void vetoableChange(PropertyChangeEvent propertyChangeEvent) throws PropertyVetoException {
    // only interested in the dependency property change
    if (! propertyChangeEvent.getPropertyName().equals("dependencies") )
        return ;

    // make sure we have a new one
    JssJobStreamInstanceHeader jsref = (JssJobStreamInstanceHeader) propertyChangeEvent.getNewValue();
    if ( jsref == null )
        return;


    // A null dependency vector means there is nothing to check, so the change passes.
    Vector v = jsref.getJobDependencies();
    String s = jsref.getId();

    if (v != null) {
      for (int index = 0 ; index < v.size() ; index ++){
        JssJobDependencyInstance jobdep = (com.syrerio.jsc.tws.extensions.JssJobDependencyInstance)v.elementAt(index);
        if ( jobdep.getJobStreamInstanceId().equals(s) ){
          throw new PropertyVetoException(nlsMessages.getString("GJS5005E"), propertyChangeEvent);          
        }
        // A dependency whose instance id differs is still vetoed when it names this header's job
        // stream on this header's workstation.
        if ( jobdep.getJobStreamName().equals(jsref.getName()) && 
             jobdep.getWorkstation().equals(jsref.getJSWorkstationName()) ) {
          throw new PropertyVetoException(nlsMessages.getString("GJS5005E"), propertyChangeEvent);          
        }
        
      }
    }     
  }
}
