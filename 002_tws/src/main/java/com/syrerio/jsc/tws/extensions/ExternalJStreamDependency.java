package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;
import com.syrerio.Maestro.JobDependencyExt;
import com.syrerio.Maestro.JobDependencyExtHelper;
import com.syrerio.framework.TMF_JSS.JobDependency;
import com.syrerio.framework.TMF_JSS.Property;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JSEngine;

import java.beans.PropertyVetoException;

/**
 * The class <code>ExternalJStreamDependency</code> represents a dependency to an 
 * external job stream.
*/ 
public class ExternalJStreamDependency extends com.syrerio.jsc.beans.JssExtJob {
    /**
     * Links the dependency to its engine.
     */
    public ExternalJStreamDependency(JSEngine jsengine) {
           
        this.setJSEngine(jsengine);        
    }
    
    /**
     * Builds the transfer form: the condition is empty, the job name is blank, and the workstation
     * goes into one "TWS" property.
     */
    public void toData(JobDependency job) {

        job.condition = new AnyImpl();
        
        try {
            // A null ivJobStreamId throws here and becomes an empty id instead of stopping the
            // conversion.
            job.jobStreamId = new String(ivJobStreamId);  
        }
        catch (Exception ex) {
            if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
                JSCTwsExtensionsLogger.TraceLog.logp(Level.ERROR,
                                                  getClass().getName(),
                                                  "::toData(JobDependency)",
                                                   ex.toString());
                JSCTwsExtensionsLogger.TraceLog.throwing(getClass().getName(),
                                                      "::toData(JobDependency)",
                                                      ex);                                       
            }
            
            job.jobStreamId = new String("");             
        }
        
        job.jobName = new String("");  
        // There is no such guard for the name, so a null ivJobStreamName throws out of this
        // method.
        job.jobStreamName = new String(ivJobStreamName);     
        
        JobDependencyExt jde = new JobDependencyExt();
        jde.cpuName = ivWorkstationName;        
            
        Property p = new Property();
        p.name = "TWS";
        p.data = new AnyImpl();
        JobDependencyExtHelper.insert(p.data, jde);
        
        // insert TWS specific data in the properties of job
        job.properties = new Property[1];
        job.properties[0] = p;
    }
    
    public void init(JobDependency job) {
        super.init(job);
               
        // Only the first property is read, and it is taken to hold a JobDependencyExt.
        if (job.properties != null) {
            JobDependencyExt jde = 
                JobDependencyExtHelper.extract(job.properties[0].data);

            // A null cpuName throws here.
            ivWorkstationName = new String(jde.cpuName);
        }      
    }      
    
    /**
     * Returns the name of the external dependency in
     * the format: 
     * cpu#JobStreamName
     * 
     * @return The name of the external dependency.
     */   
    public String getName() {
        // The parent's result is not used; the name is always built as workstation#jobstream, for
        // example "CPU1#STREAM1".
        super.getName();   
        
        return new StringBuffer()
            .append(ivWorkstationName)
            .append("#")
            .append(ivJobStreamName)
            .toString();
    }
    
    /**
     * Returns the name of the external dependency in
     * the same format as getName().
     * 
     * @return The name of the external dependency.
     */
    public String getFullName() {
        super.getName();   
        
        return new StringBuffer()
            .append(ivWorkstationName)
            .append("#")
            .append(ivJobStreamName)
            .toString();
    }  
    
    /**
     *  Create and return a copy of this object.
     * 
     * @return A copy of this object.
     */
    public Object clone() {
        
        // create copy of job
        return super.clone();
    }  
    
    /**
     * This object represents an external dependency. This method allows
     * to distinguish between internal and external dependencies.
     * 
     * @return boolean value
     */  
    public boolean isExternal(){
        // Always true for this class.
        return true;
    }
    
    /**
     * Sets new settings enabling rollback operation.
     */
    public void saveSettings() {
        super.saveSettings();
        
        // Only the workstation is saved here; the parent's saveSettings() covers its own fields.
        ivSaveWorkstationName = ivWorkstationName;
    }
    
    /**
     * Restore previous settings.
     */
    public void rollbackSettings() {
        super.rollbackSettings();
        
        ivWorkstationName = ivSaveWorkstationName;
    }
    
    /**
     * Apply changed settings.
     */
    public void commitSettings() {
        super.commitSettings();
        
        // After a commit, a later rollback without a new save sets the workstation to an empty
        // string.
        ivSaveWorkstationName = "";
    } 
    
    public void setJobStreamName(final String pv_JStreamName) {
        ivJobStreamName = pv_JStreamName;
    }
    
    public String getJobStreamName() {
        return ivJobStreamName;
    }   
    
    public String getJobStreamId() {
        return ivJobStreamId;
    }      
    
    public void setJobStreamId(final String pv_JStreamid) {
        ivJobStreamId = pv_JStreamid;
    }     
    
    /**
     * Gets the workstation name.
     * 
     * @return The workstation name.
     */
    public String getWorkstationName() {
        return ivWorkstationName;
    }
    
    /**
     * Sets the workstation name. 
     * 
     * @param pv_WS_name     The new workstation name.
     */
    public void setWorkstationName(final String pv_WS_name)
            throws PropertyVetoException {

        // Any veto listener can stop the change by throwing PropertyVetoException, which leaves
        // the old value in place.
        String oldWSname = ivWorkstationName;
        vetoListeners.fireVetoableChange("WorkstationName", oldWSname, 
                pv_WS_name); 
        
        // set new parameter...
        ivWorkstationName = pv_WS_name;        
        
        // notify about changed
        changeListeners.firePropertyChange("WorkstationName", oldWSname, 
                ivWorkstationName);
    }
    
    protected String ivWorkstationName = "";
    protected String ivSaveWorkstationName = "";
}
