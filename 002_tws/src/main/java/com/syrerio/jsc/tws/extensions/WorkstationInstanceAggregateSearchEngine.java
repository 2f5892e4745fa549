/*
 * Fills a three-column table (name, platform, type) that mixes workstation instances and
 * workstation classes, chosen by the aggregation state of a WorkstationAggregateFilter.
 * engineSearch clears the table, then runs a WorkstationInstanceSearchEngine and a
 * WkstClassSearchEngine that share this engine's JS engine. It filters the instance rows by OS
 * type, CPU type and task types, and appends the instances that pass followed by the class rows.
 * getValueAt reads each row back by its runtime type: a ResourceInstance as an instance, a
 * CpuClass as a class. Headings and fixed labels all come from one resource bundle loaded in the
 * constructor.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.CpuClass;
import com.syrerio.Maestro.CpuInstanceExt;
import com.syrerio.Maestro.CpuInstanceExtHelper;
import com.syrerio.Maestro.OSType;
import com.syrerio.framework.TMF_JSS.ResourceInstance;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.tws.beans.WkstClassFilter;
import com.syrerio.jsc.tws.beans.WkstClassSearchEngine;
import com.syrerio.jsc.tws.beans.WorkstationAggregateFilter;
import com.syrerio.jsc.util.JSUtil;
import com.syrerio.uif.util.UFResourceLoader;

import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Vector;

public class WorkstationInstanceAggregateSearchEngine
    extends com.syrerio.jsc.search.WorkstationSearchEngine
{

    /**
     * Loaded once per object in the constructor; the headings and the three labels below are read
     * from it, and getOSTypeAsText reads platform names from it on each call.
     */
    private ListResourceBundle cvNLSResources = null;
    /**
     * Three headings, indexed like the columns of getValueAt: 0 name, 1 OS type, 2 type.
     */
    private String[] ivColumnHeadings = null;
    private String ivWorkstationTypeLabel = null;
    private String ivClassTypeLabel = null;
    private String ivClassOSTypeLabel = null;

    /**
     * Constructor for the <code>WorkstationInstanceAggregateSearchEngine</code>
     */
    public WorkstationInstanceAggregateSearchEngine()
    {
        super();
        cvNLSResources =
            UFResourceLoader.getBundle(
                "com.syrerio.jsc.tws.resources.JSMaestroResources");
        // Each heading is the bundle text with one leading space.
        ivColumnHeadings = new String[3];
        ivColumnHeadings[0] =
            new String(
                " "
                    + cvNLSResources.getString("WorkstationSearchName.COLUMN"));
        ivColumnHeadings[1] =
            new String(
                " "
                    + cvNLSResources.getString(
                        "WorkstationSearchOSType.COLUMN"));
        ivColumnHeadings[2] =
            new String(
                " "
                    + cvNLSResources.getString(
                        "WorkstationSearchType.COLUMN"));
        // Type column text shown for every instance row.
        ivWorkstationTypeLabel =
            cvNLSResources.getString(
                "WorkstationSearchWorkstationType.LABEL");
        // Class rows show these two labels in the type and platform columns.
        ivClassTypeLabel =
            cvNLSResources.getString("WorkstationSearchClassType.LABEL");
        ivClassOSTypeLabel =
            cvNLSResources.getString(
                "WorkstationSearchClassOSType.LABEL");
    }

    /**
     * Returns the text for one cell, chosen by the row object's runtime type; a row outside the
     * data, a column other than 0 to 2, or a row that is neither a ResourceInstance nor a CpuClass
     * all yield null.
     */
    public Object getValueAt(int aRow, int aColumn)
    {
        Object obj = null;
        String name = null;
        String osType = null;
        String value = null;

        CpuInstanceExt workstation = null;

        // Vector.elementAt throws ArrayIndexOutOfBoundsException for an index below 0 or at or
        // past the size, so an out-of-range row is logged and answered with null instead of
        // thrown.
        try {
            obj = ivData.elementAt(aRow);
        } catch (java.lang.ArrayIndexOutOfBoundsException e) {
            JSUtil.debug(
                "WorkstationInstanceAggregateSearchEngine.getValueAt:",
                "ArrayIndexOutOfBoundsException - row " + aRow +" out of bounds.");
            return null;
        }
        if (obj instanceof ResourceInstance) {
            ResourceInstance resourceInstance = (ResourceInstance) obj;
	    switch (aColumn)
            {
                case 0: // Name
                    name = resourceInstance.name;
                    value = name;

                    break;
                case 1: // Platform
                    // Convert the OS type into a readable String
                    workstation = CpuInstanceExtHelper.extract(
			resourceInstance.properties[0].data);
                    osType =
                        getOSTypeAsText(workstation.os);
                    value = osType;

                    break;
                case 2: // Type
                    value = ivWorkstationTypeLabel;

                    break;
                default :
                    JSUtil.debug(
                        "WorkstationInstanceAggregateSearchEngine.getValueAt:",
                        "column " + aColumn + " out of bounds.");
                    value = null;

                    break;
            }

        }
        else if (obj instanceof CpuClass)
        {
            CpuClass workstationClass = (CpuClass) obj;
            switch (aColumn)
            {
                case 0: // Name
                    name = workstationClass.name;
                    value = name;

                    break;
                case 1: // Platform
                    name = ivClassOSTypeLabel;
                    value = name;

                    break;
                case 2: // Type
                    name = ivClassTypeLabel;
                    value = name;

                    break;
                default :
                    JSUtil.debug(
                        "WorkstationInstanceAggregateSearchEngine.getValueAt:",
                        "column " + aColumn + " out of bounds.");
                    value = null;

                    break;
            }

        }

        return value;
    }

    /**
     * Returns the raw row object, which after engineSearch is a ResourceInstance or a CpuClass, or
     * null when the row is out of range.
     */
    public Object getResultAt(int aRow)
    {
        Object obj = null;

            try
            {
                obj = ivData.elementAt(aRow);
            }
            catch (java.lang.ArrayIndexOutOfBoundsException e)
            {
                obj = null;
            }
        return obj;
    }

    /**
     * Rebuilds the table from scratch; aFilter must be a WorkstationAggregateFilter, as any other
     * type fails the cast. State 1 adds only instances, 2 only classes, 3 instances first and then
     * classes, and any other value leaves the table empty.
     */
    public void engineSearch(String aName, Object aFilter)
                      throws JSException
    {
        ResourceInstance workstation = null;
        Enumeration en = null;
        Vector list = new Vector();

        WorkstationAggregateFilter identifier =
            (WorkstationAggregateFilter) aFilter;
        Vector newData = new Vector();

        int state = identifier.getAggregationState();

        // First, clean the existing data
        clearTable();

        // States 1 and 3 include workstation instances
        if (state == 1
            || state == 3)
        {
            WorkstationInstanceSearchEngine workstationInstanceSearchEngine =
                null;
            CpuInstanceExt cpuInstanceExt = null;
            Vector supportedJobTypes = null;

            supportedJobTypes = new Vector();

            workstationInstanceSearchEngine =
                new WorkstationInstanceSearchEngine();
            // The instance search gets a new JssWorkstationInstanceFilter that carries only the
            // name; the OS, CPU and task type conditions of the aggregate filter are checked in
            // the loop below.
            workstationInstanceSearchEngine.setJSEngine(getJSEngine());

            com.syrerio.jsc.beans.JssResourceInstanceFilter iFilter =
                new JssWorkstationInstanceFilter();
            iFilter.setJSEngine(getJSEngine());
            workstationInstanceSearchEngine.engineSearch(aName, iFilter);
            // The sub-engine's rows are cast to ResourceInstance while they are enumerated.
            newData = workstationInstanceSearchEngine.getData();
            en = newData.elements();
            while (en.hasMoreElements())
            {
                workstation = (ResourceInstance) en.nextElement();
		// Each condition applies only when its filter value is non-null: an instance is skipped if
		// an OS type filter is set and its os value differs, or if a CPU type filter is set and
		// its cpuType differs.
		cpuInstanceExt = CpuInstanceExtHelper.extract(
		    workstation.properties[0].data);
                // now check if this instance respects
                // the filter properties
                if ((identifier.getOSTypeFilter() != null
                    && cpuInstanceExt.os.value()
                        != identifier.getOSTypeFilter().intValue())
                    || (identifier.getCpuTypeFilter() != null
                        && cpuInstanceExt.cpuType
                            != identifier.getCpuTypeFilter()))
                    {
                    continue;
                }
                if (identifier.getTaskTypeFilter() != null)
                {
                    // One Vector is reused for every instance, so it is emptied first; it is
                    // filled only when a task type filter is set, and the instance is kept only if
                    // containsTaskType accepts the task types it supports.
                    supportedJobTypes.removeAllElements();
                    // check the task types supported by this
                    // instance against the filter
                    supportedJobTypes.ensureCapacity(
                        cpuInstanceExt.supportedTaskTypes.length);
                    for (int i = 0; i < cpuInstanceExt.supportedTaskTypes.length; i++) {
                        supportedJobTypes
                            .addElement(
                                cpuInstanceExt.supportedTaskTypes[i].taskType);
                    }
                    if (!identifier
                        .containsTaskType(supportedJobTypes))
                    {
                        continue;
                    }
                }
                list.addElement(workstation);

            }
            // addRows is skipped when no instance passed the filters.
            if (list.size() > 0)
            {
                addRows(list);
            }
        }

        // States 2 and 3 include workstation classes
        if (state == 2
            || state == 3)
        {
            WkstClassSearchEngine workstationClassSearchEngine =
                null;

            workstationClassSearchEngine =
                new WkstClassSearchEngine();
            workstationClassSearchEngine.setJSEngine(getJSEngine());

            WkstClassFilter iFilter =
                new WkstClassFilter();
            iFilter.setJSEngine(getJSEngine());
            // Class rows are added as returned; the OS, CPU and task type conditions are not
            // applied to them.
            workstationClassSearchEngine.search(aName, iFilter);
            newData = workstationClassSearchEngine.getData();
            addRows(newData);
        }
    }

    /**
     * Maps an OSType to display text by comparing it with each known constant; null or any other
     * constant gives an empty string.
     */
    private String getOSTypeAsText(OSType type)
    {
        String returnValue = "";

        if (type == null)
        {
            return returnValue;
        }
        if (type == OSType.OS_UNIX)
        {
            returnValue =
                UFResourceLoader.getString(cvNLSResources, "Unix");
        }
        else if (type == OSType.OS_MPEIX)
        {
            returnValue =
                UFResourceLoader.getString(cvNLSResources, "MpeIX");
        }
        else if (type == OSType.OS_MPEV)
        {
            returnValue =
                UFResourceLoader.getString(cvNLSResources, "MpeV");
        }
        else if (type == OSType.OS_WNT)
        {
            returnValue =
                UFResourceLoader.getString(cvNLSResources, "WNT");
        }
        else if (type == OSType.OS_OTHER)
        {
            returnValue =
                UFResourceLoader.getString(cvNLSResources, "Other");
        }

        return returnValue;
    }

    /**
     * Returns the headings array itself, so a caller that changes it changes this engine's
     * headings.
     */
    protected String[] getColumns()
    {
    	return ivColumnHeadings;
    }
}
