/*
 * Builds a job run details dialog that holds one General tab. Each constructor keeps the view so
 * that init can find its top-level frame and show a wait cursor there while the tab is built.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.JobRunDetails;
import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.jsc.tws.beans.JobDetails;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.core.UFView;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.Cursor;
import java.util.ListResourceBundle;

import javax.swing.JFrame;

public class JobRunDetailsEditor extends JSPropDialog {

    private UFView ivView = null;
    private String ivName = "JobRunDetailsEditor";
    
    /* RB content */
    private static ListResourceBundle nlsMaestro = UFResourceLoader
            .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

    /**
     * public constructor
     */
    public JobRunDetailsEditor(JFrame parent, UFView view) {

        super(parent, false, "JobRunDetails");
        ivView = view;

    } // end JobRunDetailsEditor()

    /**
     * public constructor
     */
    public JobRunDetailsEditor(JFrame parent, UFView view, Object object) {

        super(parent, false, "JobRunDetails", object);
        ivView = view;

    } // end JobRunDetailsEditor()

    /* (non-Javadoc)
     * Init panels
     */
    public void init(JobRunDetails jobRunDetails, JssJobDefHeader jobDefHeader) {

        // The view's top-level parent must be a UFFrame, or this cast throws ClassCastException.
        UFFrame topFrame = (UFFrame) UFFrame.getTopLevelParent(ivView);

        JFrame frame = topFrame;
        frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        JSGenericCustomizer generalCustomizer = null;
        JobDetails jobDetails = null;

        // create the General tab
        jobDetails = new JobDetails();
        // JobDetails is filled from the run details and the job definition header, then set on a
        // generic customizer that becomes the content of the General tab.
        jobDetails.init(jobRunDetails, jobDefHeader);
        generalCustomizer = new JSGenericCustomizer();
        generalCustomizer.setObject(jobDetails);

        String title = nlsMaestro.getString("General.TAB");
        addSingleTab(title, generalCustomizer);
        frame.setCursor(Cursor.getDefaultCursor());
        // The dialog is packed after the tab is added, so its size fits that tab; the help button
        // gets the id "JobRunDetailsEditorGeneral", made from ivName plus the tab suffix.
        pack();
        setSimulatedModality();

        addHelpButton(ivName + "General");

    } // end init()

} // end JobRunDetailsEditor
