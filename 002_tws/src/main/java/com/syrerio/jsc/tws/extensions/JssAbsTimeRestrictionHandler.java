/*
 * Customizer handler for an absolute time restriction bean that keeps the time-zone editor in step
 * with the start and deadline time editors. initPropertyEditor stores the StartTime, DeadlineTime
 * and TimeZone editors and registers this handler as listener on the two time editors.
 * afterSetObject and propertyChange then apply one rule. The time-zone editor is enabled only when
 * either time editor reports time zones enabled and the engine's master plan time zone is
 * non-empty; otherwise the editor and the bean both get a zero-offset placeholder zone. The
 * customizer bean is cast both to JssModelComp and to JssAbsTimeRestriction, so it must be both.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.editors.JSAbsStartTimeEditor;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.SimpleTimeZone;

//
// JobStream Restriction CustomizerHandler
//

public class JssAbsTimeRestrictionHandler 
  extends JSGenericCustomizerHandler
  implements PropertyChangeListener {

  /**
   * Class name passed to the trace log on entry to and exit from each method.
   */
  private static final String className = 
    "com.syrerio.jsc.tws.extensions.JssAbsTimeRestrictionHandler";

  /**
   * Set by initPropertyEditor; afterSetObject and propertyChange dereference all three editor
   * fields, so all three properties must be initialized before either of them runs.
   */
  private JSAbsStartTimeEditor propEditorStartTime = null;
  private JSAbsStartTimeEditor propEditorUntilTime = null;
  private OptionalTimeZonePropertyEditor propEditorTimeZone = null;

  public JssAbsTimeRestrictionHandler() {
    if(JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.entering(className,"::" + 
	"JssAbsTimeRestrictionHandler()");
     }
     if(JSCTwsExtensionsLogger.TraceLog.isLogging()) {
       JSCTwsExtensionsLogger.TraceLog.exiting(className,"::" + 
	"JssAbsTimeRestrictionHandler()");
     }
   }

   /**
    * Passes the customizer to the superclass; the bean of super.ivCustomizer later supplies the
    * engine and the restriction that the handler updates.
    */
   public JssAbsTimeRestrictionHandler(JSGenericCustomizer customizer) {
     super(customizer);
     if(JSCTwsExtensionsLogger.TraceLog.isLogging()) {
       JSCTwsExtensionsLogger.TraceLog.entering(className,"::" + 
	"JssAbsTimeRestrictionHandler(JSGenericCustomizer)");
     }
     if(JSCTwsExtensionsLogger.TraceLog.isLogging()) {
       JSCTwsExtensionsLogger.TraceLog.exiting(className,"::" + 
	"JssAbsTimeRestrictionHandler(JSGenericCustomizer)");
     }
   }

  public void initPropertyEditor(String name, PropertyEditor pe) {
    if(JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.entering(className,"::" + 
	"initPropertyEditor(String, PropertyEditor)");
    }

    // Matching ignores case. StartTime is not matched by the if/else chain below, so it also
    // reaches super.initPropertyEditor through the final else.
    if (name.equalsIgnoreCase("StartTime")) {
      if (pe instanceof JSAbsStartTimeEditor) {
         propEditorStartTime = (JSAbsStartTimeEditor)pe;
         // The editor gets the engine from the bean before it starts reporting changes, and
         // setIsStartTime(true) marks it as the start editor.
         propEditorStartTime.setEngine(((JssModelComp)super.ivCustomizer.bean()).getJSEngine());
         propEditorStartTime.addPropertyChangeListener(this);
         propEditorStartTime.setIsStartTime(true);
      }
    }
    if (name.equalsIgnoreCase("DeadlineTime")) {
      // Cast without an instanceof check, so the editor supplied for DeadlineTime must be a
      // JSAbsStartTimeEditor or a ClassCastException is thrown.
      propEditorUntilTime = (JSAbsStartTimeEditor)pe;
      propEditorUntilTime.setEngine(((JssModelComp)super.ivCustomizer.bean()).getJSEngine());
      propEditorUntilTime.addPropertyChangeListener(this);
      propEditorUntilTime.setIsStartTime(false);
    }
    else if (name.equalsIgnoreCase("TimeZone")) {
      // Only stored, with no listener, because its enablement is driven by the two time editors.
      propEditorTimeZone = (OptionalTimeZonePropertyEditor)pe;
    }
    else {
      // Every other property keeps the default initialization.
      super.initPropertyEditor(name, pe);
    }

    if(JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.exiting(className,"::" + 
	 "initPropertyEditor(String, PropertyEditor)");
    }
  }

  /**
   * Applies the enablement rule once for the current bean; propertyChange reapplies it after later
   * edits.
   */
  public void afterSetObject() {
    if(JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.entering(className,"::afterSetObject()");
    }

    JSEngine engine = ((JssModelComp)super.ivCustomizer.bean()).getJSEngine();

    //
    // this handles only the time zone change enablement.
    // the one linked to the editor.

    boolean propertyValue = (propEditorStartTime.isTimeZoneEnabled() ||
   	propEditorUntilTime.isTimeZoneEnabled()) &&
     (!EngineInfo.getMasterPlanTimeZone(engine).equals(""));

    
    // Example: neither time editor has time zones enabled, so propertyValue is false whatever the
    // master plan zone is. A SimpleTimeZone with offset 0 and an ID of one space is then stored in
    // the editor and in the bean, and the editor is disabled.
    if (!propertyValue) {
      SimpleTimeZone noTimeZone = new SimpleTimeZone(0," ");
      propEditorTimeZone.setValue(noTimeZone);
      ((JssAbsTimeRestriction)super.ivCustomizer.bean()).setDisplayTimeZone(noTimeZone);
    }
    
    // Runs in both cases, so a true result re-enables an editor that was disabled earlier.
    propEditorTimeZone.getCustomEditor().setEnabled(propertyValue);

    if(JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.exiting(className,"::afterSetObject()");
    }
  }

  public void propertyChange(PropertyChangeEvent pe) {    
    if(JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.entering(className,"::" + 
	"propertyChange(PropertyChangeEvent)");
    }
    // Only events from the two time editors trigger the rule; any other event only logs.
    if ((pe.getSource() == propEditorStartTime) ||
        (pe.getSource() == propEditorUntilTime)){

      JSEngine engine = ((JssModelComp)super.ivCustomizer.bean()).getJSEngine();

      // this handles only the time zone change enablement.
      // the one linked to the editor.

      boolean propertyValue = (propEditorStartTime.isTimeZoneEnabled() ||
            propEditorUntilTime.isTimeZoneEnabled()) &&
        (!EngineInfo.getMasterPlanTimeZone(engine).equals(""));
        // Same rule and placeholder zone as afterSetObject, recomputed from both editors, so a
        // change on either one can enable or disable the time-zone editor.
        if (!propertyValue) {
          SimpleTimeZone noTimeZone = new SimpleTimeZone(0," ");
          propEditorTimeZone.setValue(noTimeZone);
          ((JssAbsTimeRestriction)super.ivCustomizer.bean()).setDisplayTimeZone(noTimeZone);
        }
        propEditorTimeZone.getCustomEditor().setEnabled(propertyValue);
      }
      if(JSCTwsExtensionsLogger.TraceLog.isLogging()) {
        JSCTwsExtensionsLogger.TraceLog.exiting(className,"::propertyChange(" +
          "PropertyChangeEvent)");
      }
  } 

  public boolean isReadOnly(String propertyName) {
    JssAbsTimeRestriction bean = 
      (JssAbsTimeRestriction)super.ivCustomizer.bean();

    // a cancelled job stream instance makes every property read-only
    if (bean.getJobStreamInstance().isCancelled()) {
      // A cancelled instance overrides whatever the superclass would decide for the property.
      return true;
    }
    return super.isReadOnly(propertyName);
  }
}
