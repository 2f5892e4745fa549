package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.CpuClass;
import com.syrerio.Maestro.CpuType;
import com.syrerio.Maestro.OSType;
import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.search.WorkstationSearchEngine;
import com.syrerio.jsc.tws.beans.WorkstationFilterEditor;
import com.syrerio.jsc.tws.beans.WorkstationLookInArea;
import com.syrerio.jsc.tws.constraints.WorkstationNameTextConstraints;
import com.syrerio.jsc.tws.extensions.JssWorkstationHeader;
import com.syrerio.jsc.tws.extensions.WorkstationAggregateSearchEngine;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;

import java.util.Vector;

/**
 * <p>This component provides a part of the property editor
 * functionality for the {@link WorkstationCellEditor}</p>
 * <p>This part is a <i>property editor</i> for a string value which is the 
 * workstation name.</p>
 * <p>When the associated search tool dialog is closed (with <i>Done</i>
 * or <i>Cancel</i>) the value of this editor's <i>search.engine.value</i>
 * property is set to the name of the selected workstation, if any.</p>
 */

public class WorkstationNameEditor extends TextPropertySearchEditor
{

	public static final String COPYRIGHT =
		"\nLicensed Materials - Property of Example Vendor Inc."
			+ "\n\n5698-TKS"
			+ "\n\nCopyright Example Vendor Inc. 1999, 2001 All Rights Reserved"
			+ "\n\nUS Government Users Restricted Rights - Use, duplication or disclosure"
			+ "\nrestricted by GSA ADP Schedule Contract with Example Vendor Inc.\n";

	private static final String CLASS_REVISION =
		"@(#)89 1.12 twsgui/src/com/syrerio/jsc/tws/editors/WorkstationNameEditor.java, twsconsole_tws, jsc_1.3, dev20050218 6/14/04 17:17:23";
	/**
	 * The class name
	 */
	private static final String CLASS_NAME = "WorkstationNameEditor";

	/**
	 * The width, in columns, of the text field
	 */
	private static final int DEFAULT_COLUMN_WIDTH = 16;
	
	/**
	 * Creates a new instance of <code>WorkstationNameEditor</code>
	 */
	public WorkstationNameEditor()
	{
		super();
		WorkstationNameTextConstraints constraint = new WorkstationNameTextConstraints(
			false,false);
		// A minimum length of 1 means an empty name does not satisfy the constraints. The instance
		// editors leave this value as it is.
		constraint.min_length=1;
	
		setConstraints(constraint);
		setColumns(DEFAULT_COLUMN_WIDTH);	
	}


	/**
	 * Returns the value of the type filter set for the search tool.
	 * <p>If the associated filter editor is visible, the return value is the one entered
	 * by the user; otherwise, it is the value previously set with 
	 * {@link #setAggregationTypeSearchFilter(int, boolean, boolean)}. By default, 
	 * before that method is called for the first time, this value is <code>-1</code>.</p>
	 * @return The value, as an <code>int</code>, to use to filter on the workstation type.
	 */
	public int getAggregationTypeSearchFilter()
	{
		// -1 is returned only when no filter editor exists and no type has been stored.
		int typeValue = -1;

		// The filter editor exists only after createSearchTool has run. Until then, the stored
		// states are the source.
		if (ivFilterEditor != null)
			typeValue = ivFilterEditor.getTypeValue().intValue();
		else if (ivTypeFilterState.value != null)
			typeValue = ((Integer)ivTypeFilterState.value).intValue();
		return typeValue;
	}


	/**
	 * Sets the workstation agent type to use for the search.
	 * <p>Pass the workstation type as a simple <code>int</code>.</p>
	 * @param typeValue The type of workstation to use for the search.
	 * @param isFilterOn Whether the filter is enabled.
	 * @param showFilter Whether the filter is visible.
	 */
	public synchronized void setAggregationTypeSearchFilter(int typeValue, boolean isFilterOn, 
			boolean showFilter)
	{
		// Settings go straight to the live editor once it exists; otherwise they are kept until
		// initFilterEditor copies them.
		if (ivFilterEditor != null)
		{
			ivFilterEditor.setTypeValue(new Integer(typeValue));
			ivFilterEditor.setTypeEnabled(isFilterOn);
			ivFilterEditor.setTypeVisible(showFilter);
		}
		else
		{
			ivTypeFilterState.value = new Integer(typeValue);
			ivTypeFilterState.isEnabled = isFilterOn;
			ivTypeFilterState.isVisible = showFilter;
		}
	}

	/**
	 * Returns the value of the CPU type filter set for the search tool.
	 * <p>If the associated filter editor is visible, the return value is the one entered
	 * by the user; otherwise, it is the value previously set with 
	 * {@link #setCpuTypeSearchFilter(CpuType, boolean, boolean)}. By default, 
	 * before that method is called for the first time, this value is 
	 * <code>(CpuType) null</code>.</p>
	 * @return The value, as a <code>CpuType</code> object, to use to 
	 * filter on the CPU type.
	 */
	public CpuType getCpuTypeSearchFilter()
	{
		CpuType cpuTypeValue = null;

		if (ivFilterEditor != null)
			cpuTypeValue = ivFilterEditor.getCpuTypeValue();
		else
			cpuTypeValue = (CpuType)ivCpuTypeFilterState.value;
		return cpuTypeValue;
	}


