/*
 * Job-editing plug-in for the editor console that adds new job definitions of task type "JOBDEF",
 * opens existing jobs and job instances, and copies a selected job. Each entry point loads the
 * resource dependency type list, attaches the job stream header, registers the job as a validator
 * and builds a properties dialog through createDefaultPropertyDialog. For non-instance jobs that
 * method also caches the dialog and the editor's file and prompt panels in package fields. The
 * settings are snapshotted before the dialog opens, and AddJobCallback, OpenJobCallback or
 * CreateAnotherJobCallback is attached to commit or roll back when it closes. The callbacks call
 * back into validateData, customizeNode and the superAsync helpers. initResourceDependencyPage
 * splits a job's dependencies into logical and file parts for the editor, and the callbacks merge
 * them again on OK.
 */
package com.syrerio.jsc.tws.plugins;

import com.ibm.log.Level;
import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.console.jc.wam.PropertiesDialog;
import com.syrerio.framework.TMF_JSS.JobInstance;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.beans.JssDepSource;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.beans.JssPropertySet;
import com.syrerio.jsc.editors.JSEditorConsole;
import com.syrerio.jsc.editors.JSJobStreamEditorModel;
import com.syrerio.jsc.editors.JSJobStreamModel;
import com.syrerio.jsc.graph.GraphObject;
import com.syrerio.jsc.plugins.JSDefaultJobPlugIn;
import com.syrerio.jsc.plugins.JSEditorPlugInEvent;
import com.syrerio.jsc.plugins.JSEnginePlugInRegistry;
import com.syrerio.jsc.tws.editors.PromptDependencyEditorDialog;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;
import com.syrerio.jsc.tws.extensions.JssFileResDep;
import com.syrerio.jsc.tws.extensions.JssJob;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.tws.extensions.JssJobStreamHeader;
import com.syrerio.jsc.tws.extensions.JssLogicalResDep;
import com.syrerio.jsc.tws.extensions.JSResourceDependencyEditor;
import com.syrerio.jsc.tws.extensions.editors.JssJobInstancePropertiesEditor;
import com.syrerio.jsc.tws.extensions.editors.JssJobPropertiesEditor;
import com.syrerio.jsc.util.GraphicService;
import com.syrerio.jsc.util.widgets.JSGenericTableEditor;
import com.syrerio.jsc.util.widgets.JSGraphNode;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.core.UFEvent;
import com.syrerio.uif.core.beancontext.ChildStateEvent;
import com.syrerio.uif.core.beancontext.ChildVetoException;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Window;
import java.beans.BeanInfo;
import java.beans.PropertyVetoException;
import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;

/**
  This is the specific Plug Ins to add Maestro Job editing features.<p>
*/

public class MaestroJobPlugIn extends JSDefaultJobPlugIn {

	// obtain internationalized strings
	private ResourceBundle nlsResources;

	/**
	 * These three fields are set together by createDefaultPropertyDialog for non-instance objects
	 * and read by the close callbacks; they stay null until the first such dialog and then hold
	 * the most recent one.
	 */
	PromptDependencyEditorDialog	promptDependencyEditorDialog	=	null;
	JSResourceDependencyEditor        fileDependencyEditor        = null;
        PropertiesDialog          jsPropertyDialog    = null;

    /**
     *Literal used to identify the copyright.
     */
    public static final String COPYRIGHT =
    "\nLicensed Materials - Property of Example Vendor\n" +
    "\n5698-TKS\n" +
    "\nCopyright Example Vendor 1999, 2001 All Rights Reserved\n" +
    "\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Example Vendor\n";

    /**
     * Class name used in every trace call of this class.
     */
    private static final String   CLASS_NAME = "com.syrerio.jsc.tws.plugins.MaestroJobPlugIn";
        private static final String    BASE_RESOURCE_BUNDLE  = "com.syrerio.jsc.resources.JSBaseResources";
        /**
         * Bundle holding the GJS message ids shown by validateData and by the instance dialog.
         */
        private static final String    BASE_MESSAGES         = "com.syrerio.jsc.resources.JSBaseMessages";
        /**
         * Fixed message of the exception rethrown by validateData, which replaces the message of
         * the RuntimeException it caught.
         */
        private static final String    RUN_TIME_EXCEPTION    = "MaestroJobPlugIn::Throwing RunTime Exception";
    private static final String EMPTY_STRING = "";


