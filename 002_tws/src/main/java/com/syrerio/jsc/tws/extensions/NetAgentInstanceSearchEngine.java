/*
 * Lists workstation instances through the engine services, keeps only those whose CPU type is
 * CPU_XAGENT, and shows them as a one-column table of names. setJSEngine must be called before
 * engineSearch, which reads the engine to fill the filter and to reach the services. setValueAt
 * does nothing, so cells cannot be edited, and getResultAt hands back the whole stored row.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.CpuType;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.uif.util.UFResourceLoader;

import java.util.ListResourceBundle;
import java.util.Vector;

public class NetAgentInstanceSearchEngine extends JSAbstractFindModel
{
	private static ListResourceBundle nlsResources = 
        UFResourceLoader.getBundle(
                "com.syrerio.jsc.tws.resources.JSMaestroResources"); //$NON-NLS-1$

	/**
	 * Only the name column is declared; getValueAt answers "" for any other column index.
	 */
	private static String [] columns =
	{	
		UFResourceLoader.getString(
                nlsResources, "NameColumn") //$NON-NLS-1$
	};

	private JSEngine ivEngine = null;


	/**
	 * Method to set the engine
	 */
	public void setJSEngine(JSEngine engine)
	{
		ivEngine = engine;
	}

	/**
	 * Method to get the engine
	 */
	public JSEngine getJSEngine()
	{
		return ivEngine;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.syrerio.jsc.search.AbstractFindModel#getColumns()
	 */
	protected String[] getColumns()
	{
		return columns;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.syrerio.jsc.search.AbstractFindModel#setValueAt(java.lang.Object,
	 *           int, int)
	 */
	public void setValueAt(final Object aValue, int rowIndex, int columnIndex)
	{
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.syrerio.jsc.search.AbstractFindModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Object aValue;

		try
		{
            // Each row is cast to JssWorkstationInstanceHeader; a row of another type throws and
            // shows an empty cell.
            JssWorkstationInstanceHeader itfc = 
            (JssWorkstationInstanceHeader) ivData.elementAt(rowIndex);        
            
			switch (columnIndex)
			{
                /* Name Column */
                case 0:
                    aValue = itfc.getName();
                    break;
                case 1:
                default:
                    aValue = ""; //$NON-NLS-1$
                    break;
			}
		}
		catch (Exception e)
		{
			aValue = ""; //$NON-NLS-1$
		}

		return aValue;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.syrerio.jsc.search.AbstractFindModel#engineSearch(java.lang.String,
	 *           java.lang.Object)
	 */
	public void engineSearch(String filterValue, Object filterObj)
			throws JSException
	{
		Vector     dataEntries;
		JssWorkstationInstanceFilter filter;
        Vector tmp_data_entries;
		int        size;

        tmp_data_entries = new Vector(0);
        dataEntries = new Vector(0);
		// Any filter object that is not a JssWorkstationInstanceFilter, null included, is replaced
		// by a fresh default filter, so the caller's other filter settings apply only when the
		// type matches.
		if (!(filterObj instanceof JssWorkstationInstanceFilter))
		{
			filter = new JssWorkstationInstanceFilter();
		}
		else
		{
			filter = (JssWorkstationInstanceFilter)filterObj;
		}
		filter.setJSEngine(getJSEngine());

		filter.setWorkstationNameFilter(filterValue);

		/**
		 * Now search for the list of elements
		 */
		clearTable();

        // Because clearTable has already run, a service call that throws leaves the table empty
        // rather than showing the previous results.
        getJSEngine().getServices().listResourceInstancesForWS(filter,filter.getType(), 
                tmp_data_entries);
        
        //Aggiungo solo quelli che sono agenti
        size = tmp_data_entries.size();
		for (int i=0; i<size; i++)
		{
            // Every listed entry is cast to JssWorkstationInstanceHeader, and an entry of another
            // type throws ClassCastException out of engineSearch. For example, if three
            // workstations are listed and only one has type CPU_XAGENT, one row is added.
            if(((JssWorkstationInstanceHeader)(tmp_data_entries.elementAt(i))).getCpuType() 
                    == CpuType.CPU_XAGENT)
                dataEntries.addElement(
                        (JssWorkstationInstanceHeader)tmp_data_entries.elementAt(i));
		}
		addRows(dataEntries);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.syrerio.jsc.search.AbstractFindModel#getResultAt(int)
	 */
	public Object getResultAt(int rowIndex)
	{
		Object aValue;

		try
		{
			// Vector.elementAt throws ArrayIndexOutOfBoundsException for a negative or too large
			// index, which is turned into a null result.
			aValue = ivData.elementAt(rowIndex);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			aValue = null;
		}

		return aValue;
	}
}
