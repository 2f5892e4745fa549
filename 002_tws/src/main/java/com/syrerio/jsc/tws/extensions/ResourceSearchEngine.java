package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSException;
import com.syrerio.uif.util.UFResourceLoader;

import java.util.ListResourceBundle;

/**
 * This is the model for searches on resource definitions.
 */
public class ResourceSearchEngine
     extends com.syrerio.jsc.search.ResourceSearchEngine {

    /**
     * NLS resources
     */
    private static ListResourceBundle cvNLSResources =
            UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

    private String [] ivColumnHeadings = null;

    /**
     * Method ResourceSearchEngine
     *
     */
    public ResourceSearchEngine() {
        // The superclass constructor runs first; getColumns() returns null until the headings
        // below are set.
        super();

        //W Set up column headings

        ivColumnHeadings = new String[3];

        // Each heading gets a leading space.
        ivColumnHeadings[0]  = new String(" " + cvNLSResources.getString(
                "ResourceSearchName.COLUMN"));

        ivColumnHeadings[1]  = new String(" " + cvNLSResources.getString(
                "ResourceSearchDescription.COLUMN"));

        ivColumnHeadings[2]  = new String(" " + cvNLSResources.getString(
                "ResourceSearchWorkstation.COLUMN"));

    }

    //W These methods must be implemented in the subclass

    /**
     * Get the value at the specified row and column
     */
    public Object getValueAt(int row, int col) {
        Object value = null;
        Object header = null;

        //W Get the object of interest
        try {
            // Rows that are not resource headers, and unknown columns, give null; note that
            // ResourceInstanceSearchEngine returns an empty string in the same case.
            header  = ivData.elementAt(row);
        }

        //W No row at this index: return null instead of throwing an exception
        catch (ArrayIndexOutOfBoundsException exc) {
            return null;
           
        }
        
        if (header != null && header instanceof JssResourceHeader) {            
            JssResourceHeader wsh  = (JssResourceHeader) header;
            
            switch (col) {

                case 0: { //W name
                    value = wsh.getName();
                    break;
                }
                case 1: { //W description
                    value = wsh.getDescription();
                    break;
                }
                case 2: { //W workstation
                    value = wsh.getWorkstation();
                    break;
                }
                default: {
                    value = null;
                }
            }

        }

        return (value);
    }

    /**
     * Method getResultAt
     *
     * @param   Index where result is located in search result vector
     * @return  The associated resource search result
     *
     */
    public Object getResultAt (
            int index)  {
        Object result = null;
        try {
            // An index past the end gives null.
            result = ivData.elementAt (index);
            return result;
        }
        catch (ArrayIndexOutOfBoundsException exc) {
            return null;
        }

    }
    
    /**
     * Starts the search for a resource.
     * @param nameFilter name filter for the search.
     * @param filter filter object to use in the search.
     * @exception JSException if a problem is found.
     */
    public void engineSearch (String nameFilter, Object filter)
                                                    throws JSException{
        
        // The filter must be a JssResourceFilter: a null leaves rfilter null and fails on the next
        // line, and any other type throws ClassCastException. The name filter is set on it before
        // the superclass search runs.
        JssResourceFilter rfilter = (JssResourceFilter) filter;
        rfilter.setResourceNameFilter(nameFilter);
        super.engineSearch(nameFilter,filter);

    }

    protected String [] getColumns() {
        return ivColumnHeadings;
    }    
}
