/*
 * Holds a job stream instance as a successor row. init copies the name, status and id straight
 * from the JobStreamInstance and takes the internal status and workstation from the extension
 * decoded out of its first property; the getters then return these cached values, turning both
 * status codes into strings through the integer-to-string maps of the status factories.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.JobStreamInstanceExt;
import com.syrerio.Maestro.JobStreamInstanceExtHelper;
import com.syrerio.framework.TMF_JSS.JobStreamInstance;
import com.syrerio.framework.TMF_JSS.JobStreamStatus;
import com.syrerio.jsc.tws.util.JobStreamInternalStatusFactory;
import com.syrerio.jsc.tws.util.JobStreamStatusFactory;

import java.util.ResourceBundle;

public class SuccessorJSInstanceHeader extends SuccessorInstanceHeader {
    private static final String className = "com.syrerio.jsc.tws.beans.SuccessorJSInstanceHeader";
    protected String strJSName = null;
    protected String strWorkstation = null;
    protected JobStreamStatus status = null;
    /**
     * Set by init or setString and read back by getId.
     */
    protected String ivId = null;
    protected com.syrerio.Maestro.JobStreamStatus internalStatus = null;
    public static final String UNKNOWN_STATUS = "Status_UNKNOWN";
    public static final int UNKNOWN_STATUS_NUM = -1;
    private static ResourceBundle nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

    public SuccessorJSInstanceHeader() {
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
            JSCTwsBeansLogger.TraceLog.entering(className, "::SuccessorJSInstanceHeader()");
        }
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
            JSCTwsBeansLogger.TraceLog.exiting(className, "::SuccessorJSInstanceHeader()");
        }
    }

    public String getJobStreamName() {
        return this.strJSName;
    }

    public String getJobName() {
        // A job stream row has no job, so the job column is an empty string.
        return "";
    }

    public String getWorkstation() {
        return this.strWorkstation;
    }

    public String getStatus() {
        // The numeric status is boxed and looked up in the factory map; init must have run first,
        // since status is null before it.
        return JobStreamStatusFactory.instance().makeIntegerToStringMap().get(new Integer(this.status.value()));
    }

    public String getInternalStatus() {
        return JobStreamInternalStatusFactory.instance().makeIntegerToStringMap().get(new Integer(this.internalStatus.value()));
    }

    public void init(Object object) {
        JobStreamInstance jsInstance;
        JobStreamInstanceExt extProp;
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
            JSCTwsBeansLogger.TraceLog.entering(className, "::init(Object)");
        }
        // A null object passes this cast but fails on the field read below; any other type that is
        // not a JobStreamInstance throws ClassCastException here.
        jsInstance = (JobStreamInstance)object;
        this.strJSName = ((JobStreamInstance)object).jobStreamName;
        this.status = ((JobStreamInstance)object).status;
        this.ivId = ((JobStreamInstance)object).id;
        // the first property carries the TWS specific job stream extension
        extProp = JobStreamInstanceExtHelper.extract(jsInstance.properties[0].data);
        this.internalStatus = extProp.internalStatus;
        this.strWorkstation = extProp.cpuName;
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
            JSCTwsBeansLogger.TraceLog.exiting(className, "::init(Object)");
        }
    }

    public boolean canAddOrRemove() {
        return false;
    }

    public String getId() {
        return this.ivId;
    }

    public void setString(String id) {
        this.ivId = id;
    }

    public String getModelPresentationName() {
        // The job stream name doubles as the presentation name, so the wrapping
        // SuccessorInstanceHeader reports it once init has run.
        return this.strJSName;
    }
}
