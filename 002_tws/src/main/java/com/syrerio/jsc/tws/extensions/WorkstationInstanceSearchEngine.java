/*
 * Lists workstation instances whose name matches a given string through the services of a
 * JSEngine, and shows them as a one-column table of names. setJSEngine must be called before
 * engineSearch, which clears the table, fills a JssWorkstationInstanceFilter with the engine and
 * the name, and appends the instances returned. getData then hands the rows to a caller such as
 * the aggregate engine.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.uif.util.UFResourceLoader;

import java.util.ListResourceBundle;
import java.util.Vector;

/**
 * This class is a search engine to help searching into workstation
 * instances.
 */
public class WorkstationInstanceSearchEngine extends JSAbstractFindModel
{
    /**
     * Static, so the bundle and the heading are loaded once per class and shared by every object.
     */
    private static ListResourceBundle nlsResources =
        UFResourceLoader.getBundle(
    	    "com.syrerio.jsc.tws.resources.JSMaestroResources");
    /*
     * A single name column.
     */
    private static String[] columns = new String[] {
	UFResourceLoader.getString(nlsResources, 
            "NameColumn") };
    private JSEngine ivEngine = null;

    public WorkstationInstanceSearchEngine()
    {
    }
    
    public void setJSEngine(JSEngine anEngine)
    {
        ivEngine = anEngine;
    }
    
    public JSEngine getJSEngine()
    {
        return ivEngine;
    }
    
    protected String[] getColumns()
    {
        return columns;
    }

    /**
     * Only column 0 has a value, the row's name; every exception is swallowed, so a bad row or
     * cast gives an empty string.
     */
    public Object getValueAt(final int aRow, final int aColumn)
    {
	try
        {
	    JssWorkstationInstanceHeader instanceHeader
		= (JssWorkstationInstanceHeader)ivData.elementAt(aRow);
	    switch (aColumn)
	    {
		case 0:
	            return instanceHeader.getName();
		default:
		    break;
	    }
        }
        catch(Exception e)
        {
        }

        return "";
    } 
    
    /**
     * Does nothing, so cells cannot be edited.
     */
    public void setValueAt(Object aValue, int aRow, int aColumn)
    {
    }
    
    /**
     * A filter of any other type, null included, is replaced by a new
     * JssWorkstationInstanceFilter.
     */
    public void engineSearch(String aWorkstation,
	Object aFilter) 
      throws JSException
    {
	Vector list = new Vector(0);
	JssWorkstationInstanceFilter workstationInstanceFilter =
	    null;
	if (!(aFilter instanceof JssWorkstationInstanceFilter))
	{
	    workstationInstanceFilter = new JssWorkstationInstanceFilter();
	}
	else
	{
	    workstationInstanceFilter =
		(JssWorkstationInstanceFilter)aFilter;
	}
	workstationInstanceFilter.setJSEngine(getJSEngine());
	workstationInstanceFilter.setWorkstationNameFilter(aWorkstation);
	// The table is cleared before listing, so if the listing call throws, the table stays empty.
	clearTable();
	getJSEngine().getServices().listResourceInstances(
	    workstationInstanceFilter, workstationInstanceFilter.getType(),
	    list);
	addRows(list);
    }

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
     * @return the rows found by the last search
     */
    public Vector getData()
    {
        return ivData;
    }

}
