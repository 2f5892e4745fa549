/*
 * Models a dependency on a job that sits on another workstation, named by workstation, job stream
 * and job, and moves it to and from the JobDependency structure. toData lets the parent fill the
 * holder first, then packs the workstation into a JobDependencyExt stored as one property named
 * "TWS". init reads the workstation back from the first property. saveSettings, rollbackSettings
 * and commitSettings keep a snapshot of the workstation next to the parent's own snapshot, so
 * saveSettings must run before a rollback.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.JobDependencyExt;
import com.syrerio.Maestro.JobDependencyExtHelper;
import com.syrerio.framework.TMF_JSS.JobDependency;
import com.syrerio.framework.TMF_JSS.Property;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JSEngine;

import java.beans.PropertyVetoException;

public class ExternalJobDependency extends com.syrerio.jsc.beans.JssExtJob
{
    /**
     * Constructor.
     * @param jse connection
     */
    public ExternalJobDependency(JSEngine jse)
    {
        super();
        setJSEngine(jse);
    }

    public void toData(JobDependency holder)
    {
        super.toData(holder);
        holder.condition = new AnyImpl();
        
        JobDependencyExt tcExt = new  JobDependencyExt();
        tcExt.cpuName = ivWorkstationName;
        // external deps, jsc adds property for tws
        Property tp = new Property();
        tp.name = "TWS";
        tp.data = new AnyImpl();
        JobDependencyExtHelper.insert(tp.data, tcExt);
        // The holder's properties are replaced by a one-element array, so any properties that
        // super.toData set are not kept.
        holder.properties = new Property[]{tp};
    }
    
    public void init(JobDependency data)
    {
        super.init(data);
        // When the structure has no properties, the workstation keeps its current value, which is
        // "" on a new object.
        if(data.properties != null)
        {
            JobDependencyExt tcExt =  JobDependencyExtHelper.
                    extract( (data.properties[0]).data);
            ivWorkstationName = new String( tcExt.cpuName );
        }
    }    
    
    /**
     * Getter for property name.
     * @return the external dependency value
     */
    public String getName()
    {
        super.getName();
        // For example, workstation WS1, stream DAILY and job J1 give "WS1#DAILY.J1".
        return ivWorkstationName + "#" + ivJobStreamName + "." + ivJobName;
    }
    
    public String getFullName()
    {
        super.getName();
        return ivWorkstationName + "#" + ivJobStreamName + "." + ivJobName;
    }

    /**
     * clone method.
     * @return the new instance of this object
     */
    public Object clone() 
    {
        return super.clone();
    }
    
    public boolean isExternal() 
    {
        return true;
    }

    public void saveSettings()
    {
        super.saveSettings();
        ivSaveWorkstationName = ivWorkstationName;
    }
    public void rollbackSettings()
    {
        super.rollbackSettings();
        ivWorkstationName = ivSaveWorkstationName;

    }
    public void commitSettings()
    {
        super.commitSettings();
        // After a commit the snapshot is "", so a rollback without a fresh saveSettings sets the
        // workstation to "".
        ivSaveWorkstationName = "";
    }
    
    public String  getWorkstationName()    {
        return ivWorkstationName;
    }
    
    public void setWorkstationName(String wk) 
            throws PropertyVetoException
    {
        String oldWk = ivWorkstationName;
        
        // If a listener throws PropertyVetoException, the exception propagates, the field stays
        // unchanged and no change event is sent.
        vetoListeners.fireVetoableChange("WorkstationName",
                oldWk, wk);
        ivWorkstationName = wk ;
        
        changeListeners.firePropertyChange("WorkstationName",
                oldWk, ivWorkstationName);
    } 

    protected String ivWorkstationName = "";
    protected String ivSaveWorkstationName = "";

}
