package com.syrerio.jsc.tws.editors;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.beans.RerunJob;
import com.syrerio.jsc.tws.constraints.JobNameTextConstraints;
import com.syrerio.jsc.tws.constraints.R3StepTextConstraints;
import com.syrerio.jsc.tws.constraints.StepTextConstraints;
import com.syrerio.jsc.tws.constraints.WorkstationNameTextConstraints;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;
import com.syrerio.jsc.tws.extensions.EngineInfo;
import com.syrerio.jsc.tws.extensions.JobPriorityPropertyEditor;
import com.syrerio.jsc.tws.extensions.OptionalTimeZonePropertyEditor;

import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel for editing the rerun options of a job instance.
 * 
 */
public class RerunJobLayout extends JPanel implements PropertyChangeListener
{

    public static final String COPYRIGHT = "\nLicensed Materials - Property of IBM\n\n" +
    "5698-TKS\n\n" +
    "Copyright IBM Corp. 1999, 2001 All Rights Reserved\n\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n";

    private final static String CLASS_NAME = "RerunJobLayout";

    private static final ResourceBundle NLS_MAESTRO_RESOURCES = ResourceBundle
            .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

    private static final ResourceBundle NLS_BASE_RESOURCES = ResourceBundle
            .getBundle("com.syrerio.jsc.resources.JSBaseResources");

    //the bean that is edited by the layout.
    private RerunJob ivRerunJob = null;

    //define the editors the dialog has
    private com.syrerio.jsc.util.widgets.TextPropertyEditor ivStepName = null;

    private com.syrerio.jsc.util.widgets.TextPropertyEditor ivCpuName = null;

    private JobDefNameEditor ivJobDefName = null;

    private JSAbsStartTimeEditor ivAbsStartTime = null;

    private JobPriorityPropertyEditor ivJobPriority = null;

    private OptionalTimeZonePropertyEditor ivTimeZoneEditor = null;

    private boolean ivIsExpandedMode = true;

    private static final String EMPTY_STRING = "";

    private static final String BLANK_STRING = " ";

    /**
     * Constructor. The widgets are created when the bean is set through
     * setObject.
     */
    public RerunJobLayout()
    {

        final String METHOD_NAME = "RerunJobLayout";

        if (JSCTwsEditorsLogger.TraceLog.isLogging())
        {

            JSCTwsEditorsLogger.TraceLog.entering(CLASS_NAME, METHOD_NAME);
        }

        if (JSCTwsEditorsLogger.TraceLog.isLogging())
        {
            JSCTwsEditorsLogger.TraceLog.exiting(CLASS_NAME, METHOD_NAME);
        }

    }

    /**
     * Validates the data in the fields.
     * 
     * @return String <p>
     *         Null if all the fields are valid.<br>
     *         Otherwise the error message of the first field in error.
     */
    public String validateFields()
    {
        // Null means every shown field passed; only the first error found is returned, in the
        // order Step, From job, At, Priority.
        String result = null;
        // Checks if Step is in error
        if (ivStepName.isInError())
        {
            return ivStepName.getErrorMessage();
        }
        // Checks if fromJob is in error
        if (ivJobDefName.isInError())
        {
            return ivJobDefName.getErrorMessage();
        }
        // Checks if "At" is in error
        if (ivAbsStartTime.isEnabled())
            {
            if (ivAbsStartTime.isInError())
                {
                return ivAbsStartTime.getErrorMessage();
                }
            }
        // Checks if priority is in error
        String error = ivJobPriority.priorityGetErrorMessage();
        if (error != null)
        {
            return error;
        }
        return result;
    }