    /**
     * Page type passed to the resource dependency editor in initResourceDependencyPage.
     */
    private static final String RESOURCES         = "Resources";
    /**
     * UNKNOWN and EMPTY_STRING are the task-type values customizeNode tests to choose a
     * placeholder icon.
     */
    private static final String UNKNOWN           = "UNKNOWN";

    private boolean	ivIsNewInstance = false;

  /**
   * The presentation names and mnemonic are read from the bundle loaded here.
   */
  public MaestroJobPlugIn() {
    super();
    nlsResources = ResourceBundle.getBundle( "com.syrerio.jsc.tws.resources.JSMaestroResources" );
  }


   public void childStateChanged( ChildStateEvent anEvt )
    throws ChildVetoException {

		// Only state changes about this plug-in itself are handled; any other type name than
		// "Added" or "Removed" is ignored.
		if ( anEvt.getSource() != this ) return;
		if ( anEvt.getTypeName().equals( "Added" ) ) {
			/*
			 *  we don't expect to be added to anything but
			 *  a JSEditorConsole.
			 */
			if ( !( anEvt.getBeanContext() instanceof JSEditorConsole ) ) {
				// Vetoing with GJS3044E refuses any context that is not a JSEditorConsole, so
				// later casts of ivContext to JSEditorConsole hold.
				throw new ChildVetoException( "GJS3044E" );
			}
			// The context is stored before the plug-in registers itself as a listener, because the
			// job handlers read ivContext.
			super.ivContext = anEvt.getBeanContext();
			( ( JSEditorConsole )super.ivContext ).addJSEditorPlugInEventListener( this );
		}
		else if ( anEvt.getTypeName().equals( "Removed" ) ) {
			( ( JSEditorConsole )super.ivContext ).removeJSEditorPlugInEventListener( this );
		}
	}

    public String getPresentationShortName() {
        return nlsResources.getString("MaestroJob");
    }

	/**
     * Return readable name of the plug in to be presented.
	 */
    public  String getPresentationName() {
		return nlsResources.getString("AddMaestroJob");
    }

    /**
      Returns the image of the plug in.
    @returns Image
    **/
    public Image getPresentationIcon() {
        // The icon comes from the extensions GraphicService, looked up with a constant of the util
        // GraphicService.
        return com.syrerio.jsc.tws.extensions.GraphicService.getImage
               (GraphicService.ICON_EXTJOB_S_P);
    }

	public String getPresentationMnemonic(){
		return nlsResources.getString("AddMaestroJobMnemonic");
	}

	/**
	 * Maps the size code to an image: 2 gives the M image, 1 the T image, and anything else, such
	 * as 0 or 3, the S image.
	 */
	public Image getPresentationIcon(int iconSize){
		if(iconSize == 2){
			return com.syrerio.jsc.tws.extensions.GraphicService.getImage(GraphicService.ICON_JOB_M_P);
		} else if(iconSize == 1) {
			return com.syrerio.jsc.tws.extensions.GraphicService.getImage(GraphicService.ICON_JOB_T_P);
		} else{
			return com.syrerio.jsc.tws.extensions.GraphicService.getImage(GraphicService.ICON_JOB_S_P);
		}
	}

/**
   Validate job data.
   @param aJob The job to be validated.
   @param displayError a reference to the Dialog.
**/

