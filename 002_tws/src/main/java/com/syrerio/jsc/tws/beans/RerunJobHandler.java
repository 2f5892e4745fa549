/*
 * Drives the rerun-job customizer panel: initPropertyEditor captures and configures each editor by
 * property name, afterSetObject sets the starting state, and the listener callbacks keep the
 * fields consistent as the user works. Picking a source job through the From search fills the
 * workstation field and the bean's from-job id and chooses step constraints by task type, while an
 * empty search result empties the dependent fields. Changes from the start-time editor decide
 * whether the time zone editor is enabled. afterSetObject, wasModified and propertyChange
 * dereference the editors saved in the iv fields, so initPropertyEditor must already have run for
 * those properties.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.constraints.R3StepTextConstraints;
import com.syrerio.jsc.tws.constraints.StepTextConstraints;
import com.syrerio.jsc.tws.constraints.WorkstationNameTextConstraints;
import com.syrerio.jsc.tws.editors.JSAbsStartTimeEditor;
import com.syrerio.jsc.tws.editors.JobDefNameEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.tws.editors.TextPropertyPopupEditor;
import com.syrerio.jsc.tws.editors.TextPropertySearchEditor;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;
import com.syrerio.jsc.tws.extensions.EngineInfo;
import com.syrerio.jsc.tws.extensions.JobPriorityPropertyEditor;
import com.syrerio.jsc.tws.extensions.OptionalTimeZonePropertyEditor;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.SimpleTimeZone;

import javax.swing.JLabel;

public class RerunJobHandler
    extends JSGenericCustomizerHandler
    implements PropertyChangeListener {

  private static ListResourceBundle nlsResources = (ListResourceBundle)
  ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
  private static final String className =
      "com.syrerio.jsc.tws.beans.RerunJobHandler";

  public RerunJobHandler() {
    if (JSCTwsBeansLogger.TraceLog.isLogging()) {
      JSCTwsBeansLogger.TraceLog.entering(className, "::RerunJobHandler()");
    }
    if (JSCTwsBeansLogger.TraceLog.isLogging()) {
      JSCTwsBeansLogger.TraceLog.exiting(className, "::RerunJobHandler()");
    }
  }

  public void initPropertyEditor(String propertyName, PropertyEditor editor) {
    if (JSCTwsBeansLogger.TraceLog.isLogging()) {
      JSCTwsBeansLogger.TraceLog.entering(className,
          "::initPropertyEditor(String, PropertyEditor)");
    }
    // The engine and the expanded-mode flag are read again on every call; the flag is kept in
    // ivIsExpandedMode and reused when propertyChange rebuilds the step constraints.
    JSEngine engine = ( ( (JssModelComp) super.ivCustomizer.bean()).
                       getJSEngine());
    ivIsExpandedMode = ( (EngineExtendedInfo) engine.getExtension()).
      isDatabaseExpanded();

    // The step editor is kept so propertyChange can swap its constraints once the source job's
    // task type is known; it starts with the plain step constraints and 16 columns.
    if (propertyName.equals(RerunJobBeanInfo.STEP) &&
        ( (editor instanceof TextPropertyEditor))) {
      ivStepTextEditor = (TextPropertyEditor)editor;
      ( (TextPropertyEditor) editor).setConstraints(
          new StepTextConstraints(ivIsExpandedMode, false));
      ( (TextPropertyEditor) editor).setColumns(16);
    }
    else if (propertyName.equals(RerunJobBeanInfo.FROM) &&
             ( (editor instanceof JobDefNameEditor))) {
      // The same editor object is cast to three editor types to reach its engine, expanded-mode
      // and required-field setters; it is stored in ivJobDefNameEditor, and afterSetObject later
      // registers this handler on it.
      JobDefNameEditor jobNameEditor = ( (JobDefNameEditor) editor);
     ( (TextPropertySearchEditor) jobNameEditor).setJobSchedulingEngine(engine);
     ( (TextPropertyEditor) jobNameEditor).setExpandedMode(ivIsExpandedMode);
     ( (TextPropertyPopupEditor) jobNameEditor).setRequiredField(false);
     jobNameEditor.setShowClasses(false);
      ivJobDefNameEditor = jobNameEditor;
    }
    else if (propertyName.equals(RerunJobBeanInfo.CPUNAME) &&
             ( (editor instanceof TextPropertyEditor))) {

      // Workstation constraints follow the same expanded-mode flag; the editor is kept so
      // afterSetObject can lock it and propertyChange can fill it from the search result.
      WorkstationNameTextConstraints constr =
          new WorkstationNameTextConstraints(ivIsExpandedMode, false);

      ( (TextPropertyEditor) editor).setConstraints(constr);
      ( (BaseTextPropertyEditor) editor).setColumns(16);
      ivWorkstationEditor = (TextPropertyEditor)editor;
    }
    else if (propertyName.equals(RerunJobBeanInfo.AT) &&
             ( (editor instanceof JSAbsStartTimeEditor))) {
      // Listening on the start-time editor is what routes its changes to the time-zone branch of
      // propertyChange.
      JSAbsStartTimeEditor timeEditor = ( (JSAbsStartTimeEditor) editor);
      timeEditor.addPropertyChangeListener(this);
      ivStartTimeEditor = timeEditor;
    }
    else if (propertyName.equals(RerunJobBeanInfo.TIMEZONE)) {
      ivTimeZoneEditor = (OptionalTimeZonePropertyEditor) (editor);
    }
    else if (propertyName.equals(RerunJobBeanInfo.PRIORITY) &&
             ( (editor instanceof JobPriorityPropertyEditor))) {
      ivPriorityEditor = (JobPriorityPropertyEditor) (editor);
    }
    else {
      // Properties not matched above, including a matched name whose editor fails its instanceof
      // test, get the superclass setup.
      super.initPropertyEditor(propertyName, editor);
    }

    if (JSCTwsBeansLogger.TraceLog.isLogging()) {
      JSCTwsBeansLogger.TraceLog.exiting(className,
          "::initPropertyEditor(String, PropertyEditor)");
    }
  }

  /**
   * Starting state: the workstation field is disabled and read-only, so it is only ever set from a
   * search result, and handleView(false) disables start time and priority and clears the start
   * time. The listener on the job name editor is added last; all of this needs initPropertyEditor
   * to have stored those editors first.
   */
  public void afterSetObject() {
    BaseTextPropertyEditor editor = (BaseTextPropertyEditor)
                                    ivWorkstationEditor;
    editor.setEnabled(false);
    editor.setEditable(false);
    handleView(false);
    ( (BaseTextPropertyEditor) ivJobDefNameEditor).addPropertyChangeListener(
        this);
  }

  /**
   * Every modification goes to the superclass first; when it comes from the job name editor, a
   * non-empty name enables start time and priority and an empty one disables them, e.g. "" has
   * length 0 and gives handleView(false). Either way handleView clears the start time.
   */
  public synchronized void wasModified(PropertyChangeEvent evt) {
    super.wasModified(evt);
    if (evt.getSource() instanceof JobDefNameEditor) {
      handleView( ( (String) ( (JobDefNameEditor) evt.getSource()).getValue())
                 .length() > 0);
    }
  }

  public void propertyChange(PropertyChangeEvent evt) {
    if (JSCTwsBeansLogger.TraceLog.isLogging()) {
      JSCTwsBeansLogger.TraceLog.entering(className,
          "::propertyChange(PropertyChangeEvent)");
    }
    JSEngine engine = null;
    boolean timeZoneEnabled = false;
    // A search finishing on the job name editor arrives here; a non-null result is treated as a
    // JssJobDefHeader whose workstation and id are copied to the workstation field and the bean.
    if (evt.getSource() == ivJobDefNameEditor) {  //SEARCH FINISHED
      Object result = ivJobDefNameEditor.getSearchResult();
      if (result != null) {
        String cpuName = ( (JssJobDefHeader) result).getWorkstation();
        ( (BaseTextPropertyEditor) ivWorkstationEditor).setAsText(cpuName);
        ( (RerunJob) super.ivCustomizer.bean()).setFromJobId( ( (
            JssJobDefHeader) result).getId());
        // Only task type R3BATCH switches the step field to R3StepTextConstraints; any other type
        // restores StepTextConstraints, so choosing a different job undoes an earlier R3 choice,
        // and both keep 16 columns.
        if( ((JssJobDefHeader)result).getTaskType().equals("R3BATCH")){
          ivStepTextEditor.setConstraints(
                           new R3StepTextConstraints(ivIsExpandedMode, false));
          ((BaseTextPropertyEditor) ivStepTextEditor).setColumns(16);
        }
        else{
           ivStepTextEditor.setConstraints(
                               new StepTextConstraints(ivIsExpandedMode, false));
          ((BaseTextPropertyEditor) ivStepTextEditor).setColumns(16);
        }
      }
      else {
        ( (BaseTextPropertyEditor) ivWorkstationEditor).setAsText("");
        // With no result every dependent field is emptied, the time zone is reset to a zero-offset
        // zone with id " ", and handleView disables start time and priority again.
        ivStartTimeEditor.clear();
        ivTimeZoneEditor.setValue(new SimpleTimeZone(0," "));
        ivPriorityEditor.setAsText("");
        handleView(false);
      }
     }
    else if (evt.getSource() == ivStartTimeEditor) {
      // The time zone editor is enabled only when the start-time editor has its time zone turned
      // on and the engine supports time zones; e.g. true and false gives false, so the zone is
      // reset to the zero-offset " " zone and the editor is disabled. Any property event from the
      // start-time editor runs this, whatever its property name.
      engine = ( ( (JssModelComp) super.ivCustomizer.bean()).getJSEngine());
          timeZoneEnabled =
          ivStartTimeEditor.isTimeZoneEnabled() &&
          EngineInfo.isTimeZoneEnabled(engine);
      if (!timeZoneEnabled) {
        ivTimeZoneEditor.setValue(new SimpleTimeZone(0," "));
      }
      ivTimeZoneEditor.
       getCustomEditor().setEnabled(timeZoneEnabled);
    }
    if (JSCTwsBeansLogger.TraceLog.isLogging()) {
      JSCTwsBeansLogger.TraceLog.exiting(className,
          "::propertyChange(PropertyChangeEvent)");
    }
  }

  // //////////////////////////////////////////////////////////////////////////////
  // PRIVATE PROPERTIES
  // //////////////////////////////////////////////////////////////////////////////

  private TextPropertySearchEditor ivJobDefNameEditor = null;
  /**
   * Editors captured by initPropertyEditor; each stays null if its property was never initialized.
   * ivJobDefNameEditor is typed as the search editor so getSearchResult can be called on it.
   */
  private TextPropertyEditor ivWorkstationEditor = null;
  private JSAbsStartTimeEditor ivStartTimeEditor = null;
  private OptionalTimeZonePropertyEditor ivTimeZoneEditor = null;
  private JobPriorityPropertyEditor ivPriorityEditor = null;
  private TextPropertyEditor ivStepTextEditor = null;
  /**
   * Expanded-database flag of the engine, refreshed on each initPropertyEditor call.
   */
  private boolean ivIsExpandedMode;

  // //////////////////////////////////////////////////////////////////////////////
  // PRIVATE METHODS
  // //////////////////////////////////////////////////////////////////////////////

 private void handleView(boolean enabled) {
   //get custom editor labels
     JLabel labels[] =
     super.ivCustomizer.getLabels();
     // handleView toggles start time, priority and the customizer label at index 1 together, and
     // always clears the start time, so every call, enabling or disabling, drops any time already
     // entered.
     ivStartTimeEditor.setEnabled(enabled);
     ivPriorityEditor.setEnabled(enabled);
     labels[1].setEnabled(enabled);
     ivStartTimeEditor.clear();
  }
}
