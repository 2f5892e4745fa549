package com.syrerio.jsc.tws.extensions.submit;

import com.syrerio.Maestro.RecoveryOpt;
import com.syrerio.Maestro.TaskParameter;
import com.syrerio.Maestro.TaskParameterHelper;
import com.syrerio.framework.TMF_JSS.JobInstance;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.beans.JssPropertySet;
import com.syrerio.jsc.beans.JssTimeRestriction;
import com.syrerio.jsc.tws.editors.ScheduledInstanceEditor;
import com.syrerio.jsc.tws.editors.ScheduledInstanceEditorDialog;
import com.syrerio.jsc.tws.editors.SubmitDialog;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssJobAbsTimeRestriction;
import com.syrerio.jsc.tws.extensions.JssJobInstance;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.SimpleTimeZone;

// ***************************************************************************
// Job instance submitted ad hoc.
// This class implements the interface "Submit".
// ***************************************************************************

public class SubmitAdHocJob extends JssJobInstance implements Submit
{
  // Load the appropriate resource bundles.

  private static ListResourceBundle nlsMessages =
      (ListResourceBundle) ResourceBundle
          .getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");

  private static ListResourceBundle baseMessages =
      (ListResourceBundle) ResourceBundle
          .getBundle("com.syrerio.jsc.resources.JSBaseMessages");

  // Default priority.
  private final static int DEFAULT_PRIORITY = 10; 

  public void init()
  { // creates a new JssJobAbsTimeRestriction
    // The restriction is attached before init and then linked back to this job, so both sides
    // refer to each other.
    JssJobAbsTimeRestriction  timeRestriction = new JssJobAbsTimeRestriction();
    setRestrictions(timeRestriction);

    // Actual start and duration begin at zero for a job that has not run yet.
    ivActualStartTime = new Long(0);
    ivActualDuration = new Long(0);

    ivPriority = DEFAULT_PRIORITY;
    ivOrigPriority = DEFAULT_PRIORITY;
    // Recovery defaults to STOP unless set later.
    ivRecoveryFlags = RecoveryOpt.STOP;

    timeRestriction.init();
    try
    {
      ( (JssTimeRestriction) timeRestriction).setStartTime(-1);
      ( (JssTimeRestriction) timeRestriction).setDeadlineTime(-1);
    } catch (PropertyVetoException pve)
    {
      pve.printStackTrace();
    }
    timeRestriction.setJobInstance(this);
    ( (JssTimeRestriction) timeRestriction).setTimeZone(new SimpleTimeZone(0,""));
  }

  public void setTaskType(String taskType)
  {
    String previousTaskType = ivTask.getTaskType();

    // The task is rebuilt for the new type before listeners hear of it, so they see the updated
    // task.
    initTask(taskType, null);

    changeListeners.firePropertyChange("TaskType", previousTaskType, taskType);
  }

  // Validate this JssJob.

  public void validate() throws PropertyVetoException
  {
    // The checks run in order and the first empty field throws, so only one message is shown at a
    // time.
    if ((ivJobStreamCpu == null || ivJobStreamCpu.equals("")) && !"".equals(getIntoId()))
    {
      throw new PropertyVetoException(nlsMessages
          .getString("GJS2012E"), new PropertyChangeEvent(this,
          "JobStreamCpu", ivJobStreamCpu, ivJobStreamCpu)); // The job stream CPU was not set.
    }

    if (ivJobCpuName == null || ivJobCpuName.equals(""))
    {
      throw new PropertyVetoException(nlsMessages
          .getString("GJS2013E"), new PropertyChangeEvent(this,
          "JobCpuName", ivJobCpuName, ivJobCpuName)); // JobCpuName not set.
    }
    else if (ivUserName == null || ivUserName.equals(""))
    {
      throw new PropertyVetoException(nlsMessages
          .getString("GJS2018E"), new PropertyChangeEvent(this,
          "User", ivUserName, ivUserName)); // The user name was not set.
    }
    else
    {
      TaskParameter tp = TaskParameterHelper.extract((AnyImpl) ivTask.getTaskData());

      // new String never gives null, so only the empty check can throw here.
      String taskString = new String(tp.parm);
      if (taskString == null || taskString.equals(""))
      {
        throw new PropertyVetoException(nlsMessages
            .getString("GJS2015E"), new PropertyChangeEvent(this,
            "TaskString", taskString, taskString)); // Task String: Zero
                                                    // length parm.
      }
    }
  }

  // Return an IDL JobInstance representing this JobInstance.

  public JobInstance jobDefToJobInstance()
  {
    JobInstance data = new JobInstance();

    if (getAliasJobName() != null && !getAliasJobName().equals(""))
    {
      setAlias(true);
    }
    else
    {
      setAlias(false);
    }

    // With no target job stream id, the job stream CPU takes the job's CPU; this needs getIntoId
    // to be non-null.
    if (getIntoId().equals(""))
    {
      setJobStreamCpu(getJobCpuName());
    }

    // Copy this bean's data into a JobInstance object.

    toData(data); // do the translation

    return data;
  }

  // Generate a submit properties frame for a Job.

  public void submitOK(SubmitDialog dialog)
  { // Create SubmitProperties widget with jobDef.
    dialog.createSubmitProperties();
    dialog.closeDialog();
  }

  // Submit OK button pushed in the JSCSubmitProperties widget for a job.

  public void submitPropertiesOK(ScheduledInstanceEditor widget) throws Exception
  {

    // Validate the JssAJob.
    validate(); // throws Exception

    if (getAliasJobName() != null && !getAliasJobName().equals(""))
    {
      setAlias(true);
    }
    // if aliasJobName is empty
    else
    {
      setAlias(false);
    }

    // if the job stream id is empty
    if (getIntoId().equals(""))
    { // the job stream CPU is set with the value of the job CPU name
      setJobStreamCpu(getJobCpuName());
    }

    ((EngineServices) getJSEngine().getServices()).addJobInstance(this, getIntoId());
  }

  // Submit OK button pushed in the JSCSubmitProperties widget for a job.
  // Different signature (different class)

  public void submitPropertiesOK(ScheduledInstanceEditorDialog dialog) throws Exception
  {
    // Validate this JssAJob.
    validate(); // validate() declares an exception

    if (getAliasJobName() != null && !getAliasJobName().equals(""))
    {
      setAlias(true);
    }
    // if aliasJobName is empty
    else
    {
      setAlias(false);
    }

    // if the job stream id is empty then the job stream CPU is set with the
    // value of the job CPU name
    if (getIntoId().equals(""))
    {
      setJobStreamCpu(getJobCpuName());
    }

    EngineServices es = (EngineServices) getJSEngine().getServices();

    try
    {
      es.addJobInstance(this, getIntoId());
    } catch (JSException jsex)
    {
      // The engine exception is thrown on unchanged, so the dialog gets the original error.
      throw jsex;
    }
  }

  // setRC sets the recovery code expression.

  public void setRCExpression(String param)
  {
    ivRCExpre = param;
  }

  // Nothing to load for an ad hoc job.

  public void load()
  {
    // An ad hoc job has no stored definition, so there is nothing to load.
    return;
  }
}
