/*
 * Handles the close of the properties dialog that MaestroJobPlugIn.openJob opens for an existing
 * job definition. When jsPropertyDialog reports last action 5, the saved file dependency, job and
 * time-restriction settings are rolled back. For last action 4 on a dialog not yet in error, the
 * editor values are pushed into the bean, property vetoes are handled, resource dependencies are
 * copied and saved, and the job is validated. An instance is then handed to the asynchronous
 * settings change, while a definition is committed and its node refreshed. After that, rule
 * dependencies and merged file dependencies are set, the job is validated a second time, and the
 * dialog closes unless both the dialog and the plug-in report an error.
 */
package com.syrerio.jsc.tws.plugins;

import com.ibm.log.Level;
import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.console.jc.wam.PropertiesDialog;
import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.editors.JSJobStreamEditorModel;
import com.syrerio.jsc.editors.JSJobStreamModel;
import com.syrerio.jsc.plugins.JSDefaultJobPlugIn;
import com.syrerio.jsc.tws.extensions.JssJob;
import com.syrerio.jsc.tws.extensions.editors.JssJobPropertiesEditor;
import com.syrerio.jsc.util.ActionCallback;
import com.syrerio.jsc.util.widgets.JSGenericTableEditor;
import com.syrerio.jsc.util.widgets.JSGraphNode;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

