package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.JobInstanceExt;
import com.syrerio.Maestro.JobInstanceExtHelper;
import com.syrerio.framework.TMF_JSS.JobInstance;
import com.syrerio.framework.TMF_JSS.JobStatus;
import com.syrerio.jsc.tws.util.JobInternalStatusFactory;
import com.syrerio.jsc.tws.util.JobStatusFactory;

import java.util.ResourceBundle;

/**
 * Class representing a successor dependency. This entry structures the following fields:
 * - Job stream instance name
 * - Job instance name
 * - Job instance status
 *
 */
public class SuccessorJobInstanceHeader extends SuccessorInstanceHeader
{
   private static final String className = "com.syrerio.jsc.tws.beans.SuccessorJobInstanceHeader";
   /** Internal data member for the job stream name. */   
   protected String strJSName   = null;
   /** Internal data member for the job name. */   
   protected String strJobName  = null;
   /** Internal data member for the workstation name. */   
   protected String strWorkstation  = null;
   /** Internal data member for the status. */   
   protected JobStatus status  = null; 
   protected com.syrerio.Maestro.JobStatus internalStatus  = null; 
   protected String ivId       = null;
   //Default resource bundle.
   private static ResourceBundle nlsResources =
      ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");
      
   /** Constructor. */
   public SuccessorJobInstanceHeader()
   {
      if (JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.entering(className, "::SuccessorJobInstanceHeader()");
      if (JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.exiting(className, "::SuccessorJobInstanceHeader()");
   }

   /**
    * Getter method for the job stream name.
    *
    * @return The job stream name.
    */
   public String getJobStreamName()
   {
      return strJSName ;
   }


   /**
    * Getter method for the job name.
    *
    * @return The job name.
    */
   public String getJobName()
   {
      return strJobName;
   }


   /**
    * Getter method for the workstation name.
    *
    * @return The workstation name.
    */
   public String getWorkstation()
   {
      return strWorkstation;
   }


   /**
    * Getter method for the status of the associated job instance.
    *
    * @return The status of the associated job instance.
    */
   public String getStatus()
   {
     // Throws a NullPointerException if init() has not been called or the instance carried no
     // status.
     int iVal = status.value();
     return (JobStatusFactory.instance().makeIntegerToStringMap()).get(new Integer(iVal));
   }
   
   
   /**
    * Maps the scheduler's internal status code to its display string; internalStatus is set only
    * by init(), so calling this before init() throws a NullPointerException.
    */
   public String getInternalStatus(){
    return  JobInternalStatusFactory.instance().makeIntegerToStringMap().get(new Integer(internalStatus.value()));
   }


   /**
    * The input must be a JobInstance whose properties array has at least one entry holding a
    * JobInstanceExt; any other object fails with a ClassCastException.
    */
   public void init(Object inputObject)
   {
      if (JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.entering(className,"::init(Object)");
      strJSName  = ((JobInstance)inputObject).jobStreamName;
      strJobName = ((JobInstance)inputObject).jobName;
      status = ((JobInstance)inputObject).status; 
      ivId    = ((JobInstance)inputObject).id;
      // Only the first property entry is read; the workstation name and internal status come from
      // this extension, not from the JobInstance itself.
      JobInstanceExt ext = JobInstanceExtHelper.extract(((JobInstance)inputObject).properties[0].data);      
      this.internalStatus =ext.internalStatus; 
      this.strWorkstation = ext.cpuName;    
      if (JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.exiting(className,"::init(Object)");
   }

   public boolean canAddOrRemove()
   {
      return false;
   }
   
   public String getModelPresentationName()
   {
      // Builds "jobstream#job"; a field not yet set shows as "null" on its side of the separator.
      return strJSName + "#" + strJobName;
   }
   
   public String getId()
   {
	   return ivId;
   }

   public void setId(String string)
   {
	  ivId = string;
   }

}
