package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.editors.JSAbsStartTimeEditor;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.SimpleTimeZone;

/**
 *
 * JssJobAbsTimeRestrictionHandler - Customizer handler for JssJobAbsTimeRestriction model component
 * Controls properties availablity for components in the GUI
 * 
 */
public class JssJobAbsTimeRestrictionHandler
	extends JSGenericCustomizerHandler
	implements PropertyChangeListener
{
  
	/* ************************************************************************ */
	/* Variables                                                                          */
	/* ************************************************************************ */
	private static final String className = "com.syrerio.jsc.tws.extensions.JssJobAbsTimeRestrictionHandler";
	
	private JSAbsStartTimeEditor propEditorStartTime = null;
	private JSAbsStartTimeEditor propEditorUntilTime = null;
	private OptionalTimeZonePropertyEditor propEditorTimeZone = null;
	
	/* ************************************************************************ */
	/* Constructors                                                             */
	/* ************************************************************************ */
  public JssJobAbsTimeRestrictionHandler()
  {
    super();
    
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.entering(className, "::JssJobAbsTimeRestrictionHandler()");
    }
    
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.exiting(className, "::JssJobAbsTimeRestrictionHandler()");
    }
  }
  
  public JssJobAbsTimeRestrictionHandler(JSGenericCustomizer bean)
  {
    super(bean);
    
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.entering(className, "::JssJobAbsTimeRestrictionHandler(JSGenericCustomizer)");
    }
    
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.exiting(className, "::JssJobAbsTimeRestrictionHandler(JSGenericCustomizer)");
    }
  }
  
  /* ************************************************************************ */
	/* Public methods                                                           */
	/* ************************************************************************ */  
  /** The engine of the restriction, else that of its job (a submitted job's restriction has none of its own). */
  private JSEngine engine() {
    JssJobAbsTimeRestriction restriction = (JssJobAbsTimeRestriction)ivCustomizer.bean();
    return restriction.getJSEngine() != null || restriction.getJobInstance() == null ? restriction.getJSEngine()
        : restriction.getJobInstance().getJSEngine();
  }

  /**
   * Initializes specific property editor
   * 
   * @param propertyName - name of the property
   * @param propertyEditor - property editor to initialize
   */
  public void initPropertyEditor(String propertyName, PropertyEditor propertyEditor) {
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.entering(className, "::initPropertyEditor(String, PropertyEditor)");
    }
    
    // Only the start-time branch checks the editor type; the deadline and time zone branches cast
    // directly and throw ClassCastException on any other editor.
    if (propertyName.equalsIgnoreCase("StartTime") && propertyEditor instanceof JSAbsStartTimeEditor)
    {
      propEditorStartTime = (JSAbsStartTimeEditor)propertyEditor;
      propEditorStartTime.setEngine(engine());
      // The handler listens to both time editors so it can re-evaluate the time zone editor
      // whenever either one changes.
      propEditorStartTime.addPropertyChangeListener(this);
      propEditorStartTime.setIsStartTime(true);
    }
    
    // StartTime also falls into this else chain and reaches the superclass initialiser, while
    // DeadlineTime and TimeZone never do.
    if (propertyName.equalsIgnoreCase("DeadlineTime")) 
    {
      propEditorUntilTime = (JSAbsStartTimeEditor)propertyEditor;
      propEditorUntilTime.setEngine(engine());
      propEditorUntilTime.addPropertyChangeListener(this);
      propEditorUntilTime.setIsStartTime(false);
    }
    else
    {
      if (propertyName.equalsIgnoreCase("TimeZone"))
      {
        this.propEditorTimeZone = (OptionalTimeZonePropertyEditor)propertyEditor;
      }
      else
      {
        super.initPropertyEditor(propertyName, propertyEditor);
      }
    }
    
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.exiting(className, "::initPropertyEditor(String, PropertyEditor)");
    }

  } //initPropertyEditor

  
  
  /**
   * Called after setObject method of property editors was called
   * 
   *
   */
  public void afterSetObject() {

    // Requires initPropertyEditor to have run for StartTime, DeadlineTime and TimeZone first; any
    // of the three editors still null causes a NullPointerException.
    JSEngine jsEngine = engine();
    
    // The time zone is editable only if one of the time editors allows a zone and the engine
    // reports a non-empty master plan time zone.
    boolean enable = (propEditorStartTime.isTimeZoneEnabled() || propEditorUntilTime.isTimeZoneEnabled()) && 
             !EngineInfo.getMasterPlanTimeZone(jsEngine).equals("");
    //Reset the time zone when it cannot be edited
    if (!enable) {
      // A zero-offset zone whose ID is a single space is the value used for "no time zone", and it
      // is written to both the editor and the bean.
      SimpleTimeZone timeZone = new SimpleTimeZone(0, " ");
      propEditorTimeZone.setValue(timeZone);
      ((JssJobAbsTimeRestriction)ivCustomizer.bean()).setDisplayTimeZone(timeZone);
    }
    
    // The custom editor is enabled or disabled on every call, so its state always follows the
    // latest evaluation.
    propEditorTimeZone.getCustomEditor().setEnabled(enable);
  }


  /**
   * Follows the same rule as afterSetObject but only for events coming from the two time editors;
   * events from other sources are ignored.
   */
  public void propertyChange(PropertyChangeEvent evt) 
  {
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.entering(className, "::propertyChange(PropertyChangeEvent)");
    }
    JSEngine jsEngine = engine();

    // Compared by reference, so only the exact editor instances registered in initPropertyEditor
    // trigger this.
    if (evt.getSource() == this.propEditorStartTime || evt.getSource() == this.propEditorUntilTime) {
      // Let's see if time zone editor should be enabled/visible
       
      boolean enable = (propEditorStartTime.isTimeZoneEnabled() || propEditorUntilTime.isTimeZoneEnabled()) && 
                     !EngineInfo.getMasterPlanTimeZone(jsEngine).equals("");
      
      if (!enable)
      {
        SimpleTimeZone timeZone = new SimpleTimeZone(0, " ");
        propEditorTimeZone.setValue(timeZone);
        ((JssJobAbsTimeRestriction)ivCustomizer.bean()).setDisplayTimeZone(timeZone);
      }
      
      propEditorTimeZone.getCustomEditor().setEnabled(enable);
      
    }

  }

  
  /**
   * This method allows to decide, if a certain property should be disabled 
   * for a certain use depending on the current status of the object
   * @param name the name of the property that should possibly be disabled
   * @return true if the property should be disabled, false otherwise
   * default implementation returns the generic settings of the corresponding element
   */ 
  public boolean isReadOnly(String name) {
    JssJobAbsTimeRestriction bean = (JssJobAbsTimeRestriction)ivCustomizer.bean();
    JssJobInstance instance = bean.getJobInstance();
    // Both branches defer to the superclass, so cancelled or external instances get no special
    // treatment here; a restriction without a job instance takes the second branch.
    if (instance != null && (instance.isCancelled() || instance.isExternal()))
    {
      return super.isReadOnly(name);
    }
    else
    {
      return super.isReadOnly(name);
    }

  } 
}