class OpenJobCallback  extends ActionCallback
    {

         /**
          * Gives access to the cached dialog and editors, validation, node customization and the
          * asynchronous settings change.
          */
         private final MaestroJobPlugIn	plugIn;



	 OpenJobCallback( MaestroJobPlugIn aPlugIn, Object[] args )
	    {
		super( args );
		plugIn = aPlugIn;
	    }


 public void actionPerformed( ActionEvent anEvt )
     {

	 // Argument order is fixed by openJob: 0 job, 1 edited node, 2 model, 3 dialog.
	 JssJob                 job = (JssJob)getArgument( 0 );
	 JSGraphNode            node = (JSGraphNode)getArgument( 1 );
	 JSJobStreamEditorModel jsModel = (JSJobStreamEditorModel)getArgument( 2 );
	 PropertiesDialog       dialog = (PropertiesDialog)getArgument( 3 );

	 Vector  jobFileDep = new Vector(),
			 jobResDep = new Vector();

	 // The last action is read from jsPropertyDialog, which for a non-instance job is the same
	 // dialog passed as argument 3.
	 if ( plugIn.jsPropertyDialog.getLastAction() == 5 ) {
         // roll back the file dependency, job and time restriction settings
				job.rollbackFileDepSettings();
		 job.rollbackSettings();
		 ((JssAJob)job).getTimeRestriction().rollbackSettings();
	     }
	 else if ( plugIn.jsPropertyDialog.getLastAction() == 4  )
	     {
		 if ( dialog.isInError() ) {
		     // do nothing
		 }
		 // else if there is no error
		 else {

		     try {

			 if ( ((com.syrerio.jsc.beans.JssJob)job).isInstance() ) {

			     // Without an instance editor the method returns at once, skipping validation and
			     // closing.
			     if ( ((JSDefaultJobPlugIn)plugIn).ivJobInstanceEditor != null )
			       ((JSDefaultJobPlugIn)plugIn).ivJobInstanceEditor.updateBean();
			     else
			       return;
			 }
			 else {
			     ((JSDefaultJobPlugIn)plugIn).ivJobEditor.updateBean();
			 }

		     }
		     catch ( PropertyVetoException pve ) {

			 if ( JSCTwsPluginsLogger.TraceLog.isLogging() ) {
			     JSCTwsPluginsLogger.TraceLog.logp( Level.ERROR,  "com.syrerio.jsc.tws.plugins.MaestroJobPlugIn",
								   "openJob(JSEditorPlugInEvent).actionPerformed(ActionEvent)",
								   pve.toString());
			     JSCTwsPluginsLogger.TraceLog.throwing( "com.syrerio.jsc.tws.plugins.MaestroJobPlugIn" ,
								   "openJob(JSEditorPlugInEvent).actionPerformed(ActionEvent)",
								   pve);
			 }           
			 // A "warning" veto clears the error flag and continues; every other veto flags the
			 // dialog, clears its last action and returns, silently for "error" and with a message
			 // otherwise.
			 JcMessageService  msgServObj = new  JcMessageService();

			 // test for a warning
			 if ( pve.getPropertyChangeEvent() != null &&
			      pve.getPropertyChangeEvent().getPropertyName().equals( "warning" ) ) {
			     dialog.setError( false );
			 }
			 else {
			     dialog.setError( true );
			     dialog.clearLastAction();

			     // keep the dialog open without a message on an "error" event
			     if ( pve.getPropertyChangeEvent() != null &&
				  pve.getPropertyChangeEvent().getPropertyName().equals( "error" ) ) {
				 return;
			     }


			     if ( pve.getPropertyChangeEvent() != null &&
				  pve.getPropertyChangeEvent().getPropertyName().equals( "StartTime" ) ) {

				 // For "StartTime" the veto message is a key into the error bundle; for any other
				 // property it is shown as text.
				 msgServObj.showPreFormattedMessage( MaestroJobPlugIn.errorBundle().getString( pve.getMessage() ),
								     plugIn.jsPropertyDialog,
								     true);
			     }
			     else {
				 msgServObj.showPreFormattedMessage( pve.getMessage(),
								     plugIn.jsPropertyDialog,
								     true);
			     }
			     return;
			 }
		     }


		     // Dependencies are copied from resourceDependencyEditor only when the engine supports
		     // them and that editor exists.
		     if (((JssModelComp)job).getJSEngine().getExtension().supportsResourceDependency()) {
			 if (((JSDefaultJobPlugIn)plugIn).resourceDependencyEditor != null)
			     {
				 ( ( JssAJob )job ).setResourceDependencies(((JSGenericTableEditor)((JSDefaultJobPlugIn)plugIn).resourceDependencyEditor).getDependencies());
			     }
		     }
		     ((JSDefaultJobPlugIn)plugIn).saveResources( job );
		     // First validation pass; ivIsInError set by validateData keeps the dialog open before
		     // anything is committed.
		     plugIn.validateData( job, dialog );

		     if (((JSDefaultJobPlugIn)plugIn).ivIsInError == true) {
			 dialog.setError( true );
			 return;
		     }

		     if ( ( ( com.syrerio.jsc.beans.JssJob )job).isInstance() ) {
			 // Instances are changed through the asynchronous path without a local commit.
			 plugIn.superAsyncChangeJobSettings( job, node );
		     }
		     else {
			 // For a definition, the settings and time restriction are committed, the model is
			 // marked modified, and the node gets the job back and is customized.
			 try {
			     job.commitSettings();

			     ((JssAJob)job).getTimeRestriction().commitSettings();

			     ((JSJobStreamModel)jsModel).setwasModified(true);

							node.setUserData( job );
			 plugIn.customizeNode( node );
			 } catch ( Exception e ) {

			     JcMessageService  msgServObj = new  JcMessageService();

			     // Any failure is shown through GJS0032E, with a null or empty message replaced by
			     // " unknown error ", and the dialog stays open.
			     String  msgText = e.getMessage();

			     if ( msgText == null || msgText.equals( "" ) )
				 msgText = " unknown error ";

			     msgServObj.showMessage( "GJS0032E",
						     "com.syrerio.jsc.resources.JSBaseMessages",
						     plugIn.jsPropertyDialog,
						     true,
						     msgText
						     );
			     if ( JSCTwsPluginsLogger.TraceLog.isLogging() ) {
				 JSCTwsPluginsLogger.TraceLog.logp( Level.ERROR, "com.syrerio.jsc.tws.plugins.MaestroJobPlugIn",
								       "openJob(JSEditorPlugInEvent).actionPerformed(ActionEvent)",
								       e.toString());
				 JSCTwsPluginsLogger.TraceLog.throwing( "com.syrerio.jsc.tws.plugins.MaestroJobPlugIn",
								       "openJob(JSEditorPlugInEvent).actionPerformed(ActionEvent)",
								       e );
			     }
			     dialog.setError( true );
			     return;
			 }
		     }
		 }

		 ((JSGenericTableEditor)plugIn.promptDependencyEditorDialog).stopEditing();
		 // Runs for action 4 even when the dialog is already in error.
		 job.initTaskData();
		 ( ( JssAJob )job).setRuleDependencies(((JSGenericTableEditor)plugIn.promptDependencyEditorDialog).getDependencies() );

                     /*
			* Have to take care of the file dependencies
			* and add them to resource dependencies.
			*/
                 ((JSGenericTableEditor)plugIn.fileDependencyEditor).stopEditing();

			     /*
			      * now add file dependencies (jobFileDeps) to resource dependencies (jobResDep)
			      */

			     Vector jobFileDeps = null;

				     // Resource dependencies start from element 0 of the job editor's list, or an
				     // empty vector when that is null; file dependencies are appended only if not
				     // already present, e.g. [R1] plus [F1, F1] gives [R1, F1].
				     Vector depList = ((JssJobPropertiesEditor)((JSDefaultJobPlugIn)plugIn).ivJobEditor).getResouceDependencies();
				     jobResDep = (Vector) depList.elementAt(0);
				     if (jobResDep == null)
					 jobResDep = new Vector();
					 jobFileDeps = ((JSGenericTableEditor)plugIn.fileDependencyEditor).getDependencies();

					 for (int i = 0; i < jobFileDeps.size(); i++)
					     {
						 Object  someThing = jobFileDeps.elementAt(i);

				     if (jobResDep.contains(someThing) == false)
					 jobResDep.addElement(someThing);
					     }


			     ( ( JssAJob )job).setResourceDependencies(jobResDep);
			     job.setFileDependencies(jobFileDeps);

			     // Second validation, covering the merged dependencies; a failure flags the
			     // dialog.
			     plugIn.validateData( job, plugIn.jsPropertyDialog );

			     if (((JSDefaultJobPlugIn)plugIn).ivIsInError == true)
				     {
					 dialog.setError( true );
				     }

			     // If there is an error then stay open, also set error flag in dialog
			     if (dialog.isInError() && ((JSDefaultJobPlugIn)plugIn).ivIsInError == true )
				 return;

		 // Reached when the dialog or the plug-in does not report an error, so a dialog that was
		 // in error on entry closes if this second validation passes.
		 dialog.confirmClose();
	     }
     }

    }
