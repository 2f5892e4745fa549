package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.JobDependencyExt;
import com.syrerio.Maestro.JobDependencyExtHelper;
import com.syrerio.framework.TMF_JSS.JobDependency;
import com.syrerio.framework.TMF_JSS.Property;
import com.syrerio.framework.runtime.AnyImpl;

/**
 * 
 *<b>  JssJobDependency</b>
 * <p> This class encapsulates a job dependency in Tivoli portion OOAs</p>
 */
public class JssJobDependency extends com.syrerio.jsc.beans.JssJobDependency {
	
    /* ************************************************************************ */
    /* Public methods                                                           */
    /* ************************************************************************ */
    /**
     * Get the Tivoli JobDependency object equivalent
     * 
     * @param jobDep the Tivoli JobDependency in which the object has to be stored.
     */
    
    public void toData (JobDependency jobDep)
    {
      // The condition is always replaced with an empty Any before the origin-specific data is
      // filled in.
      jobDep.condition = new AnyImpl();
      // An external origin that matches none of the three known types leaves jobDep unchanged
      // apart from the condition.
      if (ivDependOrigin.isExternal())
      {
        // Gets info about external dependency type	
        if (ivDependOrigin instanceof InetDependency)
          ((InetDependency) ivDependOrigin).toData(jobDep);
        else if (ivDependOrigin instanceof ExternalJobDependency)
          ((ExternalJobDependency) ivDependOrigin).toData(jobDep);
        else if (ivDependOrigin instanceof ExternalJStreamDependency)
          ((ExternalJStreamDependency) ivDependOrigin).toData(jobDep);
      }
      else
      {
        // An internal origin is assumed to be a JssJob; any other type throws ClassCastException.
        jobDep.jobName			= new String(((JssJob)ivDependOrigin).getName());
        // Empty stream fields mark an internal dependency, identified by job name and workstation.
        jobDep.jobStreamId		= "";
        jobDep.jobStreamName	= "";
      
			// The workstation goes in a single property named "TWS" that wraps a JobDependencyExt;
			// this replaces any existing properties.
			JobDependencyExt jobDepExt =  new JobDependencyExt();
			jobDepExt.cpuName = ((JssJob)ivDependOrigin).getWorkstation();
			Property prop = new Property();
			prop.name = "TWS";
			prop.data = new AnyImpl();
			JobDependencyExtHelper.insert(prop.data, jobDepExt);
			jobDep.properties = new Property[]{prop};	
      }
    }
}
