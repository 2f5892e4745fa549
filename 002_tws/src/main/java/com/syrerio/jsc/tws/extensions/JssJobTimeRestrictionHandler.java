package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.constraints.GenericTimeTextConstraints;
import com.syrerio.jsc.tws.editors.AtOffsetTimeEditor;
import com.syrerio.jsc.tws.editors.JssOffsetTimeEditor;
import com.syrerio.jsc.tws.editors.UntilOffsetTimeEditor;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;
import com.syrerio.jsc.util.widgets.TextPropertyEditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.SimpleTimeZone;

/**
 * The generic customizer handler for JssJobTimeRestriction.
 * <BR>
 * Keeps references to the start time, deadline time and time zone property
 * editors so that the time zone editor can be enabled or disabled according
 * to the state of the time editors.
 */
public class JssJobTimeRestrictionHandler extends JSGenericCustomizerHandler
                               implements PropertyChangeListener
{
  private final static String className = "com.syrerio.jsc.tws.extensions.JssJobTimeRestrictionHandler";
  private AtOffsetTimeEditor    propEditorStartTime         = null;
  private UntilOffsetTimeEditor propEditorUntilTime         = null;
  private OptionalTimeZonePropertyEditor propEditorTimeZone = null;

  /**
   * Default constructor
   */
  public JssJobTimeRestrictionHandler()
  {
    super();

    if (JSCTwsExtensionsLogger.TraceLog.isLogging())
    {
       JSCTwsExtensionsLogger.TraceLog.entering(className, "::JssJobTimeRestrictionHandler()");
       JSCTwsExtensionsLogger.TraceLog.exiting(className, "::JssJobTimeRestrictionHandler()");
    }
  }


  /**
   * Constructor which configures the base.
   *
   * @param   aGenCstHandler  the delegate customizer.
   */
  public JssJobTimeRestrictionHandler(JSGenericCustomizer aGenCstHandler) {
    super(aGenCstHandler);

    if (JSCTwsExtensionsLogger.TraceLog.isLogging())
    {
      JSCTwsExtensionsLogger.TraceLog.entering(className, "::JssJobTimeRestrictionHandler(JSGenericCustomizer)");
      JSCTwsExtensionsLogger.TraceLog.exiting(className, "::JssJobTimeRestrictionHandler(JSGenericCustomizer)");
    }
  }


  /**
   * Stores the property editors of interest.
   * <BR>
   * Overides the default to set the constraints of the "Every" editor and
   * to store a reference to the property editors of the "StartTime",
   * "DeadlineTime" and "TimeZone" properties.
   *
   * @param   atPropName  the name of the property to be edited.
   * @param   aPrEd       the property editor for the property.
   */
  public void initPropertyEditor(String atPropName,
                                 PropertyEditor aPrEd)
  {
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
        JSCTwsExtensionsLogger.TraceLog.entering(className, "::initPropertyEditor(String, PropertyEditor)");
    }
    
    // Get the engine
   JSEngine engine = ((JssModelComp) this.ivCustomizer.bean()).getJSEngine();
    
   // Every is matched exactly, while the other names are matched ignoring case.
   if ( atPropName.equals("Every") )
    {
      if (aPrEd instanceof TextPropertyEditor)
      {
        ((TextPropertyEditor) aPrEd).setConstraints(new GenericTimeTextConstraints(true, true));
     }
    }
    else if (atPropName.equalsIgnoreCase("StartTime"))
    {
      // The cast fails unless the bean info registered AtOffsetTimeEditor for StartTime.
      this.propEditorStartTime = (AtOffsetTimeEditor) aPrEd;
      ((JssOffsetTimeEditor)this.propEditorStartTime).setEngine(engine);
    }
    else if (atPropName.equalsIgnoreCase("DeadlineTime"))
     {
      this.propEditorUntilTime = (UntilOffsetTimeEditor) aPrEd;
      ((JssOffsetTimeEditor)this.propEditorUntilTime).setEngine(engine);
    }
    else if (atPropName.equalsIgnoreCase("TimeZone"))
    {
        this.propEditorTimeZone = (OptionalTimeZonePropertyEditor) aPrEd;
    }
    else
    {
      // Only properties not handled here reach the default initialisation.
      super.initPropertyEditor(atPropName, aPrEd);
    }
    
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
        JSCTwsExtensionsLogger.TraceLog.exiting(className, "::initPropertyEditor(String, PropertyEditor)");
    }
  }

  /**
   * Must run after initPropertyEditor has stored the start, deadline and time zone editors, or
   * these references are null.
   */
  public void afterSetObject() {
      
      // get the engine
      JSEngine engine = ((JssModelComp) this.ivCustomizer.bean()).getJSEngine();
    
    // Enable/disable the time zone, based on wether timezone is in place 
    propEditorTimeZone.getCustomEditor()
      .setEnabled((((JssOffsetTimeEditor)propEditorStartTime).isTimeZoneEnabled() ||
                   ((JssOffsetTimeEditor)propEditorUntilTime).isTimeZoneEnabled()) && 
                   EngineInfo.isTimeZoneEnabled(engine));
    
    ((JssOffsetTimeEditor)propEditorStartTime).addPropertyChangeListener(this);
    ((JssOffsetTimeEditor)propEditorUntilTime).addPropertyChangeListener(this);
  }
    
    /**
     * Recomputes the time zone state whenever the start or deadline editor reports a change;
     * events from other sources are ignored.
     */
    public void propertyChange(PropertyChangeEvent aProChEv)
  {
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
        JSCTwsExtensionsLogger.TraceLog.entering(className, "::propertyChange(PropertyChangeEvent)");
    }
    
    // get the engine
    JSEngine engine = ((JssModelComp) this.ivCustomizer.bean()).getJSEngine();
    
    if ((aProChEv.getSource() == propEditorStartTime) ||
        (aProChEv.getSource() == propEditorUntilTime)) {
        
      // Enable/disable the time zone, based on wether timezone is in place 
      boolean anEnabled  = 
          (((JssOffsetTimeEditor)propEditorStartTime).isTimeZoneEnabled() ||
           ((JssOffsetTimeEditor)propEditorUntilTime).isTimeZoneEnabled()) && 
           EngineInfo.isTimeZoneEnabled(engine);
      
      // Clearing the value when disabled keeps a stale zone from being saved with times that no
      // longer use it.
      if (!anEnabled)
      {
          // A zero-offset zone with a blank id stands for no time zone.
          this.propEditorTimeZone.setValue(new SimpleTimeZone(0, " "));
      }
      
      this.propEditorTimeZone.getCustomEditor().setEnabled(anEnabled); 
    }

    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
        JSCTwsExtensionsLogger.TraceLog.exiting(className, "::propertyChange(PropertyChangeEvent)");
    }
   }
}
