/*
 * Shows and edits the inter-network predecessor dependencies of either a job instance or a job
 * stream instance. Each setter stores the bound model, loads its dependency vector through the
 * three-argument setObject, and locks the table when the model is cancelled or external. Row
 * inserts and deletes are later written back to whichever stored model is non-null. The same
 * stored model also picks the help map id.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssJobInstance;
import com.syrerio.jsc.beans.JssJobStreamInstanceHeader;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.editors.JssAJobDependencyInstanceEditor;
import com.syrerio.jsc.util.ITableCustomizer;

import java.awt.Component;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.TableModelEvent;

public class JssJobInstanceInetPredEditor extends JssAJobDependencyInstanceEditor
    implements ITableCustomizer
{

  /**
   * Set only by the job-instance setters and never reset here; tableChanged and
   * getCustomizerHelpMapId read it to decide which model receives edits.
   */
  private JssJobInstance jobModel = null;
  private JssJobStreamInstanceHeader jsModel = null;
  private static ResourceBundle nlsResources = ResourceBundle
      .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  public void tableChanged(TableModelEvent e)
  {

    super.tableChanged(e);

    // Only row inserts and deletes copy the list back; UPDATE events, such as edits to cells in an
    // existing row, reach only the superclass.
    if(e.getType() == TableModelEvent.DELETE ||
        e.getType() == TableModelEvent.INSERT)
    {
      // Both blocks can run if both models have been set, and each gets the same getDependencies()
      // result.
      if(jobModel != null)
        ((com.syrerio.jsc.tws.extensions.JssJobInstance)jobModel).
            setInetDependencies(getDependencies());
      if(jsModel != null)
        ((com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader)jsModel).
            setInetJobDependencies(getDependencies());
    }

  }

  // --- abstract implementation ---

  public void setObject(JssJobInstance model)
  {

    jobModel = model;

    // The casts need the model to be the extension subclass, or they throw ClassCastException.
    setObject(((com.syrerio.jsc.tws.extensions.JssJobInstance)model).getInetDependencies(),
              ((JssModelComp)model).getJSEngine(),
              true);

    // The read-only check comes after loading, so a cancelled or external model still shows its
    // rows.
    if( ((com.syrerio.jsc.tws.extensions.JssJobInstance)model).isCancelled() ||
        ((com.syrerio.jsc.tws.extensions.JssJobInstance)model).isExternal()  )
      setReadOnly();

  }

  public void setObject(JssJobStreamInstanceHeader model)
  {

    jsModel = model;

    setObject(((com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader)model).getInetJobDependencies(),
              ((JssModelComp)model).getJSEngine(),
              true);

    if( ((com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader)model).isCancelled() ||
        ((com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader)model).getExternal()  )
      setReadOnly();

  }

  public void setObject(Vector models,
                        JSEngine engine,
                        boolean reset)
  {

    Hashtable parms = new Hashtable();
    // Maps the "PREDECESSORS" key to the row bean class name; the superclass three-argument
    // setObject receives this table in place of the reset flag.
    parms.put("PREDECESSORS", 
      "com.syrerio.jsc.tws.extensions.JssInetJobDependencyInstance");
    setObject(models,
              parms,
              engine);

  }

  public String getCustomizerPresName()
  {
    return nlsResources.getString("InterNetworkPredecessor.TAB");
  }

  public Component getTableEditor()
  {
    return this;
  }

  public void setObject(Object object)
  {

    // A null object, or any other type, fails both instanceof tests and leaves the editor
    // unchanged.
    if(object instanceof JssJobInstance)
    {
      jobModel = (JssJobInstance)object;
      setObject(((com.syrerio.jsc.tws.extensions.JssJobInstance)object).getInetDependencies(),
                ((JssJobInstance)object).getJSEngine(),
                true);
      if( ((com.syrerio.jsc.tws.extensions.JssJobInstance)object).isCancelled() ||
          ((com.syrerio.jsc.tws.extensions.JssJobInstance)object).isExternal()  )
        setReadOnly();
    }
    else if(object instanceof JssJobStreamInstanceHeader)
    {
      jsModel = (JssJobStreamInstanceHeader)object;
	  setObject(((com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader)object).getInetJobDependencies(),
	            ((JssJobStreamInstanceHeader)object).getJSEngine(),
	            true); 
      if( ((com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader)object).isCancelled() ||
          ((com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader)object).getExternal()  )
        setReadOnly();
    }

  }

  public String getCustomizerHelpMapId() {
    // The job model is checked first, so it wins when both models are set.
    if(jobModel != null)
      return "JobInetPredecessors";
    else if(jsModel != null)
      return "JSInetPredecessors";
    else
      return "InetPredecessors";
  }

}
