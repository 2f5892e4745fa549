package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.OSType;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssAResource;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.beans.TaskOptions;
import com.syrerio.jsc.tws.constraints.JobDescriptionTextConstraints;
import com.syrerio.jsc.tws.constraints.JobNameTextConstraints;
import com.syrerio.jsc.tws.constraints.JobRecoveryMsgTextConstraints;
import com.syrerio.jsc.tws.constraints.TWSTextConstraints;
import com.syrerio.jsc.tws.constraints.WorkstationNameTextConstraints;
import com.syrerio.jsc.tws.editors.AddParameterEditor;
import com.syrerio.jsc.tws.editors.JobDefNameEditor;
import com.syrerio.jsc.tws.editors.JobLoginEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.tws.editors.TextPropertyPopupEditor;
import com.syrerio.jsc.tws.editors.TextPropertySearchEditor;
import com.syrerio.jsc.tws.editors.WorkstationNameEditor;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;
import com.syrerio.jsc.tws.tasks.MaeTaskOptions;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

/**
  * JssJobDefHeaderHandler class provides the handlers for the
  * JssJobDefHeader class
  *
  * @see	com.syrerio.jsc.tws.beans.JssJobDefHeader
  * @see	com.syrerio.jsc.tws.editors.JobDefNameEditor class
  */

