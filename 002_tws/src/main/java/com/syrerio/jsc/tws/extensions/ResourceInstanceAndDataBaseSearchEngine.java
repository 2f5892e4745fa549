/*
 * Searches resources by name and shows two kinds of rows in one two-column table: resource
 * instances first, then resource definitions whose name matches no listed instance. engineSearch
 * builds an instance filter and a resource filter from the same text, asks the engine services for
 * both lists and merges them, and getValueAt then reads each row according to its type.
 * setJSEngine must be called before engineSearch.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.uif.util.UFResourceLoader;

import java.util.ListResourceBundle;
import java.util.Vector;

public class ResourceInstanceAndDataBaseSearchEngine extends JSAbstractFindModel
{
	private static ListResourceBundle nlsResources = 
        UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources"); //$NON-NLS-1$
                


	/**
	 * The columns of the table are:
	 * - Name (of the Resource)
	 * - WorkStation
	 */
	private static String [] columns =
	{
		UFResourceLoader.getString(nlsResources, "Resource.COLUMN"), //$NON-NLS-1$
		UFResourceLoader.getString(nlsResources, "Workstation.COLUMN"),  //$NON-NLS-1$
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
		// "" is the default, so a row of neither header type, or a column other than 0 and 1,
		// shows an empty cell.
		Object aValue=""; //$NON-NLS-1$

		try
		{
			if(ivData.elementAt(rowIndex) instanceof JssResourceInstanceHeader)
			{
				JssResourceInstanceHeader itfc = (JssResourceInstanceHeader)ivData.elementAt(rowIndex);
				
				switch (columnIndex)
				{
					/* Name column */
					case 0:
						aValue = itfc.getName();
						break;
						/* Workstation column */
					case 1:
						// The workstation column is filled only for rows of type "LOGICAL", and
						// rows of other types show "". A null type throws NullPointerException,
						// which the catch turns into "".
						if(itfc.getType().equals("LOGICAL")) //$NON-NLS-1$
							aValue = itfc.getWorkstationName();
						else
							aValue=""; //$NON-NLS-1$
						break;
					default:
						
						break;
				}
			}
			else if(ivData.elementAt(rowIndex) instanceof JssResourceHeader)
			{
				JssResourceHeader itfc = (JssResourceHeader)ivData.elementAt(rowIndex);
				
				switch (columnIndex)
				{
					/* Name column */
					case 0:
						aValue = itfc.getName();
						break;
						/* Workstation column */
					case 1:
						if(itfc.getType().equals("LOGICAL")) //$NON-NLS-1$
							aValue = itfc.getWorkstation();
						else
							aValue=""; //$NON-NLS-1$
						break;
					default:
					    break;
				}
			}
		}
		catch (Exception e)
		{
			// The exception is printed to standard error before the cell falls back to "".
			e.printStackTrace();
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

		Vector tmpDataEntries,dataEntries,resDataEntries;
		JssResourceInstanceFilter filter;
		JssResourceFilter resFilter;		

		// The same filterObj is tested against both filter classes; whichever test fails gets a
		// fresh default filter of that class.
		if (!(filterObj instanceof JssResourceInstanceFilter))
		{
			filter = new JssResourceInstanceFilter();
		}
		else
		{
			filter = (JssResourceInstanceFilter)filterObj;
		}
		filter.setResourceNameFilter(filterValue);
		filter.setJSEngine(getJSEngine());

		clearTable();		
		tmpDataEntries = new Vector(0);
        getJSEngine().getServices().listResourceInstances(
                filter,filter.getType(), tmpDataEntries);
        
        dataEntries = new Vector();
        // The clone starts the result with every instance in service order, so instances always
        // come before the resources added below.
        dataEntries = (Vector)tmpDataEntries.clone();
         
		if (!(filterObj instanceof JssResourceFilter))
		{
			resFilter = new JssResourceFilter();
		}
		else
		{
			resFilter = (JssResourceFilter)filterObj;
		}
		resFilter.setResourceNameFilter(filterValue);
		resFilter.setJSEngine(getJSEngine());
		resDataEntries  = new Vector(0);
		getJSEngine().getServices().listResources(resFilter, resDataEntries);
		
		
	
		
		/**
		 * Manage the result
		 */
		for(int i=0; i<resDataEntries.size(); i++){
			boolean used=false;
			// Instance entries are cast to JssResourceInstanceHeader and resource entries to
			// JssResourceHeader; any other type throws ClassCastException out of engineSearch.
			// Names match exactly and case-sensitively: instances A and B with resources A and C
			// give rows A and B as instances, then C as a resource. Each resource is checked
			// against every instance, so the cost grows with the product of both list sizes.
			for(int c=0; c<tmpDataEntries.size(); c++){
				if(((JssResourceInstanceHeader)tmpDataEntries.elementAt(c)).getName().equals
                        (((JssResourceHeader)resDataEntries.elementAt(i)).getName())){
					used=true;
					break;
				}
			}
			if(!used)dataEntries.addElement((JssResourceHeader)resDataEntries.elementAt(i));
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
			// The stored row may be a header of either kind, and an out-of-range index yields
			// null.
			aValue = ivData.elementAt(rowIndex);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			aValue = null;
		}

		return aValue;
	}
}
