package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.constraints.JobStreamLimitTextConstraints;
import com.syrerio.jsc.tws.constraints.JobStreamNameTextConstraints;
import com.syrerio.jsc.tws.editors.CalendarNameEditor;
import com.syrerio.jsc.tws.editors.JSLimitPropertyEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.tws.editors.TextPropertyPopupEditor;
import com.syrerio.jsc.tws.editors.TextPropertySearchEditor;
import com.syrerio.jsc.tws.editors.WorkstationNameEditor;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;
import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.TimeZone;

/**
 * extends the JSGenericCustomizerHandler to handle events from the properties
 * contained in the JobStream Header. In particular, it provides handling of the
 * events generated from the
 * <ul>
 * <li>**UseDefault** the *CalendarName* property and the free day checkboxes are sensitive to it.
 * <li>**Workstation** the time zone and class selection of the job stream follow it.
 * <li>**IsMonitored** this is sensitive to the Engine level.
 * </ul>
**/

public class JssJobStreamHeaderHandler extends JSGenericCustomizerHandler implements PropertyChangeListener {
  private static final String className = "com.syrerio.jsc.tws.extensions.JssJobStreamHeaderHandler";
  WorkstationNameEditor ivWorkstationEditor = null;
  CalendarNameEditor ivCalendarEditor = null;
  UseDefaultCalendarPropertyEditor ivUseDefEditor = null;  
  JssJobStreamHeader ivMyBean = null;
  JSSundayCheckBooleanPropertyEditor ivSundayCheckEditor = null;
  JSSaturdayCheckBooleanPropertyEditor ivSaturdayCheckEditor = null;
  JSEngine jsEngine = null;

 
  /**
   * default constructor.
   */
  public JssJobStreamHeaderHandler() { 
    super();
    final String trcMethod = "::JssJobStreamHeaderHandler()";

    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.entering(className, trcMethod);
    }

