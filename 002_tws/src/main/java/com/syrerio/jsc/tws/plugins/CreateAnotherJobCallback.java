/*
 * Handles the close of the dialog opened by MaestroJobPlugIn.createAnotherJob, where the job
 * argument is a clone of the selected job. Last action 5 unregisters the validator and rolls back
 * the clone's job and time-restriction settings. Last action 4 first pushes the editor values into
 * the bean, turns a property veto into a warning, a silent stay-open or a shown message,
 * validates, and then either commits the clone and queues an instance asynchronously or adds a
 * definition to the model and graph. Whenever the last action is 4, even with the dialog already
 * in error, rule dependencies and merged file dependencies are then set on the clone and the node
 * is customized. The dialog closes only when it carries no error flag.
 */
package com.syrerio.jsc.tws.plugins;

import com.ibm.log.Level;
import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.console.jc.wam.PropertiesDialog;
import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.editors.JSEditorConsole;
import com.syrerio.jsc.editors.JSJobStreamEditorModel;
import com.syrerio.jsc.editors.JSJobStreamModel;
import com.syrerio.jsc.plugins.JSDefaultJobPlugIn;
import com.syrerio.jsc.tws.extensions.JssJob;
import com.syrerio.jsc.util.ActionCallback;
import com.syrerio.jsc.util.JSAggregationModel;
import com.syrerio.jsc.util.widgets.JSGenericTableEditor;
import com.syrerio.jsc.util.widgets.JSGraphNode;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

class  CreateAnotherJobCallback  extends ActionCallback
{


    /**
     * Gives access to the cached dialog and editors, validation, node customization and the
     * asynchronous add.
     */
    private final MaestroJobPlugIn	plugIn;



    CreateAnotherJobCallback( MaestroJobPlugIn aPlugIn, Object[] args )
	{

	    super( args );
	    plugIn = aPlugIn;
	}

