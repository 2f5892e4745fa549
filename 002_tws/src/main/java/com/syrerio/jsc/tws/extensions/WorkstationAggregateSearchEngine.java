/*
 * Runs a workstation search, a workstation-class search or both, as the filter's aggregation state
 * selects, and puts the results in one four-column table. Workstations are filtered locally by OS
 * type, CPU type and supported task types before they are added. Class results are appended
 * unfiltered. Each row is a JssWorkstationHeader or a CpuClass. getValueAt renders the two kinds
 * differently, and getResultAt returns the row object itself.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.CpuClass;
import com.syrerio.Maestro.CpuType;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.jsc.tws.beans.WkstClassFilter;
import com.syrerio.jsc.tws.beans.WkstClassSearchEngine;
import com.syrerio.jsc.tws.beans.WorkstationAggregateFilter;
import com.syrerio.jsc.util.JSUtil;

import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This is the model for searches on workstation and workstation class definitions.
 */
public class WorkstationAggregateSearchEngine
     extends com.syrerio.jsc.search.WorkstationSearchEngine {

    public final static String COPYRIGHT =
            "\n" +
            "Licensed Materials - Property of IBM\n"+
            "\n" +
            "5698-TKS\n"+
            "\n" +
            "Copyright IBM Corp. 1999, 2001 All Rights Reserved\n" +
            "\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
            "restricted by GSA ADP Schedule Contract with IBM Corp.\n";
    private static final String CLASS_REVISION =
            "@(#)77 1.6 " +
            "twsgui/src/com/syrerio/jsc/tws/extensions/" +
            "WorkstationAggregateSearchEngine.java, twsconsole_tws, " +
            "jsc_1.3, dev20050218 10/28/02 17:18:45";
    private static final String CLASS_NAME = "WorkstationAggregateSearchEngine";



    /**
     * NLS resources
     */
    private ListResourceBundle cvNLSResources = null;

    /**
     * The four headings follow the column indexes getValueAt handles: name, description, OS type
     * and type.
     */
    private String [] ivColumnHeadings = null;
    /**
     * This label and the next two are fixed cell text. The workstation label fills the type column
     * of workstation rows, and the class labels fill the type and OS columns of class rows.
     */
    private String ivWorkstationTypeLabel = null;
    private String ivClassTypeLabel = null;
    private String ivClassOSTypeLabel = null;


    /**
     * Method WorkstationAggregateSearchEngine
     */
    public WorkstationAggregateSearchEngine() {
        super();

        // The bundle is loaded for each instance. The cast throws ClassCastException if the bundle
        // resolves to anything other than a ListResourceBundle.
        cvNLSResources = (ListResourceBundle) ResourceBundle.getBundle(
                "com.syrerio.jsc.tws.resources.JSMaestroResources");

        //W Set up column headings

        ivColumnHeadings = new String[4];

        // Each heading gets a leading space before its localized text.
        ivColumnHeadings[0]  = new String(" " + cvNLSResources.getString(
            "WorkstationSearchName.COLUMN"));

        ivColumnHeadings[1]  = new String(" " + cvNLSResources.getString(
            "WorkstationSearchDescription.COLUMN"));

        ivColumnHeadings[2]  = new String(" " + cvNLSResources.getString(
            "WorkstationSearchOSType.COLUMN"));

        ivColumnHeadings[3]  = new String(" " + cvNLSResources.getString(
            "WorkstationSearchType.COLUMN"));

        ivWorkstationTypeLabel = cvNLSResources.getString(
            "WorkstationSearchWorkstationType.LABEL");
    
        ivClassTypeLabel = cvNLSResources.getString(
            "WorkstationSearchClassType.LABEL");

        ivClassOSTypeLabel = cvNLSResources.getString(
            "WorkstationSearchClassOSType.LABEL");

    }


    //W These methods must be implemented in the subclass

    /**
     * Get the value at the specified row and column
     */
    public Object getValueAt(int row, int col) {
        Object value = null;
        Object res = null;
        
        //W Get the object of interest
        try {
            // ivData is the inherited result vector. A negative index or one at or past its size
            // throws, which is caught below.
            res  = ivData.elementAt(row);
        }
        //W No row at this index: log it and return null
        catch (ArrayIndexOutOfBoundsException exc) {
            JSUtil.debug("WorkstationAggregateSearchEngine.getValueAt:",
                "ArrayIndexOutOfBoundsException - row "+row+" out of bounds.");
            return null;
           
        }
        if (res instanceof JssWorkstationHeader) {
            JssWorkstationHeader wsh  = (JssWorkstationHeader) res;                
            switch (col) {
    
                case 0: { //W name
                    value = wsh.getName();
                    break;
                }
    
                case 1: { //W description
                    value = wsh.getDescription();
                    break;
                }
    
                case 2: { //W os type
                    // The OS type is stored as an int and shown through getOSTypeAsText. For
                    // example, 3 becomes the "WNT" resource and 7 becomes an empty string.
                    value = getOSTypeAsText(wsh.getOSType());
                    break;
                }
    
                case 3: { //W workstation type
                    value = ivWorkstationTypeLabel;
                    break;
                }
    
                // For a column outside 0–3, value stays null, so null is returned after logging.
                default: {
                    JSUtil.debug("WorkstationAggregateSearchEngine.getValueAt:",
                        "column "+col+" out of bounds.");
                    break;
                }
    
            }
        }
        else if (res instanceof CpuClass) {
            // Class rows have no description, so column 1 is an empty string. Their OS and type
            // columns show fixed labels rather than data from the class.
            CpuClass cpuClass = (CpuClass) res;
            switch (col) {

                case 0: //W name
                {
                    value = cpuClass.name;
                    break;
                }
    
                case 1: //W description
                {
                    value = "";
                    break;
                }
    
                case 2: //W OS type
                {
                    value = ivClassOSTypeLabel;
                    break;
                }
    
                case 3: //W Workstation type
                {
                    value = ivClassTypeLabel;
                    break;
                }
    
                default:
                {
                    value = null;
                    JSUtil.debug("WorkstationAggregateSearchEngine.getValueAt:",
                        "column "+col+" out of bounds.");
                    break;
                }
    
            }
    
        }

        // A row that is neither kind, or an unknown column, returns null.
        return (value);
    }


    /**
     * Method getResultAt
     *
     * @param   Index where result is located in search result vector
     * @return  The associated workstation search result
     *
     */
    public Object getResultAt (int index)  {
        // If the index is out of range, the exception is swallowed and null is returned.
        Object result = null;
        try {
            result = ivData.elementAt (index);
        }
        catch (ArrayIndexOutOfBoundsException exc) {
        }

        return result;
    }


    /**
     * Starts the search for workstations and workstation classes.
     * @param nameFilter name filter for the search.
     * @param filter filter object to use in the search.
     * @exception JSException if a problem is found.
     */
    public void engineSearch (String nameFilter, Object filter)
                            throws JSException {
        Object filterObj = null;

        filterObj = filter;

        // A filter of another type throws ClassCastException here. A null filter fails with
        // NullPointerException at the getAggregationState call.
        WorkstationAggregateFilter awkst = (WorkstationAggregateFilter)
                                                 filterObj;
        JssWorkstationFilter wkstFilter;
        WorkstationSearchEngine wkstSearch = null;
        WkstClassSearchEngine wkstclassSearch = null;
        WkstClassFilter wkstclassFilter = null;
        Vector result = new Vector();
        Vector supported_tasks = null;
        // State 1 gives workstations only, 2 gives classes only, and 3 gives both. Any other value
        // leaves the table empty after clearTable.
        int aggregationState = awkst.getAggregationState();

        // Clearing once, before both branches, lets state 3 append classes after workstations in
        // the same table.
        clearTable(); //W Clear any previous results

        /*W
         * Get the workstations - state 1 (workstations only) or
         * state 3 (workstations and workstation classes)
         */
        if(aggregationState == 1 ||
               aggregationState == 3) {
            result = null;
            result = new Vector();

            supported_tasks = new Vector();

            // A separate engine gets a fresh JssWorkstationFilter, so only the name filter reaches
            // that search. OS, CPU and task criteria are applied in the loop below.
            wkstSearch = new WorkstationSearchEngine();
            wkstSearch.setJSEngine(super.getJSEngine());

            wkstFilter = new JssWorkstationFilter();
            wkstFilter.setJSEngine(super.getJSEngine());

            //W Perform the search
            wkstSearch.engineSearch(nameFilter, wkstFilter);

            Enumeration en = wkstSearch.getData().elements();
            while (en.hasMoreElements()) {
                JssWorkstationHeader wkst = (JssWorkstationHeader)
                                                  en.nextElement();
                // The OS filter applies only when set. For example, a filter of 3 skips any
                // workstation whose OS type is not 3.
                if((awkst.getOSTypeFilter() != (Integer)null) &&
                       (wkst.getOSType() != awkst.getOSTypeFilter().intValue())) {
                    continue;
                }
                // The filter's CpuType is converted with cpu4GUI before the comparison. An
                // out-of-range value becomes -1 and matches only workstations whose CPU type is
                // -1.
                if((awkst.getCpuTypeFilter() != (CpuType)null) &&
                    (wkst.getCpuType() != cpu4GUI(awkst.getCpuTypeFilter()))) {
                    continue;
                }
                if(awkst.getTaskTypeFilter() != null) {
                    // The vector is reused for every workstation, so it is emptied first.
                    // Otherwise task types from the previous workstation would be checked as well.
                    supported_tasks.removeAllElements();
                    supported_tasks.ensureCapacity(wkst.ivSupportedTypes.length);
                    for(int i=0;i<wkst.ivSupportedTypes.length;i++) {
                        supported_tasks.addElement(wkst.ivSupportedTypes[i].taskType);
                    }
                    // containsTaskType decides from this workstation's task list whether it passes
                    // the task filter.
                    if(!awkst.containsTaskType(supported_tasks)) {
                        continue;
                    }
                }
                result.addElement(wkst);
            }

            // Rows are added only when at least one workstation survived the filters.
            if(result.size() > 0) {
                addRows(result);
            }
        }

        /*W
         * Get the workstation classes - state 2 (classes only) or
         * state 3 (workstations and workstation classes)
        */
        if(aggregationState == 2 ||
                aggregationState == 3) {

            // The class search gets its own engine and filter that carry only the name filter. Its
            // results are not checked against the OS, CPU or task criteria.
            wkstclassSearch = new WkstClassSearchEngine();
            wkstclassSearch.setJSEngine(super.getJSEngine());

            wkstclassFilter = new WkstClassFilter();
            wkstclassFilter.setJSEngine(super.getJSEngine());

            ((JSAbstractFindModel) wkstclassSearch).search(nameFilter, wkstclassFilter);
            // Class rows go after any workstation rows added above.
            addRows(wkstclassSearch.getData());
        }
    }


    /**
     * Returns the column headings.
     */
    protected String [] getColumns() {
        return ivColumnHeadings;
    }


    /**
     * Maps a CpuType to the GUI cpu type value, or -1 if it is unknown.
     */
    private int cpu4GUI(com.syrerio.Maestro.CpuType cpuType) {
        // Values 0 through 4 pass through unchanged, and any other value maps to -1.
        switch (cpuType.value()) {
        case 0:
                return 0;
        case 1:
                return 1;
        case 2:
                return 2;
        case 3:
                return 3;
        case 4:
                return 4;
        default:
                return -1;
        }
    }


    /**
     * Method getOSTypeAsText
     *
     * @param   Operating System Type
     * @return  The localized, printable version of the workstation's OS Type
     *
     */
    private String getOSTypeAsText (int value) {
        String osType = null;

        // Codes 0–4 select localized OS names, and any other code gives an empty string, never
        // null.
        if (value == 0) {
            osType = cvNLSResources.getString("Unix");
        }
        else if (value == 1) {
            osType = cvNLSResources.getString("MpeIX");
        }
        else if (value == 2) {
            osType = cvNLSResources.getString("MpeV");
        }
        else if (value == 3) {
            osType = cvNLSResources.getString("WNT");
        }
        else if (value == 4) {
            osType = cvNLSResources.getString("Other");
        }
        else {
            osType = "";
        }

        return osType;
    }

}