public class JssJobDefHeaderHandler
  extends JSGenericCustomizerHandler
  implements PropertyChangeListener 
{

  /**
    * JssJobDefHeaderHandler class constructor
    *
    * @see	com.syrerio.jsc.tws.beans.JssJobDefHeaderHandler
    */

  public JssJobDefHeaderHandler() 
  {    

    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME,
                                        "::JssJobDefHeaderHandler()");    

    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME,
                                         "::JssJobDefHeaderHandler()");
  }

  /**
    * JssJobDefHeaderHandler class overloaded constructor
    *
    * @param	customizer 
    *		JSGenericCustomizer instance
    *
    * @see	com.syrerio.jsc.tws.beans.JssJobDefHeaderHandler
    */

  public JssJobDefHeaderHandler(JSGenericCustomizer customizer)
  {
    super(customizer);

    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME,
                                          "::JssJobDefHeaderHandler(JSGenericCustomizer)");

    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME,
                                         "::JssJobDefHeaderHandler(JSGenericCustomizer)");
  }

   /**
    * initPropertyEditor class method initializes PropertyEditors entered
    * as parameter. It initializes the properies (columns, constraints, 
    * isRequired,...), according to the expsnded or non-expanded mode.
    *
    * @param	name 
    *		property name
    * @param	editor
    *		PropertyEditor
    *
    * @see	java.beans.PropertyEditor
    */

  public void initPropertyEditor(String name, PropertyEditor editor)
  {

    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME,
                                          "::initPropertyEditor(String, PropertyEditor)");

    JSEngine engine = ((JssModelComp)ivCustomizer.bean()).getJSEngine();
    boolean isExpandedMode	= ((EngineExtendedInfo)engine.getExtension()).isDatabaseExpanded();
      
    TWSTextConstraints textConstraints = null;
    TextPropertyEditor recoveryWorkstationField = null;
    JobDefNameEditor recoveryJobField = null;

    boolean required = true;

    // Each branch matches a property by both name and editor class; a name with an unexpected
    // editor type drops to the final else and is handled by the superclass.
    if(name.equals("Name") && editor instanceof TextPropertyEditor)
      {
	textConstraints = 
	  new JobNameTextConstraints(isExpandedMode,
				     true);
		
	// Kept in a field so other methods of this handler can reach the name editor after setup.
	ivJobNameEditor = (TextPropertyEditor)editor;
	// Set the textEditor constraints.
	ivJobNameEditor.setConstraints(textConstraints);
	// Set the sizing for this field.
	((BaseTextPropertyEditor)ivJobNameEditor).setColumns(16);
        	
      }
    else if(name.equals("Workstation") && editor instanceof WorkstationNameEditor)
      {
	// Stored because afterSetObject and propertyChange compare event sources against this
	// reference; afterSetObject assumes this branch has run.
	ivWorkstationEditor = (WorkstationNameEditor)editor;
	ivWorkstationEditor.setJobSchedulingEngine(engine);
	ivWorkstationEditor.setExpandedMode(isExpandedMode);
	((TextPropertyPopupEditor)ivWorkstationEditor).setRequiredField(true);

        String taskType = ((JssJobDefHeader)ivCustomizer.bean()).getTaskType();

	ivWorkstationEditor.setAggregationTypeSearchFilter
	  (1,
	   false,
	   true);

	// A null task type gets the same OS filter as an unrecognised one, so no task type is ever
	// rejected here.
	if (  (taskType != null) )
	  {
	    if ( (taskType.equals("UNIXCOMMAND")) ||
		 (taskType.equals("UNIXSCRIPT")) )	
	      {
		ivWorkstationEditor.setOSTypeSearchFilter
		  (OSType.OS_UNIX.value(),
		   false,
		   true);
	      }
	    else if ( (taskType.equals("WNTCOMMAND")) ||
		      (taskType.equals("WNTSCRIPT")) ) 
	      {
		ivWorkstationEditor.setOSTypeSearchFilter
		  (OSType.OS_WNT.value(),
		   false,
		   true);
	      }
	      else if ( (taskType.equals("WSCLASSCOMMAND")) ||
		      (taskType.equals("WSCLASSSCRIPT")) ) 
	      {
		ivWorkstationEditor.setOSTypeSearchFilter
		  (null,
		   false,
		   false);

              ivWorkstationEditor.setAggregationTypeSearchFilter
	        (2,
	         false,
	         true);
	      }
	      else if ( (taskType.equals("MPEJOB")) ||
		      (taskType.equals("MPEUSERJOB")) ) 
	      {
		ivWorkstationEditor.setOSTypeSearchFilter
		  (OSType.OS_MPEIX.value(),
		   true,
		   true);
	      }
	    else if ( (taskType.equals("MAESTROGEN")) ||
		      (taskType.equals("R3BATCH")) )
	      {
		ivWorkstationEditor.setOSTypeSearchFilter
		  (OSType.OS_OTHER.value(),
		   false,
		   true);

		// A one-element vector holding the task type, so the search lists only workstations
		// offering that exact task type.
		Vector v1 = new Vector(1);
		v1.addElement(new String(taskType));

		ivWorkstationEditor.setTaskTypeSearchFilter
		  (v1,
		   false,
		   true);

		// For R3BATCH the workstation is chosen through the search, not typed, because
		// propertyChange reads the search result to fill the task's CPU info.
		if (taskType.equals("R3BATCH"))
	          {
	            ((TextPropertyPopupEditor)ivWorkstationEditor).setEditable(false);
	          }
	      }

	    else
	      {
		ivWorkstationEditor.setOSTypeSearchFilter
		  (null,
		   true,
		   true);
	      }
	  }
	else
	  {
	    ivWorkstationEditor.setOSTypeSearchFilter
	      (null,
	       true,
	       true);
	  }
      }
    else if(name.equals("Description") && editor instanceof TextPropertyEditor)
      {
	// Description is optional; the same flag is handed to the constraints so an empty value passes
	// validation.
	required	= false;
	textConstraints	= 
	  new JobDescriptionTextConstraints(isExpandedMode,
					    required);
        	
	// Set the textEditor constraints.
	((TextPropertyEditor)editor).setConstraints(textConstraints);
	// Set the sizing for this field.
	((BaseTextPropertyEditor)editor).setColumns(16);
      }
    else if(name.equals("RecoveryMsg") && editor instanceof TextPropertyEditor)
      {
	required		= false;
	textConstraints		= 
	  new JobRecoveryMsgTextConstraints(isExpandedMode, 
					    required);
        	
	// Set the textEditor constraints.
	((TextPropertyEditor)editor).setConstraints(textConstraints);
	// Set the sizing for this field.
	((BaseTextPropertyEditor)editor).setColumns(16);
      }
    else if(name.equals("RecoveryJob") && editor instanceof JobDefNameEditor)
      {
	// The recovery job editor is stored for afterSetObject, which registers this handler on it,
	// and for propertyChange, which matches it as an event source.
	recoveryJobField = (JobDefNameEditor)editor;
	recoveryJobField.setJobSchedulingEngine(engine);
	((TextPropertyEditor)recoveryJobField).setExpandedMode(isExpandedMode);
	((TextPropertyPopupEditor)recoveryJobField).setRequiredField(false);

	// set the filter to show only jobdefs
	recoveryJobField.setShowClasses(false);

	// store recoveryJobField for future reference
	ivRecoveryJobEditor	= recoveryJobField;
      }
    else if(name.equals("RecoveryWorkstation") && editor instanceof TextPropertyEditor)
      {
	required = false;
	textConstraints = 
	  new WorkstationNameTextConstraints(isExpandedMode,
					     required);
		
	// Stored so that picking a recovery job can write that job's workstation into this field.
	recoveryWorkstationField = (TextPropertyEditor)editor;
	// Set the textEditor constraints.
	recoveryWorkstationField.setConstraints(textConstraints);
	// Set the sizing for this field.
	((BaseTextPropertyEditor)recoveryWorkstationField).setColumns(16);

	ivRecoveryWorkstationEditor = recoveryWorkstationField;
      }
    else if(name.equals("Login") && editor instanceof JobLoginEditor)
      {
	JobLoginEditor loginField = (JobLoginEditor)editor;
	((TextPropertySearchEditor)loginField).setJobSchedulingEngine(engine);
	((TextPropertyEditor)loginField).setExpandedMode(isExpandedMode);
	((TextPropertyPopupEditor)loginField).setRequiredField(true);
	    
	// Only MaeTaskOptions tasks adjust the login field; any other task keeps the required-field
	// setup above unchanged.
	TaskOptions taskopts = ((JssJobDefHeader)ivCustomizer.bean()).getTask();
	if(taskopts instanceof MaeTaskOptions)
	  {
	    if(! ((MaeTaskOptions)taskopts).supportsLoginParameters())    	
	      {
		// No popup button when the task does not support login parameters.
		((TextPropertyPopupEditor)loginField).setPopupButton(null);
	      }

	    TWSTextConstraints tc = ((MaeTaskOptions)taskopts).getLoginConstraints();
	
	    // A null constraint leaves the editor's existing constraints in place.
	    if(tc != null)
	      {
		((TextPropertyPopupEditor)loginField).setConstraints(tc);
	      }
	  }
      }
    else
      {
	// Every property not handled above uses the default setup of the generic handler.
	super.initPropertyEditor(name, editor);
      }

    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME,
                                         "::initPropertyEditor(String, PropertyEditor)");

  }

  /**
    * afterSetObject class method adds this handler as PropertyChangeListener
    * of JobDefNameEditor and if TaskType is R3BATCH then to WorkstationNameEditor
    * too. Moreover it sets RecoveryWorkstation editable false.
    *
    * @see	com.syrerio.jsc.tws.editors.WorkstationNameEditor
    * @see	com.syrerio.jsc.tws.editors.JobDefNameEditor
    */

  public void afterSetObject()
  {
    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME,
                                         "::afterSetObject()");

    // adding this handler as a PropertyChangeListener to the Workstation field
    // only if the TaskType is R3BATCH
    if ( "R3BATCH".equals(((JssJobDefHeader)ivCustomizer.bean()).getTaskType()) )
      {
	ivWorkstationEditor.addPropertyChangeListener((PropertyChangeListener)this);
      }

    // remove the ability to edit the fields
    ((BaseTextPropertyEditor)ivRecoveryWorkstationEditor).setEditable(false);

    // adding this handler as a PropertyChangeListener to the RecoveryJob field
    ((JobDefNameEditor)ivRecoveryJobEditor).addPropertyChangeListener((PropertyChangeListener)this);

    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME,
                                         "::afterSetObject()");
  }
  
  /**
   * IsInteractive is hidden when the bean asks for it; every other property defers to the
   * superclass.
   */
  public boolean isHidden(String propName)
  {
    if (propName.equals("IsInteractive") && ((JssJobDefHeader)ivCustomizer.bean()).hideInteractive())
      return true;
    else	
      return super.isHidden(propName);
  }

  /**
    * propertyChange class method is invoked any time modification are performed by the
    * JobEditors on the property that this editors manage. If the source is a JobDefNameEditor
    * (RecoveryJobName) the method automatically fills the RecoveryWorkstation field
    * with its associated workstation.
    * If the source is a WorkstationNameEditor and the TaskType is R3BATCH the search result
    * is a JssAResource and the cpuId is stored in the R3BATCH object extracting with the getId() method
    * contained in JssAResource.
    *
    * @param	eventObj
    *		PropertyChangeEvent interface
    *
    * @see	com.syrerio.jsc.tws.editors.JobDefNameEditor
    * @see	com.syrerio.jsc.tws.editors.WorkstationNameEditor
    * @see	com.syrerio.jsc.tws.tasks.R3BATCH
    * @see	com.syrerio.jsc.beans.JssAResource
    */

  public void propertyChange(PropertyChangeEvent eventObj)
  {
    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME,
                                         "::propertyChange(PropertyChangeEvent)");

    String workstationValue	= null;
    JssJobDefHeader object	= null;
    JssAResource rulesObject	= null;
      
    if(eventObj.getSource() == ivWorkstationEditor)
      {
	if ( ((JssJobDefHeader)ivCustomizer.bean()).getTaskType().equals("R3BATCH") )
	  {
  	    // The R3BATCH task type is assumed to mean getTask returns an R3BATCH instance; any other
  	    // task class would make this cast fail.
  	    R3BATCH task = (R3BATCH)(((JssJobDefHeader)ivCustomizer.bean()).getTask());

    	    // An empty search result leaves the stored CPU info unchanged.
    	    if (ivWorkstationEditor.getSearchResult() != null)
      	      { 
		rulesObject = (JssAResource)ivWorkstationEditor.getSearchResult();
  	        task.setCpuInfo(rulesObject.getId()); 
    	      }
          }
      }
    else if(eventObj.getSource() == ivRecoveryJobEditor)
      {
	// Clearing the recovery job (a null search result) also clears the recovery workstation, so
	// the two fields never disagree.
	if ( (object = 
	      (JssJobDefHeader)((JobDefNameEditor)ivRecoveryJobEditor).getSearchResult()) != null)
	  {
	    workstationValue = object.getWorkstation();
	    ivRecoveryWorkstationEditor.setAsText(workstationValue);
	  }
	else
	  ivRecoveryWorkstationEditor.setAsText("");
      }

    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME,
                                         "::propertyChange(PropertyChangeEvent)");
  }

  /**
    * wasModified class method is invoked any time modification are performed by the
    * TextEditors on the property that this editors manage. When the source is the
    * Login editor and its popup button does not have the focus, the initial focus
    * of the login editor is reset.
    *
    * @param	eventObj
    *		PropertyChangeEvent interface
    *
    * @see	com.syrerio.jsc.util.widgets.BaseTextPropertyEditor
    */

   public synchronized void wasModified(PropertyChangeEvent eventObj)  
   {  
     // The superclass handling runs first; the login focus reset is extra work done only for login
     // editors.
     super.wasModified(eventObj);

     if (eventObj.getSource() instanceof JobLoginEditor) 
       {
	 JobLoginEditor loginField = (JobLoginEditor) eventObj.getSource();    

	 // Login editors whose task does not support login parameters have no popup button (removed in
	 // initPropertyEditor), so they are skipped.
	 if ( ((TextPropertyPopupEditor)loginField).getPopupButton() != null )
	   {
	     // The initial focus is reset only while the popup button is not focused, so typing resets
	     // it but using the popup does not.
	     if ( ((TextPropertyPopupEditor)loginField).getPopupButton().hasFocus() == false )
	       ((AddParameterEditor)loginField).setInitFocus(-1);
	   }
       } 
   }  

   /**
    * These references are set in initPropertyEditor and stay null until the matching property is
    * initialised.
    */
   WorkstationNameEditor      ivWorkstationEditor		= null;
   TextPropertySearchEditor   ivRecoveryJobEditor		= null;
   TextPropertyEditor	      ivRecoveryWorkstationEditor	= null;


  /**
    * Reference to the jobnameField
    */
  TextPropertyEditor ivJobNameEditor	= null;

  private static final String	CLASS_NAME = "com.syrerio.jsc.tws.beans.JssJobDefHeaderHandler";  
  
}
