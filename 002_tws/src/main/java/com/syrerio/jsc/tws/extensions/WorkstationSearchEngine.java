package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.OSType;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;

import java.util.Vector;

/**
 * This class allows to search for
 * <code>JssWorkstationHeader</code> objects providing an engine to search is
 * set up.
 */
public class WorkstationSearchEngine extends com.syrerio.jsc.search.WorkstationSearchEngine
{
    /**
     * These values are only stored and returned here. The search below does not read them.
     */
    private OSType ivOSType = null;
    private JssJobDefHeader ivJobDefHeader = null;
    
    /**
     * @return  the JssJobDefHeader set on this engine
     */
    public JssJobDefHeader getJobDefHeader()
    {
        return this.ivJobDefHeader;
    }
    /**
     * @param aJobDefHeader - the JssJobDefHeader to set on this engine
     */
    public synchronized void setJobDefHeader(JssJobDefHeader aJobDefHeader)
    {
        this.ivJobDefHeader = aJobDefHeader;
    }
    /**
     * @return  the OSType set on this engine
     */
    public OSType getOSType()
    {
        return this.ivOSType;
    }
    /**
     * @param aOSType - the
     * OSType
     * to set on this engine
     */
    public synchronized void setOSType(OSType aOSType)
    {
        this.ivOSType = aOSType;
    }
    
    /**
     * When the filter is not a JssWorkstationFilter, a new default filter replaces it. The name
     * filter is always set from aWorkstation, overwriting any previous value.
     */
    public void engineSearch(final String aWorkstation, final Object aFilter)
        throws JSException
    {   
        JssWorkstationFilter workstationFilter =
            null;
        
        if (!(aFilter instanceof JssWorkstationFilter))
        {
            workstationFilter =
                new JssWorkstationFilter();
        }
        else
        {
            workstationFilter =
                (JssWorkstationFilter)aFilter;
        }
        
        workstationFilter.setWorkstationNameFilter(aWorkstation);
	// Old rows are removed before the service fills the list, so a failed call leaves the table
	// empty.
	clearTable();
	Vector list = new Vector(0);
	getJSEngine().getServices().listResourcesForWorkstations(
	    workstationFilter, list);
	int i = 0, size = list.size();
	// Every element returned must be a JssWorkstationHeader, or the cast throws
	// ClassCastException.
	for( ; i < size; i++)
	    addRow((JssWorkstationHeader)list.elementAt(i));
    }

    /**
     * @return Returns the Data.
     */
    public Vector getData() 
    {
        return ivData;
    }
}