	/**
	 * Sets the CPU type to use for the search.
	 * <p>Pass the CPU type as a simple <code>CpuType</code> object.</p>
	 * @param cpuTypeValue The type of CPU to use for the search.
	 * @param isFilterOn Whether the filter is enabled.
	 * @param showFilter Whether the filter is visible.
	 */
	public synchronized void setCpuTypeSearchFilter(CpuType cpuTypeValue, boolean isFilterOn, 
			boolean showFilter)
	{
		if (ivFilterEditor != null)
		{
			ivFilterEditor.setCpuTypeValue(cpuTypeValue);
			ivFilterEditor.setCpuTypeEnabled(isFilterOn);
			ivFilterEditor.setCpuTypeVisible(showFilter);
		}
		else
		{
			ivCpuTypeFilterState.value = cpuTypeValue;
			ivCpuTypeFilterState.isEnabled = isFilterOn;
			ivCpuTypeFilterState.isVisible = showFilter;
		}
	}


	/**
	 * Returns the value of the OS type filter set for the search tool.
	 * <p>If the associated filter editor is visible, the return value is the one entered
	 * by the user; otherwise, it is the value previously set with 
	 * {@link #setOSTypeSearchFilter(int, boolean, boolean)} or 
	 * {@link #setOSTypeSearchFilter(OSType, boolean, boolean)}. By default, 
	 * before one of them is called for the first time, this value is <code>null</code>.</p>
	 * @return The value, as an <code>Integer</code> object, to use to 
	 * filter on the OS type.
	 */
	public Integer getOSTypeSearchFilter()
	{
		Integer osTypeValue = null;

		if (ivFilterEditor != null)
			osTypeValue = ivFilterEditor.getOSTypeValue();
		else
			osTypeValue = (Integer)ivOSTypeFilterState.value;
		return osTypeValue;
	}


	/**
	 * Sets the OS type to use for the search.
	 * <p>Pass the OS type as a simple <code>int</code>.</p>
	 * @param osTypeValue The type of OS to use for the search.
	 * @param isFilterOn Whether the filter is enabled.
	 * @param showFilter Whether the filter is visible.
	 */
	public synchronized void setOSTypeSearchFilter(int osTypeValue, boolean isFilterOn, 
			boolean showFilter)
	{
		// The int overload stores the raw code. The OSType overload below stores value().
		if (ivFilterEditor != null)
		{
			ivFilterEditor.setOSTypeValue(new Integer(osTypeValue));
			ivFilterEditor.setOSTypeEnabled(isFilterOn);
			ivFilterEditor.setOSTypeVisible(showFilter);
		}
		else
		{
			ivOSTypeFilterState.value = new Integer(osTypeValue);
			ivOSTypeFilterState.isEnabled = isFilterOn;
			ivOSTypeFilterState.isVisible = showFilter;
		}
	}
	

	/**
	 * This overload accepts null and clears the OS value on both branches.
	 */
	public synchronized void setOSTypeSearchFilter(OSType value, boolean isFilterOn,
			boolean showFilter)
	{
		if (ivFilterEditor != null)
		{
			if (value != null)
				ivFilterEditor.setOSTypeValue(new Integer(value.value()));
			else
				ivFilterEditor.setOSTypeValue(null);
				
			ivFilterEditor.setOSTypeEnabled(isFilterOn);
			ivFilterEditor.setOSTypeVisible(showFilter);
		}
		else
		{
			// the stored filter value is always an Integer
			ivOSTypeFilterState.value = (value != null) ? new Integer(value.value()) : null;
			ivOSTypeFilterState.isEnabled = isFilterOn;
			ivOSTypeFilterState.isVisible = showFilter;
		}
	}


	/**
	 * Returns the live editor's task-type list once it exists, otherwise the stored Vector, which
	 * is null until set.
	 */
	public Vector getTaskTypeSearchFilter()
	{
		Vector taskTypeValue = null;

		if (ivFilterEditor != null)
		{
			taskTypeValue = ivFilterEditor.getTaskTypeValue();
		}
		else
			taskTypeValue = (Vector)ivTaskTypeFilterState.value;
		return taskTypeValue;
	}


	/**
	 * Only the Vector value is applied on either branch; isFilterOn and showFilter are not read.
	 */
	public synchronized void setTaskTypeSearchFilter(Vector value, boolean isFilterOn, 
			boolean showFilter)
	{
		if (ivFilterEditor != null)
		{
			ivFilterEditor.setTaskTypeValue(value);
		}
		else
		{
			ivTaskTypeFilterState.value = value;
		}
	}

	/**
	 * Return whether the found value is a class or a single workstation.
	 * @return true if the found value is a workstation class. false it the found 
	 * value is a workstation.
	 */
	public boolean isClassSelected()
	{
		return isClassSelected;
	}

	//--------------------------------------------------
	// protected and private methods
	//--------------------------------------------------