    public void actionPerformed(ActionEvent anEvt)
    {

	    // Argument order is fixed by createAnotherJob: 0 the cloned job, 1 the selected node, 2
	    // the model, 3 the dialog.
	    JssJob                 job = (JssJob)getArgument( 0 );

	    JSGraphNode            node = (JSGraphNode)getArgument( 1 );
	    JSJobStreamEditorModel jsModel = (JSJobStreamEditorModel)getArgument( 2 );
	    PropertiesDialog       dialog = (PropertiesDialog)getArgument( 3 );

    Vector  jobFileDep = new Vector(),
                jobResDep = new Vector();

				 // The rollback restores the snapshot that createAnotherJob saved on the clone and
				 // on its time restriction right after cloning.
				 if ( dialog.getLastAction() == 5 ) {

					     ((JSEditorConsole)plugIn.ivContext).unregisterValidator( job );

					     job.rollbackSettings();
					     ((JssAJob)job).getTimeRestriction().rollbackSettings();
				     }
				 else if (dialog.getLastAction() == 4)
				     {
					 // An already-flagged dialog skips the bean update, validation and adding, but
					 // still runs the dependency steps after this block.
					 if (dialog.isInError())
					     {
						 // do nothing
					     }
					 else {

                            try {
                                // The beans-level isInstance flag chooses between the instance
                                // editor and the job editor as the source of the update.
                                if(((com.syrerio.jsc.beans.JssJob)job).isInstance()) {
                                    ((JSDefaultJobPlugIn)plugIn).ivJobInstanceEditor.updateBean();
                                } else {
						    ((JSDefaultJobPlugIn)plugIn).ivJobEditor.updateBean();
                                }
                            }
                            catch ( PropertyVetoException  pve ) {

                                if ( JSCTwsPluginsLogger.TraceLog.isLogging() ) {
                                    JSCTwsPluginsLogger.TraceLog.logp( Level.ERROR,  "com.syrerio.jsc.tws.plugins.MaestroJobPlugIn",
                                                                  "createAnotherJob(JSEditorPlugInEvent).actionPerformed(ActionEvent)",
                                                                       pve.toString());
                                    JSCTwsPluginsLogger.TraceLog.throwing( "com.syrerio.jsc.tws.plugins.MaestroJobPlugIn",
                                                                  "createAnotherJob(JSEditorPlugInEvent).actionPerformed(ActionEvent)",
                                                                           pve);
                                }           
               		            // A veto whose event property is "warning" clears the error flag
               		            // and goes on to validation; every other veto flags the dialog,
               		            // clears its last action and returns without adding the job.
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
						// Returning here keeps the dialog open without any message.
						return;
					    }


					    if ( pve.getPropertyChangeEvent() != null &&
						 pve.getPropertyChangeEvent().getPropertyName().equals( "StartTime" ) ) {

			               	        // For "StartTime" the veto message is a key into the error
			               	        // bundle; for any other property it is shown as text.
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


                            // validateData sets ivIsInError instead of throwing on a veto, so the
                            // flag is checked right after the call.
                            plugIn.validateData( job, dialog );

                            if (((JSDefaultJobPlugIn)plugIn).ivIsInError == true) {
                                dialog.setError( true );
                                return;
                            }

                            // Instances are committed here and then queued asynchronously; the
                            // model is not changed directly.
                            if ( ((com.syrerio.jsc.beans.JssJob)job).isInstance() ) {

                                job.commitSettings();
                                job.getTimeRestriction().commitSettings();

                                plugIn.superAsyncAddJob((JssAJob)job, node);
                            } else {

                                // save the job and time restriction settings
                                try {

                                    // Settings are committed before the model is marked modified
                                    // and the job is added, so the model receives the edited
                                    // values.
                                    job.commitSettings();
                                    job.getTimeRestriction().commitSettings();
                                    ((JSJobStreamModel)jsModel).setwasModified(true);
			            plugIn.customizeNode( node );
                                    jsModel.addJob( job );
					node.setUserData( job );
					node.addToGraph();

                                } catch ( JSAggregationModel.AggregatingException e ) {
                                    JcMessageService  msgServObj = new  JcMessageService();

                                    String  msgText = e.getMessage();

                                    // A null or empty message is replaced with " unknown error "
                                    // before it fills the GJS0032E message.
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
                                                                      "createAnotherJob(JSEditorPlugInEvent).actionPerformed(ActionEvent)",
                                                                           e.toString());
                                        JSCTwsPluginsLogger.TraceLog.throwing( "com.syrerio.jsc.tws.plugins.MaestroJobPlugIn",
                                                                      "createAnotherJob(JSEditorPlugInEvent).actionPerformed(ActionEvent)",
                                                                           e );
                                    }
		                    }

                            }

                        }

			 ((JSGenericTableEditor)plugIn.promptDependencyEditorDialog).stopEditing();
			 // Runs for every last action of 4, including the error case where nothing was
			 // committed or added.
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

				 // Starts from the clone's current resource dependencies and appends only file
				 // dependencies it does not already contain, e.g. [R1, F1] plus [F1, F2] gives
				 // [R1, F1, F2].
				 jobResDep = ( ( JssAJob )job ).getResourceDependencies();
                     jobFileDeps = ((JSGenericTableEditor)plugIn.fileDependencyEditor).getDependencies();

                     for (int i = 0; i < jobFileDeps.size(); i++)
				     {
                    Object  someThing = jobFileDeps.elementAt(i);

                    if (jobResDep.contains(someThing) == false)
				jobResDep.addElement(someThing);
				     }


				 ( ( JssAJob )job).setResourceDependencies(jobResDep);
                     job.setFileDependencies(jobFileDeps);



        // The node is customized again after the dependencies change, and the dialog closes only
        // when no error is flagged; otherwise it stays open for correction.
        plugIn.customizeNode( node );
				 if (!dialog.isInError())
			 dialog.confirmClose();
	}
    }


}
