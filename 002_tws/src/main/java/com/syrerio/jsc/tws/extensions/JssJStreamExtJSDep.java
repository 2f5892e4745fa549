/*
 * Holds the workstation, job stream name, job stream id and job name of an external job stream
 * dependency, and converts them to and from a JobDependency record. init reads the workstation
 * from the JobDependencyExt stored in the first property. toData writes the workstation back as a
 * single property named TWS, so the two methods must keep that layout in step. The save, rollback
 * and commit methods snapshot and restore these fields along with inherited ones. The name and
 * workstation setters fire property change events.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;
import com.syrerio.Maestro.JobDependencyExt;
import com.syrerio.Maestro.JobDependencyExtHelper;
import com.syrerio.framework.TMF_JSS.JobDependency;
import com.syrerio.framework.TMF_JSS.Property;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.uif.util.UFResourceLoader;

import java.beans.PropertyVetoException;
import java.util.ListResourceBundle;

public class JssJStreamExtJSDep extends JStreamExternalDependency { // public non- final class

	private final static String className = "com.syrerio.jsc.tws.extensions.JssJStreamExtJSDep";

	// instance variables
	private String     ivWorkstation = "";
	private String     ivJobStreamName = "";
	/**
	 * Starts as "@" and is written unchanged into jobName by toData; init does not read it.
	 */
	private String     ivJobName = "@";
	private String     ivJobStreamId = "";

	/**
	 * Snapshot copies: saveSettings fills them, rollbackSettings reads them and commitSettings
	 * resets them to empty strings.
	 */
	private String     ivSaveWorkstation = "";
	private String     ivSaveJobStreamName = "";
	private String     ivSaveJobName = "@";
	private String     ivSaveJobStreamId = "";

  private static ListResourceBundle nlsResources = UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");


	public JssJStreamExtJSDep() {
		if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {JSCTwsExtensionsLogger.TraceLog.entering(className,"::JssJStreamExtJSDep()");}
		if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {JSCTwsExtensionsLogger.TraceLog.exiting(className,"::JssJStreamExtJSDep()");}
	}
	public void init()
	{
	    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {JSCTwsExtensionsLogger.TraceLog.entering(className, "::init()");}
	    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {JSCTwsExtensionsLogger.TraceLog.exiting(className, "::init()");}
	}
	/**
	 * Initializes this Object from a JobDependency.
	 */
	public void init(JobDependency aAInjobDependency) {
		if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {JSCTwsExtensionsLogger.TraceLog.entering(className,"::init(com.syrerio.framework.TMF_JSS.JobDependency)");}
		// Only the first property is read; a non-null but empty array throws on the index. When
		// properties is null, the workstation keeps its previous value.
		if (aAInjobDependency.properties != null){
			// Extract the TWS index-related information from the AnyImpl
			//   data structure contained in the JobDependency
			JobDependencyExt jdObject = JobDependencyExtHelper.extract(aAInjobDependency.properties[0].data);
			traceStruct(jdObject);
			ivWorkstation = new String(jdObject.cpuName);
		}
		// Both are copied as given, so either may become null here.
		ivJobStreamId   = aAInjobDependency.jobStreamId;
		ivJobStreamName = aAInjobDependency.jobStreamName;
		trace();
		if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {JSCTwsExtensionsLogger.TraceLog.exiting(className,"::init(com.syrerio.framework.TMF_JSS.JobDependency)");}
	}
	/**
	 * Serialize this Object into a JobDependency 
	 */  
public void toData(JobDependency aOutJobDependency) {
	if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {JSCTwsExtensionsLogger.TraceLog.entering(className,"::toData(com.syrerio.framework.TMF_JSS.JobDependency)");}
	trace();

	// populate the outgoing jobDependency with data from the model dependency object
	aOutJobDependency.condition = new AnyImpl();

	Property property = new Property();
	property.name = "TWS";
	property.data = new AnyImpl();

	// Only the workstation goes into the extension record, which init later reads back as cpuName.
	JobDependencyExt jobDependencyExt = new JobDependencyExt(ivWorkstation);

  JobDependencyExtHelper.insert(property.data, jobDependencyExt);
	// A new one-element array replaces any properties the passed object already held.
	aOutJobDependency.properties = new Property[1];

  // add the job dependency
	aOutJobDependency.properties[0] = property;
	
	// A null id or name, for instance after init copied a null, is written out as an empty string.
	aOutJobDependency.jobStreamId   = (ivJobStreamId == null) ? "" : new String(ivJobStreamId);
	aOutJobDependency.jobName = ivJobName;
	aOutJobDependency.jobStreamName = (ivJobStreamName == null) ? "" : new String(ivJobStreamName);

	traceStruct(jobDependencyExt);

	if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {JSCTwsExtensionsLogger.TraceLog.exiting(className,"::toData(com.syrerio.framework.TMF_JSS.JobDependency)");}
}
public String getJobStreamName() { return(ivJobStreamName); }
/**
 * The bound property -  job stream name
 */
