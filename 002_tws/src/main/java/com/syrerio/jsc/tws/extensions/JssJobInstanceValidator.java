/*
 * Vetoes changes to a job instance's dependencies when a dependency points back at the job itself,
 * ignores target changes, and hands every other property to the base validator. Veto messages come
 * from the message bundle loaded by the constructor.
 */
package com.syrerio.jsc.tws.extensions;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

public class JssJobInstanceValidator
 extends com.syrerio.jsc.beans.JssJobInstanceValidator
{


  protected ListResourceBundle nlsMessages;

  public JssJobInstanceValidator(){
      nlsMessages = (ListResourceBundle)ResourceBundle.
            getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");
  }
  
  // --------------------------------------------------	
  // Veto Listener interface implementation
  // --------------------------------------------------	
  public void vetoableChange(PropertyChangeEvent event)
          throws PropertyVetoException
   {
	   // For this property the event's new value is the whole updated job, not the dependency
	   // list; a null value passes without any check.
	   if (event.getPropertyName().equals("dependencies"))
       {
           JssJobInstance updatedJob = (JssJobInstance)event.getNewValue();

           if (updatedJob == null)
               return;

           Vector jobDeps = updatedJob.getJobDependencies();
           String jobId = updatedJob.getId();

           if (jobDeps != null)
           {
               for (int i=0; i < jobDeps.size(); i++)
               {
            	   JssJobDependencyInstance currentDependency = (JssJobDependencyInstance)jobDeps.elementAt(i);

            	   String jobDependencyId = currentDependency.getJobInstanceId();

                  // First case: the dependency names this same job instance by id.
                  if (jobDependencyId.equals(jobId))
                  {
                      throw new PropertyVetoException(nlsMessages.getString("GJS5006E"), event);
                  }
                  else if (currentDependency.getJobStreamName().equals(updatedJob.getJobStreamName()) &&
                          currentDependency.getWorkstation().equals(updatedJob.getJobStreamCpu()) &&
                          (currentDependency.getJobName() == null || currentDependency.getJobName().length() == 0))
                  {
                      // Reached when the dependency has the job's own stream name and stream
                      // workstation and a null or empty job name; it raises the same message as
                      // the first case.
                      throw new PropertyVetoException(nlsMessages.getString("GJS5006E"), event);
                  }
               }
           }
		}
		else if (event.getPropertyName().equals("target"))
		{
			//  do nothing.
		}
		else
		{
			// Any property other than dependencies and target is checked by the base validator.
			super.vetoableChange(event);
		}
	}
}