    // The customizer's bean is expected to be a JssModelComp; the engine is cached here so that
    // initPropertyEditor and afterSetObject can test its version and extension.
    jsEngine = ((JssModelComp) super.ivCustomizer.bean()).getJSEngine();

    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.exiting(className, trcMethod);
    }

  }

  /**
   * Construct a JssJobStreamHeaderHandler passing as param a 
   * JSGenericCustomizer.
   * @param theCustomizer     The referring Customizer.
   */
  public JssJobStreamHeaderHandler(JSGenericCustomizer theCustomizer) {
    super(theCustomizer);
    final String trcMethod = "::JssJobStreamHeaderHandler(JSGenericCustomizer)";

    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.entering(className, trcMethod);
    }

    jsEngine = ((JssModelComp) super.ivCustomizer.bean()).getJSEngine();

    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.exiting(className, trcMethod);
    }

  }

  /**
   * handles (customize) the initialization of the property editors contained
   * in the CustomizerLayout.
   * 
   * @param theBeanProperty
   *          the name of property bean
   * @param theEditor
   *          the property editor to initialize
   */
  public void initPropertyEditor(String theBeanProperty, PropertyEditor theEditor) { 
    final String trcMethod = "::initPropertyEditor(String, PropertyEditor)";

    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.entering(className, trcMethod);
    }

    // The engine is fetched again on each call because the customizer's bean may have been
    // replaced since construction.
    jsEngine = ((JssModelComp) super.ivCustomizer.bean()).getJSEngine();
    EngineExtendedInfo extInfo =  (EngineExtendedInfo) jsEngine.getExtension();
    // Expanded database mode decides which name lengths the name constraints and the workstation
    // editor accept.
    boolean expandedMode = extInfo.isDatabaseExpanded();
    String aStr = null;
    Object otherObj = null;

    // Both free day editors are looked up on every call, so later handlers can reach them
    // whichever property is initialized first; the casts fail if those properties use other editor
    // types.
    ivSundayCheckEditor  = (JSSundayCheckBooleanPropertyEditor) 
      super.ivCustomizer.getEditorByProperty("IsSunFreeDay");
    ivSaturdayCheckEditor  = (JSSaturdayCheckBooleanPropertyEditor) 
      super.ivCustomizer.getEditorByProperty("IsSatFreeDay");  

    if ((theBeanProperty.equals("IsMonitored")) && 
        (theEditor instanceof IsMonitoringJobPropertyEditor)) {   
      // Monitoring cannot be edited against an engine at exactly version 7.0.0; any other version
      // keeps the editor enabled.
      if (jsEngine.compareVersionTo(7,0,0) == 0) {
        IsMonitoringJobPropertyEditor tmpEditor = 
          (IsMonitoringJobPropertyEditor) theEditor;
        tmpEditor.setEnabled(false);
      }
    }
    if ((theBeanProperty.equals("name")) &&
        (theEditor instanceof TextPropertyEditor)){   
      JobStreamNameTextConstraints nameC = new JobStreamNameTextConstraints(
              expandedMode, true);
      ((TextPropertyEditor) theEditor).setConstraints(nameC);      
      ((BaseTextPropertyEditor)theEditor).setColumns(16);           
    } else      
    if (theBeanProperty.equals("Workstation") && 
      (theEditor instanceof WorkstationNameEditor)) {     
      this.ivWorkstationEditor = (WorkstationNameEditor) theEditor;
      this.ivWorkstationEditor.setJobSchedulingEngine(jsEngine);
      this.ivWorkstationEditor.setExpandedMode(expandedMode);
      // This handler listens to the workstation editor so that propertyChange can copy its time
      // zone and class selection into the bean.
      this.ivWorkstationEditor.addPropertyChangeListener(this);
      ((TextPropertyPopupEditor) this.ivWorkstationEditor).setRequiredField(true);
    } else     
      if (theBeanProperty.equals("CalendarName") && 
        (theEditor instanceof CalendarNameEditor)) {     
        this.ivCalendarEditor = (CalendarNameEditor) theEditor;
        this.ivCalendarEditor.setJobSchedulingEngine(jsEngine);
       ((TextPropertyPopupEditor) this.ivCalendarEditor).setRequiredField(true);        
    } else
    if (theBeanProperty.equals("UseDefault") && 
      (theEditor instanceof UseDefaultCalendarPropertyEditor)) {
      // Only kept here; its state is read later in wasModified and afterSetObject.
      this.ivUseDefEditor = (UseDefaultCalendarPropertyEditor) theEditor;
    }
    else
    if (theBeanProperty.equals("Limit") && 
      (theEditor instanceof JSLimitPropertyEditor)){
      JobStreamLimitTextConstraints constraints = new JobStreamLimitTextConstraints(
          EngineInfo.isDbExpanded(jsEngine), false);
      ((JSLimitPropertyEditor) theEditor).setConstraints(constraints);      
    } else {
        // Properties not matched above fall back to the default initialization.
        super.initPropertyEditor(theBeanProperty, theEditor);
    }
  }

  /**
   * handles (customize) the model value change.
   * <p>
   * Collects the events issued by the property editors, and react by 
   * appropriately referring to the event source (i.e. the property editor
   * emitting the event). It acts as interceptor by getting modified values
   * and eventually by executing specific actions. In particular, this method
   * handles the dependencies among
   * <ul><li>*UseDefault* --&gt; *CalendarName* and *UseDefault* --&gt; 
   * *FreeDayBox*
   * </ul>
   * 
   * @param theEvent
   *          the change event
   */
  public synchronized void wasModified(PropertyChangeEvent theEvent) {    
    // The base handling runs first so the bean already holds the new value before the dependent
    // editors are updated.
    super.wasModified(theEvent);

    if (theEvent.getSource() == this.ivUseDefEditor) {      
      String aStr = this.ivUseDefEditor.getAsText();       
      Object other = null;

      // A value of "1" means the default calendar is used: the calendar name and free day boxes
      // are shown from the bean and locked. This relies on afterSetObject having set ivMyBean and
      // on every referenced editor having been initialized.
      if (aStr.equals("1")) {
        other = this.ivMyBean.getCalendarName();
        this.ivCalendarEditor.setAsText((String) other);
        this.ivCalendarEditor.setEnabled(false);
        this.ivSaturdayCheckEditor.setValue(new Boolean(this.ivMyBean.getIsSatFreeDay()));     
        this.ivSaturdayCheckEditor.setEnabled(false); 
        this.ivSundayCheckEditor.setEnabled(false);   
        this.ivSundayCheckEditor.setValue(new Boolean(this.ivMyBean.getIsSunFreeDay()));  
      } else {
        this.ivCalendarEditor.setEnabled(true);
        this.ivSaturdayCheckEditor.setEnabled(true);
        this.ivSundayCheckEditor.setEnabled(true);
      }      
    }
  }
  
 /**
   * handles (customize) the events that occur in the model.
   * <p>
   * Reacts to changes of the workstation editor by updating the time zone
   * and the class selection of the job stream.
   *
   * @param theEvent
   *          The property change event.
   */
  public void propertyChange(PropertyChangeEvent theEvent) { 
    final String trcMethod = "::propertyChange(PropertyChangeEvent)";

    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.entering(className, trcMethod);
    }

    // Only events from the workstation editor are handled; any other source is ignored.
    if (theEvent.getSource() == this.ivWorkstationEditor) {
      Object selectedValue = null;
      TimeZone selectedTimeZone = null;
      selectedValue = ((TextPropertySearchEditor)  this.ivWorkstationEditor).getSearchResult();
      // Set the timezone for the jobstream from the selected workstation.
      if (( selectedValue != null) && (selectedValue instanceof JssResourceHeader)) {
        selectedTimeZone = ((JssResourceHeader) selectedValue).getTimeZone();
        if (selectedTimeZone != null)
          ((JssJobStreamHeader) super.ivCustomizer.bean()).setCpuTimeZone(selectedTimeZone);
      }
      
      // Class selection is copied on every workstation change, even when no search result exists.
      boolean classSelected = this.ivWorkstationEditor.isClassSelected();
      ((JssJobStreamHeader) super.ivCustomizer.bean()).setIsClassSelected(classSelected);
    } 

    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.exiting(className, trcMethod);
    }
  }
  
  /**
   * handles (customize) the post-aftersetobject phase.
   * <p>
   * Enables or disables the free day editors once the bean has been set,
   * according to the *UseDefault* setting and to the engine support for
   * custom free days calendars.
   */
  public void afterSetObject() {   
   
    // The bean is cached here because wasModified reads the calendar and free day values from it.
    this.ivMyBean = (JssJobStreamHeader) super.ivCustomizer.bean();
    TwoStateRadioButtonPropertyEditor useDefEditor = this.ivUseDefEditor;

    // When the engine supports custom free day calendars, the editors are locked only while the
    // default calendar is in use. Otherwise the whole free day group, including UseDefault, is
    // always disabled.
    if (jsEngine.getExtension().supportsCustomFreeDaysCalendar()) { 
      if (useDefEditor.getAsText().equals("1")) {      
        this.ivCalendarEditor.setEnabled(false);
        this.ivSaturdayCheckEditor.setEnabled(false);
        this.ivSundayCheckEditor.setEnabled(false);
      }
    } else {
      this.ivCalendarEditor.setEnabled(false);
      this.ivSaturdayCheckEditor.setEnabled(false);
      this.ivSundayCheckEditor.setEnabled(false);
      useDefEditor.setEnabled(false);
    }
  }    
  
}