    protected  void validateData(JssAJob aJob, PropertiesDialog displayError) {

    	// Validates the job and then every JssFileResDep in the cached file dependency editor;
    	// success clears ivIsInError, which the callbacks check after each call.
    	try {
			((JssModelComp)aJob).validate();

			if (fileDependencyEditor != null) {

			    Vector  deps = ((JSGenericTableEditor)fileDependencyEditor).getDependencies();

			    for (int i = 0; i < deps.size(); i++) {

			        if( deps.elementAt(i) instanceof JssFileResDep ){
			            ((JssFileResDep)deps.elementAt(i)).validate();
			        }
			    }

			}

            super.ivIsInError = false;

	    } catch ( PropertyVetoException pve ) {
            JcMessageService  msgServObj = new  JcMessageService();

			// A non-null old value on the veto event is taken to be the offending logical resource
			// dependency, and its data fills the message pattern: {0} is the job's workstation,
			// {1} the resource name with a trailing space, {2} the resource's workstation.
			if ( pve.getPropertyChangeEvent().getOldValue() != null ) {
				String errorMsg= MessageFormat.format( pve.getMessage(),
				                                 new String[] { ((JssJob) aJob).getWorkstation(),
				                                                new StringBuffer().append(((JssLogicalResDep)pve.getPropertyChangeEvent().getOldValue()).getResource()).append(" ").toString(),
				                                                ((JssLogicalResDep)pve.getPropertyChangeEvent().getOldValue()).getWorkstation()});

                msgServObj.showMessage( "GJS0030E",
                                         BASE_MESSAGES,
                                         jsPropertyDialog,
                                         true,
                                         errorMsg);
			}
			else {
				// With no old value the veto message is shown unchanged.
				msgServObj.showPreFormattedMessage( pve.getMessage(),
                                            jsPropertyDialog,
                                            true);
			}

            // The flag, not an exception, is how a failed validation reaches the caller.
            super.ivIsInError = true;
	    }
        catch (RuntimeException re ){

            if(JSCTwsPluginsLogger.TraceLog.isLogging()) {
                JSCTwsPluginsLogger.TraceLog.logp(Level.ERROR,  CLASS_NAME,
                                               "::validateData(JssAJob,PropertiesDialog)",
                                               re.toString());
                JSCTwsPluginsLogger.TraceLog.throwing(CLASS_NAME,
                                                    "::validateData(JssAJob,PropertiesDialog)",
                                                    re);
            }

            JcMessageService  msgServObj = new  JcMessageService();

            msgServObj.showMessage("GJS0030E",
                                   BASE_MESSAGES,
                                   jsPropertyDialog,
                                   true,
                                   re.getMessage());

            // The user has already seen the message above; callers receive only the fixed
            // RUN_TIME_EXCEPTION text.
            throw new RuntimeException( RUN_TIME_EXCEPTION );
        }

    }

 /**
     This method responds to the plug in Added event.
     @param anEvt JSEditorPlugInEvent
	 **/

  protected  void  addJob( JSEditorPlugInEvent anEvt ) {

      if ( JSCTwsPluginsLogger.TraceLog.isLogging() ) {
                  JSCTwsPluginsLogger.TraceLog.entering( CLASS_NAME,
                                              "::addJob(JSEditorPlugInEvent)" );
      }

      JSJobStreamEditorModel  jsModel =
                                 ((JSEditorConsole)super.ivContext).getModel();
      // The event topic is the graph node that will show the new job; AddJobCallback adds it to
      // the graph only on OK.
      JSGraphNode   node        = (JSGraphNode)((UFEvent)anEvt).getTopic();

	 ((EngineExtendedInfo)jsModel.getJSEngine().getExtension()).setupResourceDependencyTypeList();

     try {
         // ask model to instantiate a new job
         JssAJob  newJob = jsModel.instantiateJob();
         // initJob applies the defaults and attaches a "JOBDEF" task before the header and
         // validator are set.
         initJob( newJob );
         // The header comes from the console that fired the event, not from ivContext.
         JssJobStreamHeader  header = (JssJobStreamHeader)((JSJobStreamModel)((JSEditorConsole)anEvt.getSource()).getModel()).getJobStreamHeader();

         ((JssJob)newJob).setJobStreamHeader( header );

         ((JSEditorConsole)this.ivContext).registerValidator( newJob );

         // The wait cursor is set on the top-level window while the dialog is built and reset
         // before the dialog is shown.
         Window      lOwner = UFFrame.getTopLevelParent( ((JSEditorConsole)getBeanContext()).getView() );
         lOwner.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );

		 ivIsNewInstance = true;

         // Besides building the dialog, this call refreshes jsPropertyDialog and the cached file
         // and prompt panels that AddJobCallback reads.
         PropertiesDialog dialog = createDefaultPropertyDialog( newJob );

         // Index 4, the console, is used by AddJobCallback to refresh the view; index 5, the
         // resource dependency editor, is not read by it.
         AddJobCallback   aAddJobCallback =
                          new AddJobCallback( this, new Object[] { newJob,
                                              node,
                                              jsModel,
                                              dialog,
                                              super.ivContext,
                                              resourceDependencyEditor
                                              });

         dialog.setCloseActionCallback( aAddJobCallback );

         ((JssPropertySet)newJob).saveSettings();
         // The settings snapshot is taken just before the dialog opens, so a Cancel rollback
         // returns the job to its initialized state.
         lOwner.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
         dialog.centeredOnScreen();
         dialog.setVisible(true);

     }
     catch ( Exception e ) {
         // Any exception in the setup is only written to the trace log; no message is shown to the
         // user.
         if ( JSCTwsPluginsLogger.TraceLog.isLogging() ) {
                     JSCTwsPluginsLogger.TraceLog.throwing( CLASS_NAME,
                                            "::addJob(JSEditorPlugInEvent)",
                                            e);
         }
     }

