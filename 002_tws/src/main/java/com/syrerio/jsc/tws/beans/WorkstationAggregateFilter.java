package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.CpuType;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.uif.dialogs.find.LookInAreaInterface;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Java Bean that models / filters the Workstation entity, the LookInArea filter
 */
public class WorkstationAggregateFilter extends
        JssModelFilter
        implements Externalizable {
    public static final String COPYRIGHT =
            "\nLicensed Materials - Property of Example Corp.\n"
                    + "\n" + "5698-TKS\n"
                    + "\n" + "Copyright Example Corp. 1999, 2001 All Rights Reserved\n"
                    + "\n" + "US Government Users Restricted Rights - Use, duplication or disclosure\n"
                    + "restricted by GSA ADP Schedule Contract with Example Corp.\n";

    /**
     * <DT><B>Source code version statement:</B></DT><br>
     * <DD><PRE><I>VERSION</I></PRE></DD>
     */
    private final static String CLASS_REVISION =
            "@(#)90 1.4 twsgui/src/com/syrerio/jsc/tws/beans/WorkstationAggregateFilter.java, twsconsole_tws_src, twsconsole_dev 10/28/02 17:31:14";

    /**
     * The trace constants below still name WorkstationFilter. Trace output from this class appears
     * under that name.
     */
    private static final String CLASS_NAME =
            "WorkstationAggregateFilter";

    // Database wide View aggregation constants
    public static final int WORKSTATION_ONLY = 1;

    /**
     * Only 1, 2 and 3 are accepted by setAggregationState. Other values are ignored silently.
     */
    public static final int CLASS_ONLY= 2;

    public static final int WORKSTATION_AND_CLASS = 3;

    // constants for Trace/Log
    private static final String className =
            "com.syrerio.jsc.tws.beans.WorkstationFilter";
    private static final String CTOR = "::WorkstationFilter()";
    private static final String MADD_PRP_CHG_LIST =
            "::addPropertyChangeListener(PropertyChangeListene)";
    private static final String MRMV_PRP_CHG_LIST =
            "::removePropertyChangeListener"
                    + "(PropertyChangeListener)";
    // support for PropertyChanges
    protected transient PropertyChangeSupport ivPropChangeSupport =
            (PropertyChangeSupport)null;
    /**
     * The version written first by writeExternal, ahead of the filter fields.
     */
    private static final String OBJ_VERSION = "1.0";

    /**
     * This method has to be used to perform cloning of the bean.
     *
     * @param jobStreamViewIn	To be cloned
     */
    protected void init( WorkstationAggregateFilter jobStreamViewIn ) {
        ivNameFilter = jobStreamViewIn.ivNameFilter;
        ivState = jobStreamViewIn.ivState;
        ivOSTypeFilter = jobStreamViewIn.ivOSTypeFilter;
        ivCpuTypeFilter = jobStreamViewIn.ivCpuTypeFilter;
        ivTaskTypeFilter = jobStreamViewIn.ivTaskTypeFilter;
        ivEngine = jobStreamViewIn.ivEngine;
    }

    /** version for the serialization*/
    private String ivVersion = WorkstationAggregateFilter.OBJ_VERSION;

    /** The workstation name filter */
    private String ivNameFilter = "*";

    /** Database wide View aggregation description */
    private int ivState = WORKSTATION_ONLY;

    /** The workstation Operating System filter */
    private Integer ivOSTypeFilter;

    private CpuType ivCpuTypeFilter = null;

    private String ivDomainNameFilter = null;

    private Vector ivTaskTypeFilter = null;
    
    /*
     * the filter editor componet, reference filled only if editor requested at
     * least one time
     */
    private transient WorkstationFilterEditor ivFilterEditor = null;

    private transient JSEngine ivEngine = null;

    /**
     * Constructor
     */
    public WorkstationAggregateFilter() {
        super();

        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(
                    WorkstationAggregateFilter.className,
                    WorkstationAggregateFilter.CTOR);

        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(
                    WorkstationAggregateFilter.className,
                    WorkstationAggregateFilter.CTOR);
    }

    /** Workstation name filter accessor method - required by Java Bean */
    public String getNameFilter() {
        return ivNameFilter;
    }

    /** Workstation name filter set method; a null filter becomes "*" */
    public synchronized void setNameFilter( String nameFilterIn ) {
        if (nameFilterIn == null)
            nameFilterIn = "*";
        // An unchanged value returns early, but a change fires no property event either.
        if (nameFilterIn.equals(ivNameFilter))
            return;
        else
            ivNameFilter = nameFilterIn;
    }

    /** Database wide View aggregation description accessor method */
    public int getAggregationState() {
        return ivState;
    }

    /** Database wide View aggregation description set method */
    public synchronized void setAggregationState( int stateIn ) {
        if (stateIn == WORKSTATION_ONLY ||
                stateIn == CLASS_ONLY ||
                stateIn == WORKSTATION_AND_CLASS )
            if (stateIn == ivState)
                return;
            else
                ivState = stateIn;
    }

    /** Operating System filter accessor method */
    public Integer getOSTypeFilter() {
        return ivOSTypeFilter;
    }

    /** Operating System filter set method */
    public synchronized void setOSTypeFilter( Integer osTypeFilterIn ) {
        // Integers are compared by reference, so an equal but distinct Integer still replaces the
        // field.
        if (osTypeFilterIn == ivOSTypeFilter)
            return;
        else
            ivOSTypeFilter = osTypeFilterIn;
    }
    
    public CpuType getCpuTypeFilter() {
    	return ivCpuTypeFilter;
    }
    
    public synchronized void setCpuTypeFilter( CpuType cpuTypeFilter ) {
    	if ( cpuTypeFilter == ivCpuTypeFilter )
    		return;
    	else
    		ivCpuTypeFilter = cpuTypeFilter;
    }

    /** Task Type filter accessor method */
    public Vector getTaskTypeFilter() {
        return ivTaskTypeFilter;
    }

    /** Task Type filter set method */
    public synchronized void setTaskTypeFilter( Vector taskTypeFilter ) {
        if (taskTypeFilter == ivTaskTypeFilter)
            return;
        else
            ivTaskTypeFilter = taskTypeFilter;
    }

    /**
     * Permits to verify if the filter contains one of the given task types
     *
     * @param taskTypes task types to verify
     * @return boolean
     */
    public boolean containsTaskType(Vector taskTypes) {
        boolean result = false;

        // A null argument is rejected, while a null filter field means "no restriction".
        if (taskTypes == null)
            throw new IllegalArgumentException(
                            "param 'taskTypes' must be non-null.");

        Vector ttf = getTaskTypeFilter();
        // The same Vector counts as a match even when it is empty.
        if (taskTypes == ttf)
            return true;

        if (ttf == null)
            return true;

        // Returns true at the first shared element. An empty taskTypes gives false.
        Enumeration e = taskTypes.elements();
        while (e.hasMoreElements()) {
            Object levelObj = e.nextElement();
            if (ttf.contains(levelObj)) {
                result = true;
                break;
            }
        }
        return result;
    }
    
    public JSEngine getJSEngine() {
        return ivEngine;
    }

    public synchronized void setJSEngine( JSEngine eng ) {
        if (eng == ivEngine)
            return;
        else {
            ivEngine = eng;
        }
    }

    /**
     * get the gui for the filter
     */
    public Component getPropertyEditor() {
        return getPropertyEditor(true);
    }

    /**
     * get the reduced gui for the filter
     */
    public Component getPropertyEditor( boolean fullEditorRequired ) {
        // Each call makes a new editor and replaces the stored one. customizeForLookInArea acts
        // only on the latest editor.
        ivFilterEditor = new WorkstationFilterEditor(fullEditorRequired);
        // link the reference between this filter and its editor
        ivFilterEditor.setObject(this);
        return ivFilterEditor;
    }

    
    public void customizeForLookInArea(LookInAreaInterface workstationLook) {
	    		// Needs getPropertyEditor to have run first, or ivFilterEditor is null. Other
	    		// look-in areas are left unchanged.
	    		if(workstationLook instanceof WorkstationLookInArea )
	    			ivFilterEditor.setNameFieldVisible(false);
   }
    
    /** Workstation Changes listener add method */
    public void addPropertyChangeListener( PropertyChangeListener listener ) {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(
                    WorkstationAggregateFilter.className,
                    WorkstationAggregateFilter.MADD_PRP_CHG_LIST);

        // The support is created lazily on the first listener, and it is transient, so listeners
        // never survive serialization.
        if (ivPropChangeSupport == (PropertyChangeSupport)null) {
            ivPropChangeSupport = new PropertyChangeSupport(this);
        }
        ivPropChangeSupport.addPropertyChangeListener(listener);

        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(
                    WorkstationAggregateFilter.className,
                    WorkstationAggregateFilter.MADD_PRP_CHG_LIST);
    }

    /** WorkstationFilter Changes listener remove method */
    public void removePropertyChangeListener( PropertyChangeListener listener ) {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(
                    WorkstationAggregateFilter.className,
                    WorkstationAggregateFilter.MRMV_PRP_CHG_LIST);

        // Removing a listener before any was added does nothing.
        if (ivPropChangeSupport != (PropertyChangeSupport)null)
            ivPropChangeSupport.removePropertyChangeListener(listener);

        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(
                    WorkstationAggregateFilter.className,
                    WorkstationAggregateFilter.MRMV_PRP_CHG_LIST);
    }

    /**
     * creates a new filter and initialises it from the given one
     */
    public static WorkstationAggregateFilter makeClone(WorkstationAggregateFilter in) {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(
                    WorkstationAggregateFilter.className,
                    "::makeClone(WorkstationAggregateFilter)");

        WorkstationAggregateFilter clone =
                new WorkstationAggregateFilter();

        // The copy is done entirely by init, which takes the criteria and the engine.
        clone.init(in);

        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(
                    WorkstationAggregateFilter.className,
                    "::makeClone(WorkstationAggregateFilter)");

        return clone;
    }

    /** allows to perform persistent	 */
    public void writeExternal( ObjectOutput out ) throws IOException {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(
                    WorkstationAggregateFilter.className,
                    "::writeExternal(ObjectOutput)");

        out.writeUTF(ivVersion);
        out.writeUTF(ivNameFilter);
        out.writeInt(ivState);
        out.writeObject(ivOSTypeFilter);
        out.writeInt(ivCpuTypeFilter == null ? -1 : ivCpuTypeFilter.value());
        out.writeObject(ivTaskTypeFilter);

        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(
                    WorkstationAggregateFilter.className,
                    "::writeExternal(ObjectOutput)");
    } //writeExternal

    /** allows to perform persistent	 */
    public void readExternal( ObjectInput in )
            throws IOException, ClassNotFoundException {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(
                    WorkstationAggregateFilter.className,
                    "::readExternal(ObjectInput)");

        // The version is read back as written and is not checked against OBJ_VERSION.
        ivVersion = in.readUTF();
        ivNameFilter = in.readUTF();
        ivState = in.readInt();
        ivOSTypeFilter = (Integer) in.readObject();
        int cpuType = in.readInt();
        // The agent type is read back as the shared instance, since it is compared by reference.
        ivCpuTypeFilter = cpuType < 0 ? null : CpuType.from_int(cpuType);
        ivTaskTypeFilter = (Vector) in.readObject();

        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(
                    WorkstationAggregateFilter.className,
                    "::readExternal(ObjectInput)");
    } //readExternal
}