public void setJobStreamName(String opPropValue) {
	// Fires even when the new value is null, unlike setWorkstation and setJobStreamId, which
	// ignore null.
	String   oldJobStreamName = ivJobStreamName;
	ivJobStreamName = opPropValue;
	changeListeners.firePropertyChange("JobStreamName", oldJobStreamName, ivJobStreamName);
}
/**
 * No change event is fired for the id.
 */
public void setJobStreamId(String opPropValue) {
	if (opPropValue != null) {
		ivJobStreamId = opPropValue;
	}
}
public String getJobStreamId() { return(ivJobStreamId); }
public String getWorkstation() { return(ivWorkstation); }
/**
 * The bound property -  workstation
 */
public void setWorkstation(String newPropValue) throws PropertyVetoException {
	// Null is ignored, so the workstation cannot be set to null through this setter.
	if (newPropValue != null) {
		String oldWorkstation = ivWorkstation;
		ivWorkstation = newPropValue;
		changeListeners.firePropertyChange("Workstation", oldWorkstation, ivWorkstation);
	}
}
public String getModelPresentationName() {
  return UFResourceLoader.getString(nlsResources, "ExternalJobStreamLabel");
  }

public void traceStruct(JobDependencyExt inJobDefinitionExt ) {
	// The trace dereferences inJobDefinitionExt, so a null argument throws only while logging is
	// on.
	if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
		JSCTwsExtensionsLogger.TraceLog.entering(className, "::traceStruct(com.syrerio.Maestro.JobDependencyExt)");
		JSCTwsExtensionsLogger.TraceLog.logp(Level.DEBUG_MAX,className,"TraceStructInfo", 
		              ("   TWS Structure is: " + inJobDefinitionExt + "\n" +
									 "   cpuName         = " + inJobDefinitionExt.cpuName
									));
		if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {JSCTwsExtensionsLogger.TraceLog.exiting(className,"::traceStruct(com.syrerio.Maestro.JobDependencyExt)");}
	}
}
public void saveSettings() {
	// Superclass state is saved first. Each field passed to new String must be non-null, so a null
	// job stream name or id copied in by init makes this throw NullPointerException.
	super.saveSettings();
	ivSaveJobId  = new String(ivJobId);
	ivSaveJobName  = new String(ivJobName);
	ivSaveEngineName  = new String(ivEngineName);
	ivSaveJobStreamId = new String(ivJobStreamId);
	ivSaveJobStreamName = new String(ivJobStreamName);
	ivSaveWorkstation = new String(ivWorkstation);
}
public void rollbackSettings() {
	// Fields are assigned directly, so no property change events are fired. Call saveSettings
	// first: after commitSettings the snapshots are empty strings, and a rollback would then blank
	// every field.
	super.rollbackSettings();
	ivJobId = ivSaveJobId;
	ivJobName = ivSaveJobName;
	ivEngineName = ivSaveEngineName;
	ivJobStreamId = ivSaveJobStreamId;
	ivJobStreamName = ivSaveJobStreamName;
	ivWorkstation = ivSaveWorkstation;
}
public void commitSettings() {
	super.commitSettings();
	ivSaveJobId  = "";
	ivSaveJobName  = "";
	ivSaveEngineName  = "";
	ivSaveJobStreamId = "";
	ivSaveJobStreamName = "";
	ivSaveWorkstation = "";
}

	    public Object clone() {
	    	// The copy shares the engine and gets copies of the six string fields, while its
	    	// snapshot fields keep their defaults. The same non-null rule as in saveSettings
	    	// applies.
	    	JssJStreamExtJSDep aClonedPredecessorDependency = new JssJStreamExtJSDep();
	    	aClonedPredecessorDependency.setJSEngine(this.getJSEngine());
	    	aClonedPredecessorDependency.ivJobId = new String(this.ivJobId);
	    	aClonedPredecessorDependency.ivJobName = new String(this.ivJobName);
	    	aClonedPredecessorDependency.ivEngineName = new String(this.ivEngineName);
	    	aClonedPredecessorDependency.ivJobStreamId = new String(this.ivJobStreamId);
	    	aClonedPredecessorDependency.ivJobStreamName = new String(this.ivJobStreamName);
	    	aClonedPredecessorDependency.ivWorkstation = new String(this.ivWorkstation);
	    	return(aClonedPredecessorDependency);
	    }

public void trace() {
	// Nothing runs, including super.trace, unless logging is on.
	if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
		JSCTwsExtensionsLogger.TraceLog.entering(className, "::trace()");
		super.trace();
		JSCTwsExtensionsLogger.TraceLog.logp(Level.DEBUG_MID,className,"TraceBeanInfo",
		              (" ******************** " + className + " ********************\n" + "\n" +
									 "   Object ID       = " + this               + "\n" +
									 "   JobStreamName   = " + getJobStreamName() + "\n" +
									 "   JobStreamId     = " + getJobStreamId()   + "\n" +
									 "   Workstation     = " + getWorkstation()
									));
		if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {JSCTwsExtensionsLogger.TraceLog.exiting(className,"::trace()");}
	}
}

} // end of JssJStreamExtJSDep.java