     if ( JSCTwsPluginsLogger.TraceLog.isLogging()) {
         JSCTwsPluginsLogger.TraceLog.exiting( CLASS_NAME,
                                     "::addJob(JSEditorPlugInEvent)");
     }
  }


 /**
   This method opens the properties dialog of a job.
   @param anEvt JSEditorPlugInEvent
**/
  protected  void  openJob( JSEditorPlugInEvent anEvt ) {

      if ( JSCTwsPluginsLogger.TraceLog.isLogging() ) {
          JSCTwsPluginsLogger.TraceLog.entering( CLASS_NAME, "::openJob(JSEditorPlugInEvent)");
      }

      JSGraphNode   editedNode  = (JSGraphNode)((UFEvent)anEvt).getTopic();
      JssAJob 		job         = (JssAJob)editedNode.getUserData();

      // For an instance, a fresh JobInstance is filled from the bean and the bean is
      // re-initialized from it, after which the inherited openJob handles the rest without an
      // OpenJobCallback.
      if ( job instanceof JssJobInstance ) {
          // Create a JobInstance instance
          JobInstance  reply = new JobInstance();
          ((JssJobInstance)job).toData( reply );
          ((JssJobInstance)job).init( reply );

          super.openJob( anEvt );
          return;
      }
      // From here the job is treated as a definition, so OpenJobCallback can cast it to JssJob.
      JssJob maestroJob = (JssJob)job;
      JSJobStreamEditorModel  jsModel =
                        ((JSEditorConsole)super.ivContext).getModel();

      ((EngineExtendedInfo)((JssModelComp)maestroJob	).getJSEngine().getExtension()).setupResourceDependencyTypeList();

      ((JSEditorConsole)super.ivContext).registerValidator( maestroJob );
      // The header is taken from the console that fired the event and set on the job before the
      // dialog reads it.
      JssJobStreamHeader  header = (JssJobStreamHeader)((JSJobStreamModel)((JSEditorConsole)anEvt.getSource()).getModel()).getJobStreamHeader();
      maestroJob.setJobStreamHeader( header );

      // create the job properites dialog and init with bean
      Window      lOwner = UFFrame.getTopLevelParent( ((JSEditorConsole)getBeanContext()).getView() );
      lOwner.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
      PropertiesDialog dialog = createDefaultPropertyDialog( maestroJob );
      OpenJobCallback  aOpenJobCallback =
                       new OpenJobCallback( this, new Object[] { maestroJob,
                                            editedNode,
                                            jsModel,
                                            dialog
                                            });
      // OpenJobCallback gets only four arguments: job, node, model and dialog.
      dialog.setCloseActionCallback( aOpenJobCallback );
      // The snapshot taken here is what OpenJobCallback restores when the last action is 5.
      maestroJob.saveSettings();
      lOwner.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
      dialog.setVisible( true );

      if ( JSCTwsPluginsLogger.TraceLog.isLogging() ) {
          JSCTwsPluginsLogger.TraceLog.exiting( CLASS_NAME,
                                      "::openJob(JSEditorPlugInEvent)");
      }

   }

  protected  void  createAnotherJob( JSEditorPlugInEvent anEvt )
  {

      if ( JSCTwsPluginsLogger.TraceLog.isLogging() ) {
          JSCTwsPluginsLogger.TraceLog.entering( CLASS_NAME,
                                      "::createAnotherJob(JSEditorPlugInEvent)");
      }

      // The selected node and its job are the source of the copy; CreateAnotherJobCallback later
      // receives this same node as argument 1.
      JSGraphNode   selected     = (JSGraphNode)((UFEvent)anEvt).getTopic();
      JssJob 		job         = (JssJob)selected.getUserData();
      JSJobStreamEditorModel  jsModel =
                        ((JSEditorConsole)super.ivContext).getModel();

      ((EngineExtendedInfo)jsModel.getJSEngine().getExtension()).setupResourceDependencyTypeList();

      JssJobStreamHeader  header = (JssJobStreamHeader)((JSJobStreamModel)((JSEditorConsole)anEvt.getSource()).getModel()).getJobStreamHeader();

      // The header is set on the source job before cloning, so the clone is made from a job that
      // carries it.
      job.setJobStreamHeader( header );

      // clone the original job
      JssJob  newJob = (JssJob)job.clone();
      // save the current settings of the clone
      newJob.saveSettings();
      // Both snapshots let CreateAnotherJobCallback roll back the clone and its time restriction.
      newJob.getTimeRestriction().saveSettings();

      // create the job properites dialog and init with bean
      Window      lOwner = UFFrame.getTopLevelParent( ((JSEditorConsole)getBeanContext()).getView() );
      lOwner.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
      // The true flag is forwarded as the visible argument to the inherited dialog factory.
      PropertiesDialog dialog = createDefaultPropertyDialog( newJob, true );

      CreateAnotherJobCallback aYesNo = new CreateAnotherJobCallback( this , new Object[] { newJob, selected, jsModel, dialog });
      // The callback goes on jsPropertyDialog, which for a non-instance clone is the dialog just
      // returned, since createDefaultPropertyDialog stored it there.
      jsPropertyDialog.setCloseActionCallback( aYesNo );

      ((JSEditorConsole)ivContext).registerValidator( newJob );

      lOwner.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
      jsPropertyDialog.setVisible( true );


      if ( JSCTwsPluginsLogger.TraceLog.isLogging() ) {
          JSCTwsPluginsLogger.TraceLog.exiting( CLASS_NAME,
                                      "::createAnotherJob(JSEditorPlugInEvent)");
      }
    }

	/**
 * This method responds to an event to show an instance
 * output.
	 */
  protected void showInstanceOutput( JSEditorPlugInEvent anEvt ) {

 	 // intentionally empty

  }

	/**
 * Returns the task type handled by this plug in.
	 */

  public String getSupportedTaskType() {

      return  "JOBDEF";
 }

	/**
	 * To determine if this JSJobPlugIn can support a job.
	 * @param aSource JssDepSource, representation of a job stream
	 * @returns boolean
	 */
  protected boolean mustHandleJob( JssDepSource aSource ) {

    // External sources always give false; otherwise the result depends only on
    // getSupportedTaskType being non-null, which it is here, so every non-external source gives
    // true.
    boolean result = false;

    // return false for external jobs
    if ( aSource.isExternal()) {
      return result;
    }
    String taskType = getSupportedTaskType();
    if ( taskType != null ) {
      result = true;
    }
    return result;
  }


  /**
   * Defaults are applied first, then a task of the supported type with an empty AnyImpl payload.
   */
  protected void  initJob( JssAJob aJob ) {

      // set the job defaults
      aJob.initDefault();

      aJob.initTask(getSupportedTaskType(), new AnyImpl() );

  }

  private PropertiesDialog createDefaultPropertyDialogInstance( JssJobInstance aJob ) {


        if ( JSCTwsPluginsLogger.TraceLog.isLogging() ) {
            JSCTwsPluginsLogger.TraceLog.entering( CLASS_NAME,"::createDefaultPropertyDialogInstance(JssJobInstance)" );
        }

      // The top-level window of the console view owns both the error message and the instance
      // dialog.
      JFrame       lView = (JFrame)UFFrame.getTopLevelParent( ((JSEditorConsole)getBeanContext()).getView() );

      // Refreshes the instance bean from the engine by its id; on a JSException the GJS0051E
      // message is shown but the dialog is still built from the existing bean data.
      try {
          ((JssModelComp)aJob).getJSEngine().getServices().getJobInstance( aJob.getId(), aJob );
      }
          catch ( JSException jse ) {
              if ( JSCTwsPluginsLogger.TraceLog.isLogging() ) {

                      JSCTwsPluginsLogger.TraceLog.logp( Level.ERROR,
                                                          CLASS_NAME ,
                                                          "::createDefaultPropertyDialogInstance(JssJobInstance)",
                                                          jse.toString() );
                      JSCTwsPluginsLogger.TraceLog.throwing( CLASS_NAME,
                                              "actionPerformed( ActionEvent )",
                                              jse);
             }

             JcMessageService  msgServObj = new  JcMessageService();
             msgServObj.showMessage( "GJS0051E",
                                      BASE_MESSAGES,
                                      lView,
                                      true,
                                      new String[] { ((Throwable)jse).getMessage() }
                                    );
          }

                  JssJobInstancePropertiesEditor  jobInstanceEditor =null;

	  // The instance editor comes from the engine's editors factory, is initialized with the bean
	  // and returns a dialog owned by the console's frame.
	  jobInstanceEditor = (JssJobInstancePropertiesEditor)
			      ((JssModelComp)aJob).getJSEngine()
				  .getEditorsComponentFactory()
				  .createJobInstancePropEditor();

			((com.syrerio.jsc.editors.JssJobInstancePropertiesEditor)jobInstanceEditor).setIsLocked( isLocked );

			jobInstanceEditor.init( aJob );

			return (jobInstanceEditor.getDialog(lView ));
   }

    /**
     @param    anObj    UI Object which to display property for
    **/

    protected PropertiesDialog createDefaultPropertyDialog( Object anObj ) {

     // Equivalent to passing false as the visible flag.
     return createDefaultPropertyDialog(anObj, false);
    }

    protected PropertiesDialog createDefaultPropertyDialog( Object  anObj , boolean visible) {

        PropertiesDialog  dialog    = null;

        // Instance dialogs return early and leave jsPropertyDialog and the cached panels
        // unchanged, still pointing at the previous job dialog.
        if ( anObj instanceof JssJobInstance ) {
            dialog = createDefaultPropertyDialogInstance( (JssJobInstance)anObj );
            return dialog;
        }

			dialog = super.createDefaultPropertyDialog( anObj, visible);

			jsPropertyDialog = dialog;
			// After the inherited factory runs, ivJobEditor is cast to JssJobPropertiesEditor so
			// its file and prompt panels can be cached for the callbacks.
			JssJobPropertiesEditor  lJobEditor = ((JssJobPropertiesEditor)super.ivJobEditor);
			fileDependencyEditor = lJobEditor.getFilesPanel();
			promptDependencyEditorDialog = lJobEditor.getPromptPanel();

        return dialog;
    }


    protected  JComponent  createResourceDependencyEditor() {

		return new JSResourceDependencyEditor();
	}

    /**
       Initializes the resource dependency page of a job.
       @param aJssComp Resource Dependency Editor object
       @param aJob job for which display data
       @return JSResourceDependencyEditor
     */

    protected JComponent initResourceDependencyPage( JComponent aJssComp, JssAJob aJob )
    {

	// Splits the job's resource dependencies by type, e.g. [L1, F1, L2] gives logical [L1, L2] and
	// file [F1].
	JSResourceDependencyEditor  resDepEditor = (JSResourceDependencyEditor)aJssComp;

	Vector  allResDep = aJob.getResourceDependencies();
	Vector  logicalResDep = new Vector(),
		fileResDep = new Vector();

		// separate to the vector logicalResDep only the logical resource dependencies
	for (int i = 0; i < allResDep.size(); i++) {
		// Any entry that is not a JssLogicalResDep is placed in the file list.
		if (allResDep.elementAt(i) instanceof JssLogicalResDep ) {
			logicalResDep.addElement( allResDep.elementAt(i) );
		} else {
			fileResDep.addElement( allResDep.elementAt(i) );
		}
	}

	// reset the resource dependencies to the logical ones only
	aJob.setResourceDependencies(logicalResDep);
	// The job keeps only the logical part as resource dependencies; only a JssJob also stores the
	// file part separately, and the callbacks merge both again on OK.
	if ( aJob instanceof JssJob ) {
		((JssJob)aJob).setFileDependencies( fileResDep );
	}

 	   // Loading resource registry into the UI
	((EngineExtendedInfo)((JssModelComp)aJob).getJSEngine().getExtension()).setupResourceDependencyTypeList();
				// The editor receives only the logical dependencies and is marked as a resource
				// page through setType.
				resDepEditor.setObject( logicalResDep, ((JssModelComp)aJob).getJSEngine(), false );

				// Indicate to the page it is a resource dependency tab
				resDepEditor.setType(RESOURCES);

	return  resDepEditor;
    }

	protected void customizeNode( JSGraphNode theNode ){

		// A JssJob gets an icon chosen by task type and a blue node; any other user data is cast
		// to JssJobInstance.
		if (((GraphObject)theNode).getUserData() instanceof JssJob) {

			JssJob jssJob = (JssJob)((GraphObject)theNode).getUserData();
		    // The following lines of codes set the icon
			Image icon;

			// "UNKNOWN" and "" map to their own placeholder icons; any other task type uses the
			// 32x32 colour icon of its registered task bean info.
			if(jssJob.getJobDefTaskType().equals(UNKNOWN)){
				icon = com.syrerio.jsc.tws.extensions.GraphicService.getImage(com.syrerio.jsc.tws.extensions.GraphicService.ICON_UNKNOWN_TASK_TYPE_M_P);
			} else if(jssJob.getJobDefTaskType().equals(EMPTY_STRING)){
				icon = com.syrerio.jsc.tws.extensions.GraphicService.getImage(com.syrerio.jsc.tws.extensions.GraphicService.ICON_UNKNOWN_JOB_M_P);
		    } else icon = JSEnginePlugInRegistry.getTaskOptionsBeanInfo(jssJob.getJobDefTaskType()).getIcon(BeanInfo.ICON_COLOR_32x32);

			// When no icon is found, the default medium job icon is used.
			if (icon != null){
	                 theNode.setImage(icon);
			} else theNode.setImage(com.syrerio.jsc.tws.extensions.GraphicService.getImage(GraphicService.ICON_JOB_M_P));

			theNode.setNodeColor(Color.blue);

		} else {

			// An instance uses its task's icon, with a status overlay when one exists, and a node
			// colour taken from its status.
			JssJobInstance jssJobInstance = (JssJobInstance)((GraphObject)theNode).getUserData();

		    	// Graph needs to be updated to reflect the status of the
		    	// job instance.
			Image icon = ((JssAJob)jssJobInstance).getTask().getIcon(BeanInfo.ICON_COLOR_32x32);
			if (icon != null){
				// The status overlay is applied only when the task icon is present; otherwise the
				// default job icon is used with no overlay.
				ImageIcon stateIcon = ( ( com.syrerio.jsc.beans.JssJobInstance )jssJobInstance ).getStatusAsIcon();
				if ( stateIcon != null ) 
				     theNode.setOverlapedImage( stateIcon.getImage() );
	                     theNode.setImage(icon);
			} else theNode.setImage(com.syrerio.jsc.tws.extensions.GraphicService.getImage(GraphicService.ICON_JOB_M_P));
			theNode.setNodeColor(jssJobInstance.getStatusColor());
		}
	}

    /*
     * Give the close action callbacks access to the protected members
     * inherited from JSDefaultJobPlugIn.
     */
    void superAsyncAddJob( JssAJob aJob, JSGraphNode aNode ) {
        super.asyncAddJob( aJob, aNode );
    }

    void superAsyncChangeJobSettings( JssAJob aJob, JSGraphNode aNode ) {
        super.asyncChangeJobSettings( aJob, aNode );
    }

    /**
     * Used by the callbacks to resolve the GJS3039E text and the "StartTime" veto keys.
     */
    static ListResourceBundle errorBundle() {
        return ERROR_BUNDLE;
    }

}
