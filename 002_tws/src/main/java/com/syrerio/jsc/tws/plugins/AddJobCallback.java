/*
 * Handles the close of the add-job properties dialog that MaestroJobPlugIn.addJob opens for a
 * freshly instantiated job, using positional arguments holding the job, its graph node, the job
 * stream model, the dialog and the editor console. "Cancel" undoes what addJob set up by
 * unregistering the validator and rolling back the saved property and time-restriction settings.
 * On "Ok" a job instance is handed straight to the plug-in's asynchronous add. A definition is
 * pulled from the editors, committed, validated, given its merged resource and file dependencies
 * and added to the model and the graph. Any failure in that path keeps the dialog open with an
 * error message.
 */
package com.syrerio.jsc.tws.plugins;

import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.console.jc.wam.PropertiesDialog;
import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.beans.JssPropertySet;
import com.syrerio.jsc.editors.JSEditorConsole;
import com.syrerio.jsc.editors.JSJobStreamEditorModel;
import com.syrerio.jsc.editors.JSJobStreamModel;
import com.syrerio.jsc.plugins.JSDefaultJobPlugIn;
import com.syrerio.jsc.tws.extensions.JssJob;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.tws.extensions.editors.JssJobPropertiesEditor;
import com.syrerio.jsc.util.ActionCallback;
import com.syrerio.jsc.util.widgets.JSGenericTableEditor;
import com.syrerio.jsc.util.widgets.JSGraphNode;

import java.awt.event.ActionEvent;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

class  AddJobCallback  extends ActionCallback
{

    /**
     * Supplies the editors and dialog cached by MaestroJobPlugIn.createDefaultPropertyDialog, plus
     * validateData, customizeNode and superAsyncAddJob.
     */
    private final MaestroJobPlugIn	plugIn;



    /**
     * The argument order is fixed by the array built in MaestroJobPlugIn.addJob: 0 job, 1 node, 2
     * model, 3 dialog, 4 console.
     */
    AddJobCallback( MaestroJobPlugIn aPlugIn, Object[] args )
	{
	    super(args );
	    plugIn = aPlugIn;
	}

    public void actionPerformed(ActionEvent anEvt)
    {

	    JssAJob                newJob = (JssAJob)getArgument( 0 );
	    JSGraphNode            node = (JSGraphNode)getArgument( 1 );
	    JSJobStreamEditorModel jsModel = (JSJobStreamEditorModel)getArgument( 2 );
	    PropertiesDialog       dialog = (PropertiesDialog)getArgument( 3 );

		String  aCommand = anEvt.getActionCommand();

		// Reverses the registerValidator and saveSettings calls made in addJob, so the discarded
		// job leaves no validator or edited state behind.
		if ( aCommand == "Cancel") {

			( (JSEditorConsole)plugIn.ivContext ).unregisterValidator( newJob );
			((JssPropertySet)newJob).rollbackSettings();
			newJob.getTimeRestriction().rollbackSettings();

		} else if ( aCommand == "Ok" ) {

			Vector  jobFileDep = new Vector(),
					jobResDep = new Vector();

			// Resource dependencies are read only when the engine extension supports them; element
			// 0 of the editor's list is the resource vector, and a null there leaves the job's
			// dependencies untouched.
			if ( ((JssModelComp)newJob).getJSEngine().getExtension().supportsResourceDependency() ) {
				Vector   depList = ((JssJobPropertiesEditor)((JSDefaultJobPlugIn)plugIn).ivJobEditor).getResouceDependencies();

				// do not set resource dependencies if there are none
			    if ((jobResDep = (Vector)depList.elementAt(0)) != null)
					newJob.setResourceDependencies( (Vector)depList.elementAt(0) );
			}

			// Instances skip the editor, validation and dependency steps and are queued through
			// the asynchronous add, after which the dialog closes.
			if (newJob instanceof JssJobInstance) {
				// Create JssJobInstance instance
				plugIn.superAsyncAddJob(newJob, node);
				dialog.confirmClose();
			} else {

				try {
					((JSDefaultJobPlugIn)plugIn).ivJobEditor.updateBean();
					((JssPropertySet)newJob).commitSettings();

					newJob.getTimeRestriction().commitSettings();
					((JssJob)newJob).initTaskData();

                                        ((JSGenericTableEditor)plugIn.promptDependencyEditorDialog).stopEditing();
					newJob.setRuleDependencies( ((JSGenericTableEditor)plugIn.promptDependencyEditorDialog).getDependencies() );

					// validateData reports problems by setting ivIsInError; in that case the
					// dialog is flagged and stays open, and nothing is added to the model.
					plugIn.validateData( newJob, dialog );

					if(((JSDefaultJobPlugIn)plugIn).ivIsInError == true ) {
						dialog.setError( true );
						return;
					}

                                        ((JSGenericTableEditor)plugIn.fileDependencyEditor).stopEditing();

				    /*
					 * now add file dependencies (jobFileDeps) to resource dependencies (jobResDep)
					 */

				    Vector jobFileDeps = null;

					// File dependencies are appended to the editor's resource vector with no
					// duplicate check, e.g. resources [R1] and files [F1, F2] give [R1, F1, F2];
					// the file list is also stored on its own.
					jobResDep = (Vector) ((JssJobPropertiesEditor)((JSDefaultJobPlugIn)plugIn).ivJobEditor).getResouceDependencies().elementAt(0);
					if (jobResDep == null)
						jobResDep = new Vector();
					jobFileDeps = ((JSGenericTableEditor)plugIn.fileDependencyEditor).getDependencies();

				    for (int i = 0; i < jobFileDeps.size(); i++)
                        jobResDep.addElement(jobFileDeps.elementAt(i));

                    newJob.setResourceDependencies(jobResDep);
                    ((JssJob)newJob).setFileDependencies(jobFileDeps);


					if(newJob.getName().equals("")) {
						ResourceBundle BASE_RESOURCE_BUNDLE = ResourceBundle.getBundle( "com.syrerio.jsc.resources.JSBaseResources");
						((ListResourceBundle)BASE_RESOURCE_BUNDLE).getString("NoName.TITLE");
					}

					// The node gets the job as user data before customizeNode, because
					// customizeNode picks the icon and colour from that user data.
					jsModel.addJob( newJob );
					node.setUserData( newJob );
					plugIn.customizeNode( node );
					node.addToGraph();

					((JSJobStreamModel)jsModel).setwasModified(true);

	                                ((JSEditorConsole)getArgument(4)).updateCurrentView();

					// Reached only when every step above has succeeded.
					dialog.confirmClose();


                } catch ( Exception e ) {

                    // leave the dialog visible
                    dialog.setError( true );

                    // display the error
                    JcMessageService  msgServObj = new  JcMessageService();
                    // The exception message is used as the message id in JSBaseMessages, with the
                    // error bundle's GJS3039E text as the insert; a RuntimeException rethrown by
                    // validateData arrives here with its fixed text.
                    String msgID = e.getMessage();
                    msgServObj.showMessage( msgID,
                        "com.syrerio.jsc.resources.JSBaseMessages",
                        plugIn.jsPropertyDialog,
                        true, new String[] {MaestroJobPlugIn.errorBundle().getString("GJS3039E")} );
                }
			}

		}

    }



}
