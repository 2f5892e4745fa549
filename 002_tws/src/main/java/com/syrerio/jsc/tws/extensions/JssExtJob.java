/*
 * Job dependency bean for external jobs that can also carry an internet dependency string.
 * init(JobDependency) marks the dependency as internet type when its stream id, stream name and
 * job name are all empty, and reads the string from the first property. toData writes the string
 * back as a single property, and getName returns it in place of the job name. saveSettings,
 * rollbackSettings and commitSettings snapshot, restore and clear the string together with the
 * superclass settings.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.InetJobDependencyExt;
import com.syrerio.Maestro.InetJobDependencyExtHelper;
import com.syrerio.Maestro.JobDependencyExt;
import com.syrerio.Maestro.JobDependencyExtHelper;
import com.syrerio.framework.TMF_JSS.JobDependency;
import com.syrerio.framework.TMF_JSS.Property;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JssModelComp;

import java.beans.PropertyVetoException;

public class JssExtJob extends com.syrerio.jsc.beans.JssExtJob {
  
  boolean isINetDep = false;
  String ivINetDepValue = "";
  /**
   * Snapshot taken by saveSettings and restored by rollbackSettings.
   */
  String save_INetDep = "";
  
  public JssExtJob() {
  }
  
  public void init(boolean isINetDep) {
    this.isINetDep = isINetDep;
  }
  public void init(JobDependency jobDependency) {
    super.init(jobDependency);
    // Example: a dependency whose three fields all have length 0 becomes an internet dependency.
    // If any one of them has characters, the flag keeps its earlier value, because this branch
    // never sets it to false.
    if(jobDependency.jobStreamId.length()==0 && 
       jobDependency.jobStreamName.length()==0 &&
       jobDependency.jobName.length()==0 )
    {
      isINetDep = true;
      InetJobDependencyExt inetDepExt=null;
      // With no properties, a newly constructed extension supplies the value instead.
      if(jobDependency.properties.length>0)
      {
        //We support only one type of property, so we know which type is this in [0]
        inetDepExt = InetJobDependencyExtHelper.extract(jobDependency.properties[0].data);
      }
      else
      {
        inetDepExt = new InetJobDependencyExt();
      }
      ivINetDepValue = inetDepExt.inetDep;
    }
  }
  
  public void toData(JobDependency jobDependency) {
    super.toData(jobDependency);
    if(isINetDep)
    {
      //Save this value in a property
      Property property = new Property();
      property.name = "TWS";
      property.data = new AnyImpl();
      InetJobDependencyExt inetJobDepExt = new InetJobDependencyExt();
      inetJobDepExt.inetDep = ivINetDepValue;
      InetJobDependencyExtHelper.insert(property.data,inetJobDepExt);
      // Replaces the whole properties array with one that holds only this property, so any earlier
      // entries are dropped.
      jobDependency.properties = new Property[] { property };
    }
  }
  
  public String getName() {
    if(isINetDep)
    {
      return ivINetDepValue;
    }
    else
    {
      return super.getName();
    }
  }
  
  public boolean isINetDependency() {
    return isINetDep;
  }

  /**
   * Builds a new instance with the engine and the identifying strings of this one.
   */
  public Object clone() {
    JssExtJob clone = new JssExtJob();
    clone.setJSEngine( ((JssModelComp) this).getJSEngine());
    clone.ivJobId = new String( this.ivJobId);
    clone.ivJobName = new String( this.ivJobName);
    clone.ivEngineName = new String( this.ivEngineName);
    clone.ivJobStreamId = new String( this.ivJobStreamId);
    clone.ivJobStreamName = new String( this.ivJobStreamName);
    clone.ivINetDepValue = this.ivINetDepValue;
    
    return clone;
  }
  
  public boolean isExternal() {
    return true;
  }
  
  public void saveSettings() {
    super.saveSettings();
    save_INetDep = ivINetDepValue;
  }
  
  public void rollbackSettings() {
    super.rollbackSettings();
    ivINetDepValue = save_INetDep;
  }
  
  public void commitSettings() {
    super.commitSettings();
    save_INetDep = "";
  }
  
  public String getINetDependencyString()
  {
    return ivINetDepValue;
  }
  
  public void setINetDependencyString(String in) throws PropertyVetoException {
    String oVal = ivINetDepValue;
    // A veto throws PropertyVetoException here, before the field changes, so the old value stays
    // and no change event fires.
    vetoListeners.fireVetoableChange("INetDepString",oVal,in);
    ivINetDepValue = in;
    changeListeners.firePropertyChange("INetDepString",oVal,ivINetDepValue);
  }
  
}
