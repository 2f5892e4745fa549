/*
 * Holds an internetwork dependency of a job stream as two strings, a network agent and a
 * dependency. init reads the first property of a JobDependency and splits its text at the first
 * "::" into agent and dependency. toData clears the JobDependency and writes back one "TWS"
 * property holding agent + "::" + dependency. The setters fire a vetoable event before assigning
 * and a change event after it; validate runs InetDependencyValidator and then requires a non-empty
 * agent.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;
import com.syrerio.Maestro.InetJobDependencyExt;
import com.syrerio.Maestro.InetJobDependencyExtHelper;
import com.syrerio.framework.TMF_JSS.JobDependency;
import com.syrerio.framework.TMF_JSS.Property;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.tws.util.InetDependencyValidator;
import com.syrerio.uif.util.UFResourceLoader;

import java.util.ListResourceBundle;

public  class JssJStreamInetDep extends JStreamExternalDependency {
    
    private final static String className = "com.syrerio.jsc.tws.extensions.JssJStreamInetDep";
    
    /**
     * A bean property only: neither init nor toData reads or writes it.
     */
    private String ivINetDepValue = "";
    private String ivNetAgent = "";
    private String ivDependency = "";

    /**
     * Static, yet reassigned by every constructor call, so all instances share the most recently
     * loaded bundle.
     */
    private static ListResourceBundle nlsResources;
    private static ListResourceBundle nlsMessages = UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");
    
    public JssJStreamInetDep() {
        if (JSCTwsExtensionsLogger.TraceLog.isLogging())
            JSCTwsExtensionsLogger.TraceLog.entering(className,"::JssJStreamInetDep()");
    
        nlsResources = UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
        
        if (JSCTwsExtensionsLogger.TraceLog.isLogging())
            JSCTwsExtensionsLogger.TraceLog.exiting(className,"::JssJStreamInetDep()");        
    }

    public void init() {
        if (JSCTwsExtensionsLogger.TraceLog.isLogging())
            JSCTwsExtensionsLogger.TraceLog.entering(className,"::init()");
    
        // Empty implementation

        if (JSCTwsExtensionsLogger.TraceLog.isLogging())
            JSCTwsExtensionsLogger.TraceLog.exiting(className,"::init()");        
    }

    /**
     * Assumes el.properties has at least one element and that the first one carries the extension;
     * an empty array throws ArrayIndexOutOfBoundsException.
     */
    public void init(JobDependency el) {
        if (JSCTwsExtensionsLogger.TraceLog.isLogging())
            JSCTwsExtensionsLogger.TraceLog.entering(className,"::init(com.syrerio.framework.TMF_JSS.JobDependency)");
    
        // Retrieve TWS extension
        InetJobDependencyExt inetDep = InetJobDependencyExtHelper.extract(el.properties[0].data);
        traceStruct(inetDep);
        String firstPart;
        String secondPart;
        String nw = inetDep.inetDep;
        // Only the first "::" splits: "A::B" gives agent "A" and dependency "B", and "A::B::C"
        // gives agent "A" and dependency "B::C".
        int chineseColonPos = nw.indexOf("::");
        if(chineseColonPos != -1){
        	firstPart = new String(nw.substring(0, chineseColonPos));
        	secondPart = new String(nw.substring(chineseColonPos + 2, nw.length()));
        	ivNetAgent = firstPart;
        	ivDependency = secondPart;
        } else {
        	// With no "::" the whole text becomes the agent, and ivDependency keeps its earlier
        	// value, "" on a fresh instance.
        	firstPart = new String(nw);
        	ivNetAgent = firstPart;
        }
                
        trace();
        
        if (JSCTwsExtensionsLogger.TraceLog.isLogging())
            JSCTwsExtensionsLogger.TraceLog.exiting(className,"::init(com.syrerio.framework.TMF_JSS.JobDependency)");        
    }

    public void toData(JobDependency el) {
        if (JSCTwsExtensionsLogger.TraceLog.isLogging())
            JSCTwsExtensionsLogger.TraceLog.entering(className,"::toData(com.syrerio.framework.TMF_JSS.JobDependency)");
    
        trace();
        
        // Initialize
        el.condition = new AnyImpl();
        // The stream id, job name and stream name are cleared, since only the extension property
        // carries this dependency.
        el.jobStreamId = new String("");
        el.jobName = new String("");
        el.jobStreamName = new String("");
        Property property = new Property();
        property.name = "TWS";
        property.data = new AnyImpl();
        // An agent "A" with an empty dependency is written as "A::", which init reads back as
        // agent "A" and dependency "".
        InetJobDependencyExt inetDep = new InetJobDependencyExt(ivNetAgent + "::" + ivDependency);
        InetJobDependencyExtHelper.insert(property.data, inetDep);
        // Replaces any existing properties with this single one.
        el.properties = new Property[] {property};
                        
        traceStruct(inetDep);
        
        if (JSCTwsExtensionsLogger.TraceLog.isLogging())
            JSCTwsExtensionsLogger.TraceLog.exiting(className,"::toData(com.syrerio.framework.TMF_JSS.JobDependency)");
    }

    public String getINetDependencyString() {
        return ivINetDepValue;
    }

    public void setINetDependencyString(String ivINetDepValue) throws java.beans.PropertyVetoException {
        String oldVal = this.ivINetDepValue;
        // The veto comes before the assignment, so a vetoed change leaves the field unchanged; new
        // String throws NullPointerException if the old or new value is null.
        vetoListeners.fireVetoableChange("INetDepString", new String(oldVal), new String(ivINetDepValue));
        this.ivINetDepValue = ivINetDepValue;
        changeListeners.firePropertyChange("INetDepString", new String(oldVal), new String(ivINetDepValue));
    }

    public String getNetAgent() {
        return ivNetAgent;
    }

    public void setNetAgent(String ivNetAgent) throws java.beans.PropertyVetoException {
        String oldVal = this.ivNetAgent;
        vetoListeners.fireVetoableChange("NetAgent", new String(oldVal), new String(ivNetAgent));
        this.ivNetAgent = ivNetAgent;
        changeListeners.firePropertyChange("NetAgent", new String(oldVal), new String(ivNetAgent));
    }

    public String getDependency() {
        return ivDependency;
    }

    public void setDependency(String ivDependency) throws java.beans.PropertyVetoException {
        String oldVal = this.ivDependency;
        vetoListeners.fireVetoableChange("Dependency", new String(oldVal), new String(ivDependency));
        this.ivDependency = ivDependency;
        changeListeners.firePropertyChange("Dependency", new String(oldVal), new String(ivDependency));
    }

    /**
     * This method returns the presentation name.
     *
     * @return presentation name
     */
    public String getModelPresentationName() {
        return UFResourceLoader.getString(nlsResources, "InternetworkLabel");
    }

    /**
	 * This method validates the attributes above. Parse attribute value and, if
	 * isn't valid throw PropertyVetoException, else do nothing.
	 */
    public void validate() throws java.beans.PropertyVetoException {
        
        // The validator may throw its own veto first; the empty-agent check below runs only if it
        // passes.
        InetDependencyValidator.validate(this, ivNetAgent, ivDependency);
        
        if ((ivNetAgent == null) || ivNetAgent.equals("")) {
            // The event names the NetAgent property, with the same value as both old and new.
            java.beans.PropertyChangeEvent evt = new java.beans.PropertyChangeEvent(
                this,
                "NetAgent",
                ivNetAgent,
                ivNetAgent);
            throw new java.beans.PropertyVetoException(
                nlsMessages.getString("GJS2115E"),
                evt);            
        }
    }

    /**
     * Builds the copy through the constructor, not super.clone: it copies the engine and engine
     * name from the parent class plus the three strings, and throws NullPointerException if any of
     * those strings is null.
     */
    public Object clone() {
        JssJStreamInetDep other = new JssJStreamInetDep();
        other.setJSEngine(this.getJSEngine());
        other.ivEngineName = new String(this.ivEngineName);
        other.ivDependency = new String(ivDependency);
        other.ivINetDepValue = new String(ivINetDepValue);
        other.ivNetAgent = new String(ivNetAgent);

        return other;
    }
    
    /**
     * Everything, entry and exit tracing included, happens only while trace logging is on.
     */
    public void traceStruct(InetJobDependencyExt inetDep) {
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
            JSCTwsExtensionsLogger.TraceLog.entering(className,"::traceStruct(com.syrerio.Maestro.InetJobDependencyExt)");        
    

            JSCTwsExtensionsLogger.TraceLog.logp(
                Level.DEBUG_MAX,
                className,
                "TraceStructInfo",
                "   TWS Structure is: " + inetDep + "\n"
                + "   inetDep         = " + inetDep.inetDep);
                                         
            JSCTwsExtensionsLogger.TraceLog.exiting(className,"::traceStruct(com.syrerio.Maestro.InetJobDependencyExt)");        
        }   
    }

    public void trace() {
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
            JSCTwsExtensionsLogger.TraceLog.entering(className,"::trace()");
    
            // The parent's state is logged before this class's own fields.
            super.trace();
            
            JSCTwsExtensionsLogger.TraceLog.logp(
                Level.DEBUG_MID,
                className,
                "TraceBeanInfo",
                " ******************** " + className + " ********************" + "\n\n"
                + "   Object ID       = " + this + "\n"
                + "   INetDependencyS = " + getINetDependencyString() + "\n"
                + "   NetAgent        = " + getNetAgent() + "\n"
                + "   Dependency     = " + getDependency());
    
            JSCTwsExtensionsLogger.TraceLog.exiting(className,"::trace()");
        }    
    }
}