    /**
     * method that pass in the Rerun Job bean. It sets the bean and lays out the
     * widgets.
     * 
     * @param j com.syrerio.jsc.tws.beans.RerunJob
     */
    public void setObject(RerunJob j)
    {

        final String METHOD_NAME = "setObject( RerunJob )";

        if (JSCTwsEditorsLogger.TraceLog.isLogging())
        {
            JSCTwsEditorsLogger.TraceLog.entering(CLASS_NAME, METHOD_NAME);
        }

        //init  bean into the layout convenient field
        ivRerunJob = j;

        // Find out the mode we are in
        ivIsExpandedMode = ((EngineExtendedInfo) ((JssModelComp) ivRerunJob)
                .getJSEngine().getExtension()).isDatabaseExpanded();

        //set the layout according to the new Rerun Job
        setLayout(new GridBagLayout());

        // Fields are added row by row in this order; time zone and priority share one row because
        // there is no nextRow between them.
        UilGridBagHelper gridBagHelper = new UilGridBagHelper(this);

        UilLabelledComponentBean bean;

        // Step field
        ivStepName = new com.syrerio.jsc.util.widgets.TextPropertyEditor();
        // This step validator is the initial one; it is replaced once a from job is picked,
        // depending on whether that job is R3BATCH.
        ivStepName.setConstraints(new StepTextConstraints(ivIsExpandedMode,
                false));
        ivStepName.setColumns(16);
        ivStepName.addPropertyChangeListener(this);
        ivStepName.setValue(ivRerunJob.getStepName());

        bean = new UilLabelledComponentBean(NLS_MAESTRO_RESOURCES
                .getString("Step.LABEL"), ivStepName);
        gridBagHelper.addItem(bean, IUilConstants.LEFT_ITEM_BORDER);
        gridBagHelper.nextRow();

        // From job field
        ivJobDefName = new JobDefNameEditor();
        JobNameTextConstraints jobNameConst = new JobNameTextConstraints(false,
                false);
        ivJobDefName.setConstraints(jobNameConst);
        // The from-job editor needs the engine before it can search for job definitions.
        ivJobDefName.setJobSchedulingEngine(((JssModelComp) ivRerunJob)
                .getJSEngine());
        ivJobDefName.setExpandedMode(ivIsExpandedMode);
        ivJobDefName.setShowClasses(false);
        ivJobDefName.setValue(ivRerunJob.getFromJobName());
        ivJobDefName.addPropertyChangeListener(this);

        bean = new UilLabelledComponentBean(NLS_MAESTRO_RESOURCES
                .getString("From.LABEL"), ivJobDefName);
        gridBagHelper.addItem(bean, IUilConstants.LEFT_ITEM_BORDER);
        gridBagHelper.nextRow();

        // CPU field
        ivCpuName = new com.syrerio.jsc.util.widgets.TextPropertyEditor();
        ivCpuName.setConstraints(new WorkstationNameTextConstraints(
                ivIsExpandedMode, false));
        ivCpuName.setColumns(16);
        // The workstation is read-only because it always follows the workstation of the chosen
        // from job.
        ivCpuName.setEditable(false);
        ivCpuName.addPropertyChangeListener(this);
        ivCpuName.setValue(ivRerunJob.getCpuName());

        bean = new UilLabelledComponentBean(NLS_MAESTRO_RESOURCES
                .getString("JobInstanceEditorWSName.Label"), ivCpuName);
        gridBagHelper.addItem(bean, IUilConstants.LEFT_ITEM_BORDER);
        gridBagHelper.nextRow();

        //At field
        ivAbsStartTime = new JSAbsStartTimeEditor();
        // The listener is added before setValue, but propertyChange ignores the events fired
        // while the editors are still being created; the time zone editor state is set below.
        ivAbsStartTime.addPropertyChangeListener(this);
        // set the At time
        ivAbsStartTime.setValue(new Long(ivRerunJob.getAtTime()));
        ivAbsStartTime.setEngine(((JssModelComp) ivRerunJob).getJSEngine());
        gridBagHelper.addItem(ivAbsStartTime, IUilConstants.LEFT_ITEM_BORDER);
        gridBagHelper.nextRow();

        // Time Zone
        ivTimeZoneEditor = new OptionalTimeZonePropertyEditor();
        ivTimeZoneEditor.addPropertyChangeListener(this);
        ivTimeZoneEditor.setValue(ivRerunJob.getDisplayTimeZone());
        bean = new UilLabelledComponentBean(NLS_MAESTRO_RESOURCES
                .getString("TimeZoneName"), (JComponent) ivTimeZoneEditor
                .getCustomEditor());
        // The time zone starts disabled; only a change to the At editor can enable it.
        ivTimeZoneEditor.getCustomEditor().setEnabled(false);
        gridBagHelper.addItem(bean, IUilConstants.LEFT_ITEM_BORDER);

        // Priority Field
        ivJobPriority = new JobPriorityPropertyEditor(((JssModelComp) ivRerunJob)
                .getJSEngine());
        ivJobPriority.addPropertyChangeListener(this);
        // The priority is stored as a short and boxed the same way.
        ivJobPriority.setValue(new Short(ivRerunJob.getPriority()));
        bean = new UilLabelledComponentBean(NLS_BASE_RESOURCES
                .getString("PriorityText"), (JComponent) ivJobPriority
                .getCustomEditor());
        gridBagHelper.addItem(bean, IUilConstants.LEFT_ITEM_BORDER);
        gridBagHelper.nextRow();

        // Disable At and Priority until a from job is chosen
        handleView(false);

        if (JSCTwsEditorsLogger.TraceLog.isLogging())
        {
            JSCTwsEditorsLogger.TraceLog.exiting(CLASS_NAME, METHOD_NAME);
        }

    }

