package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.CpuClass;
import com.syrerio.Maestro.CpuType;
import com.syrerio.Maestro.OSType;
import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.search.WorkstationSearchEngine;
import com.syrerio.jsc.tws.beans.WorkstationFilterEditor;
import com.syrerio.jsc.tws.beans.WorkstationLookInArea;
import com.syrerio.jsc.tws.constraints.WorkstationNameTextConstraints;
import com.syrerio.jsc.tws.extensions.JssWorkstationInstanceHeader;
import com.syrerio.jsc.tws.extensions.WorkstationInstanceAggregateSearchEngine;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;

import java.util.Vector;

/**
 * <p>This component provides a part of the property editor
 * functionality for the {@link WorkstationInstanceCellEditor}</p>
 * <p>This part is a <i>property editor</i> for a string value which is the 
 * workstation instance name.</p>
 * <p>When the associated search tool dialog is closed (with <i>Done</i>
 * or <i>Cancel</i>) the value of this editor's <i>search.engine.value</i>
 * property is set to the name of the selected workstation, if any.</p>
 */
public class WorkstationInstanceAggregateNameEditor extends TextPropertySearchEditor
{


	/**
	 * The width, in columns, of the text field
	 */
	private static final int DEFAULT_COLUMN_WIDTH = 16;
	/**
	 * Creates a new instance of <code>WorkstationInstanceAggregateNameEditor</code>
	 */
	public WorkstationInstanceAggregateNameEditor()
	{
		super();
		setConstraints(new WorkstationNameTextConstraints(false,false));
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
		// -1 is returned only when no filter editor exists yet and no type has been stored; once
		// the search tool is built, the value comes from the filter editor instead.
		int typeValue = -1;

		// The filter editor exists only after createSearchTool has run. Before that, the value
		// lives in ivTypeFilterState and is pushed into the editor by initFilterEditor.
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
		// Once the filter editor exists, the stored state is no longer read, so settings are
		// written straight to the editor. Before that, they are kept in ivTypeFilterState until
		// initFilterEditor copies them.
		if (ivFilterEditor != null)
		{
			ivFilterEditor.setTypeValue(new Integer(typeValue));
			ivFilterEditor.setTypeEnabled(isFilterOn);
			ivFilterEditor.setTypeVisible(showFilter);
		}
		else
		{
			// The int is boxed because FilterState holds an Object. A non-null value here is what
			// tells the getter and initFilterEditor that a type was set.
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

		// Unlike the type filter, a missing value here stays null; there is no default.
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
		// Same split as the type filter: write to the live editor if it exists, otherwise keep the
		// value for initFilterEditor.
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
	 * {@link #setOSTypeSearchFilter(OSType, boolean, boolean)}. By default, 
	 * before that method is called for the first time, this value is <code>null</code>.</p>
	 * @return The value, as an <code>Integer</code> object, to use to 
	 * filter on the OS type.
	 */
	public Integer getOSTypeSearchFilter()
	{
		Integer osTypeValue = null;

		// The editor side holds an Integer, while the stored state in this class holds the OSType
		// object. The stored value is converted to its int code only when read here.
		if (ivFilterEditor != null)
			osTypeValue = ivFilterEditor.getOSTypeValue();
		else if (ivOSTypeFilterState.value != null)
			osTypeValue = new Integer(((OSType)ivOSTypeFilterState.value).value());
		return osTypeValue;
	}


	/**
	 * Sets the OS type to use for the search.
	 * <p>Pass the OS type as an <code>OSType</code> object.</p>
	 * @param osTypeValue The type of OS to use for the search.
	 * @param isFilterOn Whether the filter is enabled.
	 * @param showFilter Whether the filter is visible.
	 */
	public synchronized void setOSTypeSearchFilter(OSType osTypeValue, boolean isFilterOn, 
			boolean showFilter)
	{
		if (ivFilterEditor != null)
		{
			// The editor takes the int code of the OSType; a null osTypeValue is passed on as null.
			ivFilterEditor.setOSTypeValue(osTypeValue != null ? new Integer(osTypeValue.value()) : null);
			ivFilterEditor.setOSTypeEnabled(isFilterOn);
			ivFilterEditor.setOSTypeVisible(showFilter);
		}
		else
		{
			// The OSType object is stored as it is; getOSTypeSearchFilter and initFilterEditor
			// convert it to an Integer when they read it.
			ivOSTypeFilterState.value = osTypeValue;
			ivOSTypeFilterState.isEnabled = isFilterOn;
			ivOSTypeFilterState.isVisible = showFilter;
		}
	}


	/**
	 * Returns the live editor's task-type list if the search tool has been built, otherwise the
	 * stored Vector, which is null until set.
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
	 * Returns the selected workstation instance id, if any.
	 * <p>If the search dialog not used, or if the user presses <i>Cancel</i>,
	 * or if nothing is selected when Done is pressed, the returned value is
	 * <code>null</code>.</p>
	 * <p>If a workstation instance is selected, the return value is a 
	 * String representing the id of the selected workstation.</p> 
	 * @return The id, as a <code>String</code>, of the selected workstation, 
	 * <code>null</code> if the search tool has not been used or has been
	 * cancelled or if nothing is selected in the search result table.
	 */
	public String getSearchResultId()
	{
		Object searchResult = getSearchResult();
		String id = null;
		if (searchResult == null) return id;
		// A class entry has no instance id, so the result is null both for a CpuClass and for any
		// other result type.
		if (searchResult instanceof JssWorkstationInstanceHeader || 
				searchResult instanceof CpuClass)// selected entry can be an instance or a class
			id = (searchResult instanceof CpuClass) ? null : ((JssWorkstationInstanceHeader)searchResult).getId();
		return id;
	}


	/**
	 * Return whether the found value is a class or a single workstation instance.
	 * @return true if the found value is a workstation class. false it the found 
	 * value is a workstation instance.
	 */
	public boolean isClassSelected()
	{
		// This flag is updated each time getSearchResultValue runs. It describes only the most
		// recent result passed there.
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
		
		// The filter editor must be assigned before initFilterEditor, which returns at once while
		// it is null. Assigning it also switches every getter and setter from the stored states to
		// the live editor.
		ivFilterEditor = filters.getFilterEditor();
		
		// This copies the filter states set before the dialog existed into the new editor. It must
		// run before the search tool is built around these filters.
		initFilterEditor();
		ivEngine = new WorkstationInstanceAggregateSearchEngine(); 
		ivEngine.setJSEngine(getJobSchedulingEngine());
		String title = TextPropertyEditor.NLS_RESOURCES.getString("FindWorkstationInstance.TITLE");
		jssSearchTool = new TWSSearchToolGUI(filters, ivEngine, title);
		jssSearchTool.setFindAreaVisible(true);
		// The search tool is registered together with the "Ws" key.
		super.setSearchTool(jssSearchTool, "Ws");		
	}


	/**
	 * Returns the name of the selected workstation instance or class.
	 * @param searchResult The selected search result.
	 * @return The name, or an empty string if the result is missing or of another type.
	 */
	protected String getSearchResultValue(Object searchResult)
	{
		String resultValue = null;
		// The flag is reset first, so a null or unrecognised result reports an instance, not a
		// leftover class selection.
		isClassSelected = false;
		// An empty string, not null, is returned, so callers always get a usable text value.
		if (searchResult == null) return new String("");
		if (searchResult instanceof CpuClass || searchResult instanceof JssWorkstationInstanceHeader)// selected entry can be an instance or a class
		{
		    if(searchResult instanceof JssWorkstationInstanceHeader)
		    {
		        resultValue = ((JssWorkstationInstanceHeader)searchResult).getName();
		    }
		    // A CpuClass result also sets isClassSelected, which tells callers the name is a class
		    // name.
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
		
		// Returns with nothing to do until createSearchTool has assigned the editor.
		if (ivFilterEditor == null) return;
		
		// No need to update here the JSEngine value,
		// it is already set when the search engine is created.
		OSType osType = (OSType)ivOSTypeFilterState.value;
		// The stored OSType is turned into its int code; a missing value is passed on as null.
		ivFilterEditor.setOSTypeValue(osType != null ? new Integer(osType.value()) : null);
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
    

}
