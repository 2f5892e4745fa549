package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.tws.extensions.JssJob;

/**
 * This class contains a Job definition and the names and IDs of 
 * the Job Stream this Job comes from and of the Node where it may run.
 *
 */
public class JobInJobStream {
    
    /**
     * Every field may be null: the no-argument constructor leaves all four unset.
     */
    private JssJob      ivJob     = null;
    private String      ivJSID    = null;
    private String      ivJSName  = null;
    private String      ivCpuName = null;

    
    private static final String className = "com.syrerio.jsc.tws.beans."+
        "JobInJobStream";
    /**
     * Constructor
     */
    public JobInJobStream() {
        super();
    }

    /**
     * Constructor
     */
    public JobInJobStream(JssJob job, String jsName, String jsId, 
        String cpuName) {
        
        // Stores the four values as given, with no null checks.
        if(JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(className, "::JobInJobStream(Job, String, String, String)");
        
        // The job stream ID and name are kept apart because the search engine shows only the name
        // but also records the ID.
        ivJob = job;
        ivJSName = jsName;
        ivJSID = jsId;
        ivCpuName = cpuName;
        
        if(JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(className, "::JobInJobStream(Job, String, String, String)");

    }

    /**
     * Get the job definition
     * @return The job definition
     */
    public JssJob getJob() {
        return ivJob;
    }

    /**
     * Set the job definition
     * @param job The job definition
     */
    public void setJob(JssJob job) {
        ivJob = job;
    }

    /**
     * Get the name of the job stream where the job definition is the parent
     * @return The name of the job stream where the job definition is the parent
     */
    public String getJobStreamName() {
        return ivJSName;
    }

    /**
     * Set the name of the job stream where the job definition is the parent
     * @param name The name of the job stream where the job definition is 
     * the parent
     */
    public void setJobStreamName(String name) {
        ivJSName = name;
    }

    /**
     * Get the ID of the job stream where the job definition is the parent
     * @return The ID of the job stream where the job definition is the parent
     */
    public String getJobStreamID() {
        return ivJSID;
    }

    /**
     * Set the ID of the job stream where the job definition is the parent
     * @param name The ID of the job stream where the job definition is the 
     * parent
     */
    public void setJobStreamID(String name) {
        ivJSID = name;
    }

    /**
     * Get the name of the Node where the job definition may run
     * @return The name of the Node where the job definition may run
     */
    public String getWorkstationName() {
        return ivCpuName;
    }

    /**
     * Set the name of the Node where the job definition may run
     * @param name The name of the Node where the job definition may run
     */
    public void setWorkstationName(String name) {
        ivCpuName = name;
    }

}