    /**
     * This method is invoke as a result of changes in the widgets on the
     * panel.
     * 
     * @param evt java.beans.PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent evt)
    {

        final String METHOD_NAME = "propertyChange( PropertyChangeEvent )";

        // Events fired by setObject before its last editor (priority) exists are ignored: each
        // editor is loaded from the bean, and the branches below use editors not yet created.
        if (ivJobPriority == null)
        {
            return;
        }

        if (JSCTwsEditorsLogger.TraceLog.isLogging())
        {
            JSCTwsEditorsLogger.TraceLog.entering(CLASS_NAME, METHOD_NAME);
        }

        //we just need to set the new values into the corresponding properties

        // Step field
        if (evt.getSource().equals(ivStepName))
        {
            // Every edit is written straight back to the RerunJob; there is no separate apply
            // step.
            ivRerunJob.setStepName(ivStepName.getAsText());
        }

        else if (evt.getSource().equals(ivAbsStartTime))
        {
            //If there is a time zone in engine and the GUI, then the TZ editor
            // must be enabled.
            JSEngine engine = ((JssModelComp) ivRerunJob).getJSEngine();
            // The time zone editor is enabled only when the At editor allows a time zone and the
            // engine supports time zones.
            final boolean tzStatus = (ivAbsStartTime.isTimeZoneEnabled() ? EngineInfo
                    .isTimeZoneEnabled(engine)
                    : false);
            if (!tzStatus)
            {
                //If editor is disabled, then Empty time zone is loaded
                ivTimeZoneEditor.setValue(new SimpleTimeZone(0, BLANK_STRING));
            }
            (ivTimeZoneEditor.getCustomEditor()).setEnabled(tzStatus);

            // The At editor value is assumed to be a Long here; a null value would throw on
            // unboxing.
            ivRerunJob.setAtTime(((Long) ivAbsStartTime.getValue())
                    .longValue());
        }

        // Cpu Name field
        else if (evt.getSource().equals(ivCpuName))
        {
            ivRerunJob.setCpuName(ivCpuName.getAsText());
        }

        // fromJobName field.
        else if (evt.getSource().equals(ivJobDefName))
        {

            // A null search result means the text was not picked from the search, so the dependent
            // fields are reset instead.
            JssJobDefHeader header = (JssJobDefHeader) ivJobDefName
                    .getSearchResult();

            if (header != null)
            {
                // Set CPU Name according to new fromJobName.
                String cpuNameResult = header.getWorkstation();

                // Setting the workstation text fires a change event back here, which also updates
                // the bean's CPU name.
                ivCpuName.setAsText(cpuNameResult);

                ivRerunJob.setFromJobId(header.getId());

                // Enable proper steps validator for this job
                // enable R3 ID and restart steps validator for R3 jobs
                if (header.getTaskType().equals("R3BATCH"))
                {
                    ivStepName.setConstraints(new R3StepTextConstraints(
                            ivIsExpandedMode, false));
                    ivStepName.setColumns(16);
                }
                else
                {
                    ivStepName.setConstraints(new StepTextConstraints(
                            ivIsExpandedMode, false));
                    ivStepName.setColumns(16);
                }

                // Enabling At and priority also clears the At time, so a newly chosen job always
                // starts with an empty At.
                handleView(true);
            }
            else
            {
                ivCpuName.setAsText(EMPTY_STRING);
                ivAbsStartTime.clear();
                //clears Time Zone editor
                ivTimeZoneEditor.setValue(new SimpleTimeZone(0, BLANK_STRING));
                ivJobPriority.setAsText(EMPTY_STRING);
                //Disables At time and priority
                handleView(false);
            }

            // The typed from-job name is stored in both branches, even when no matching header was
            // found.
            ivRerunJob.setFromJobName(ivJobDefName.getAsText());
        }

        else if (evt.getSource().equals(ivJobPriority))
        {
            ivRerunJob.setPriority(((Short) ivJobPriority.getValue())
                    .shortValue());
        }

        else if (evt.getSource().equals(ivTimeZoneEditor))
        {
            ivRerunJob.setDisplayTimeZone((TimeZone) ivTimeZoneEditor
                    .getValue());
        }

        if (JSCTwsEditorsLogger.TraceLog.isLogging())
        {
            JSCTwsEditorsLogger.TraceLog.exiting(CLASS_NAME, METHOD_NAME);
        }
    }

    /**
     * Set the enable status of At and Priority and clear the At time.
     * 
     * @param mode enable/disable for At and Priority.
     */
    private void handleView(boolean mode)
    {
        //Enables/Disables At time
        ivAbsStartTime.setEnabled(mode);
        // Every enable or disable resets the At time.
        ivAbsStartTime.clear();
        //Enables/Disables Priority.
        ivJobPriority.setEnabled(mode);
    }

}