    /**
     * Create the search window 
     * Assign the filters editor and init its value with the value
     * deriving from current filter states updated by other setter methods.
	 * Assign the search engine value.
     */
	protected synchronized void createSearchTool()
	{
		JSSearchToolGUI jssSearchTool = null;
		WorkstationSearchEngine ivEngine = null;
		
		WorkstationLookInArea filters = new WorkstationLookInArea();
		filters.setJSEngine(getJobSchedulingEngine());
		
		// This must be assigned before initFilterEditor, which returns at once while the editor is
		// null.
		ivFilterEditor = filters.getFilterEditor();
		
		// This copies the filter settings made before the dialog existed into the new editor.
		initFilterEditor();
		ivEngine = new WorkstationAggregateSearchEngine(); 
		ivEngine.setJSEngine(getJobSchedulingEngine());
		String title = TextPropertyEditor.NLS_RESOURCES.getString("FindWorkstation.TITLE");
		jssSearchTool = new TWSSearchToolGUI(filters, ivEngine, title);
		jssSearchTool.setFindAreaVisible(true);
    	super.setSearchTool(jssSearchTool, "Ws");		
	}


	/**
	 * Returns the name of the selected workstation or class.
	 * @param searchResult The selected search result.
	 * @return The name, or an empty string if the result is missing or of another type.
	 */
	protected String getSearchResultValue(Object searchResult)
	{
		String resultValue = null;
		// Cleared first, so a null or foreign result never reports a leftover class selection.
		isClassSelected = false;
		if (searchResult == null) return new String("");
		if (searchResult instanceof CpuClass || searchResult instanceof JssWorkstationHeader)// selected entry can be a workstation or a class
		{
		    if(searchResult instanceof JssWorkstationHeader)
		    {
		        resultValue = ((JssWorkstationHeader)searchResult).getName();
		    }
		    // A CpuClass result sets isClassSelected, which tells callers the returned name is a
		    // class name.
		    if(searchResult instanceof CpuClass)
            {
		        resultValue = ((CpuClass)searchResult).name;
                isClassSelected = true;
            }
		}
		else
		    return new String("");
		return resultValue;
	}
	
	/**
     * Private inner class FilterState encapsulates the information
     * of the state of a filter: the filter value and whether this filter
     * is activated or not.
	 */
	private class FilterState
    {
		Object   value = null;
		boolean	 isEnabled = true;
		boolean  isVisible = true;
	}

	/**
	 * The filter instances
	 */
	private FilterState ivNameFilterState = new FilterState();
	private FilterState ivTypeFilterState = new FilterState();
	private FilterState ivOSTypeFilterState = new FilterState();
	private FilterState ivCpuTypeFilterState = new FilterState();
	private FilterState ivTaskTypeFilterState = new FilterState();
	private WorkstationFilterEditor ivFilterEditor = null;
	private boolean isClassSelected = false;

	/**
	 * Set filter editor's value.
	 */
	private void initFilterEditor()
	{
		
		if (ivFilterEditor == null) return;
		
		// No need to update here the JSEngine value,
		// it is already set when the search engine is created.
		ivFilterEditor.setOSTypeValue((Integer)ivOSTypeFilterState.value);
		ivFilterEditor.setOSTypeEnabled(ivOSTypeFilterState.isEnabled);
		ivFilterEditor.setOSTypeVisible(ivOSTypeFilterState.isVisible);
		ivFilterEditor.setCpuTypeValue((CpuType)ivCpuTypeFilterState.value);
		ivFilterEditor.setCpuTypeEnabled(ivCpuTypeFilterState.isEnabled);
		ivFilterEditor.setCpuTypeVisible(ivCpuTypeFilterState.isVisible);
		
		// By default type value is null
		if (ivTypeFilterState.value != null)
			ivFilterEditor.setTypeValue((Integer)ivTypeFilterState.value);
		ivFilterEditor.setTypeEnabled(ivTypeFilterState.isEnabled);
		ivFilterEditor.setTypeVisible(ivTypeFilterState.isVisible);
		
		ivFilterEditor.setTaskTypeValue((Vector)ivTaskTypeFilterState.value);
	}

	
	   /**
     * Removes all references to lower level widgets so that 
     * model objects in lower levels can be garbage collected too.
     * <p>
     * This method works by setting all references to the filter editor 
     * and filter states in this Object to "null". 
     */
    public void removeWidget()
	{
		// The superclass widgets are released first. After that, the filter editor is told to
		// release its own widgets before the reference to it is dropped.
		super.removeWidget();
		if (ivFilterEditor != null)
        {
			ivFilterEditor.removeWidget();
			ivFilterEditor = null;
        }
		// Each value is cleared before its state is dropped, so the objects it refers to can be
		// collected.
		ivNameFilterState.value = null;
		ivNameFilterState = null;
		ivTypeFilterState.value = null;
		ivTypeFilterState = null;
		ivOSTypeFilterState.value = null;
		ivOSTypeFilterState = null;
		ivCpuTypeFilterState.value = null;
		ivCpuTypeFilterState = null;
		ivTaskTypeFilterState.value = null;
		ivTaskTypeFilterState = null;
	}
}
