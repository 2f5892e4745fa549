package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.uif.util.UFResourceLoader;

import java.util.ListResourceBundle;
import java.util.Vector;

/**
 * <p>
 * Search Engine to locate resource instances.
 * 
 */
public class ResourceInstanceSearchEngine extends JSAbstractFindModel {
    
    private static ListResourceBundle nlsResources = UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

    // Column headings
    private static String [] columns = { UFResourceLoader.getString(nlsResources, "Resource.COLUMN"), 
                                                    UFResourceLoader.getString(nlsResources, "Workstation.COLUMN") };
    
    /**
     * JSEngine for the connection.
     */    
    private JSEngine ivEngine = null;

    /**
     * JSEngine for the connection.
     */    
    public void setJSEngine (JSEngine engine) {
        ivEngine = engine;
    }

    /**
     * JSEngine for the connection.
     */    
    public JSEngine getJSEngine () {
        return ivEngine;
    }
    
    
    protected String [] getColumns() {
        return columns;
    }    
    
    /**
     * Get the value at the specified row and column
     */
    public Object getValueAt(int row, int col) {
        // Only resource instance and resource header rows yield values; any other row object, or
        // any column other than 0 or 1, falls through to an empty string rather than null.
        if (ivData.elementAt(row) instanceof JssResourceInstanceHeader) {
            JssResourceInstanceHeader res = (JssResourceInstanceHeader) ivData.elementAt(row);
            switch (col) {
                case 0: return res.getName();
                // The workstation column is filled only for rows whose type equals "LOGICAL";
                // every other type shows an empty cell.
                case 1: return res.getType().equals("LOGICAL")? res.getWorkstationName() : "";
            }
        }
        else if (ivData.elementAt(row) instanceof JssResourceHeader) {
            JssResourceHeader res = (JssResourceHeader) ivData.elementAt(row);
            switch (col) {
                case 0: return res.getName();
                case 1: return res.getType().equals("LOGICAL")? res.getWorkstation() : "";
            }
        }
        return "";
    }

    /**
     * Results are read-only, so edits coming from the table are ignored.
     */
    public void setValueAt(Object value, int row, int col) {
    }    

    /**
     * Starts the search for resource instances.
     *
     * @param nameFilter name filter for the search
     * @param filter filter object to use in the search
     */
    public void engineSearch (String nameFilter, Object filter) throws JSException {
        
        JssResourceInstanceFilter rfilter;
        
        // A null or foreign filter is replaced by a fresh instance filter, so the search still
        // runs with only the name filter and the engine applied.
        if (!(filter instanceof JssResourceInstanceFilter)) {
            rfilter = new JssResourceInstanceFilter();
        }
        else {
            rfilter = (JssResourceInstanceFilter) filter;
        }
        
        rfilter.setResourceNameFilter(nameFilter);
        // The filter gets the same engine that runs the search; with no engine set, getJSEngine()
        // returns null and the call below throws.
        rfilter.setJSEngine(getJSEngine());
        // Earlier rows are cleared before the service call, so a failing call leaves the table
        // empty rather than stale.
        clearTable();
        
        Vector ret = new Vector(0);
        getJSEngine().getServices().listResourceInstances(rfilter,rfilter.getType(),ret);
        Vector res = new Vector();
        
        // A clone of the result vector is added, so the table does not share the vector the
        // service filled.
        addRows((Vector) ret.clone());
    }

    /**
     * Method getResultAt
     *
     * @param   Index where result is located in search result vector
     * @return  The associated resource search result
     *
     */
    public Object getResultAt(int index) {
        // An index past the end gives null instead of an exception.
        try {
            return ivData.elementAt (index);
        }
        catch (ArrayIndexOutOfBoundsException exc) {
            return null;
        }
    }
}
