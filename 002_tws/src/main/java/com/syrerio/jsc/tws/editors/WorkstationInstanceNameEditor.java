package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.tws.constraints.WorkstationNameTextConstraints;
import com.syrerio.jsc.tws.extensions.JssWorkstationInstanceHeader;
import com.syrerio.jsc.tws.extensions.NetAgentInstanceSearchEngine;
import com.syrerio.jsc.tws.extensions.WorkstationInstanceSearchEngine;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;

/**
 * <p>This component provides a part of the property editor
 * functionality for the {@link WorkstationInstanceCellEditor}</p>
 * <p>This part is a <i>property editor</i> for a string value which is the 
 * workstation instance name.</p>
 * <p>When the associated search tool dialog is closed (with <i>Done</i>
 * or <i>Cancel</i>) the value of this editor's <i>search.engine.value</i>
 * property is set to the name of the selected workstation, if any.</p>
 */
public class WorkstationInstanceNameEditor extends TextPropertySearchEditor
{

	/**
	 * The width, in columns, of the text field
	 */
	private static final int DEFAULT_COLUMN_WIDTH = 16;
	/**
	 * Creates a new instance of <code>WorkstationInstanceNameEditor</code>
	 */
	public WorkstationInstanceNameEditor()
	{
		super();
		setConstraints( new WorkstationNameTextConstraints(false,false));
		setColumns(DEFAULT_COLUMN_WIDTH);	
	}


	/**
	 * Returns the xagent search flag.
	 * If true, the xagent search dialog is displayed. If false (the default),
	 * the workstation search dialog is displayed.
	 * @return The xagent search flag.
	 */
	public boolean isXAgentSearch()
	{
		return ivXAgentSearch;
	}

	/**
	 * Sets the xagent search flag.
	 * @param value The xagent search flag.
	 */
	public void setXAgentSearch(boolean value)
	{
		ivXAgentSearch = value;
	}

	//--------------------------------------------------
	// protected and private methods
	//--------------------------------------------------

    /**
     * Create the search window 
     */
	protected synchronized void createSearchTool()
	{
		JSSearchToolGUI jssSearchTool = null;
		String title = TextPropertyEditor.NLS_RESOURCES.getString("FindWorkstationInstance.TITLE");

		// The flag is read only here, so changing it affects the next search tool built, not one
		// that already exists.
		if (isXAgentSearch())
        {
            NetAgentInstanceSearchEngine ivEngine = new NetAgentInstanceSearchEngine(); 
    		ivEngine.setJSEngine(getJobSchedulingEngine());
			// Both engines are passed no filter area, so this dialog shows only the find field.
			jssSearchTool = new TWSSearchToolGUI(null, ivEngine, title); 
        }
		else
        {
            WorkstationInstanceSearchEngine ivEngine = new WorkstationInstanceSearchEngine(); 
    		ivEngine.setJSEngine(getJobSchedulingEngine());
			jssSearchTool = new TWSSearchToolGUI(null, ivEngine, title); 
        }
		jssSearchTool.setFindAreaVisible(true);
		// The find field gets the same width as this editor's text field.
		jssSearchTool.setFindFieldColumns(DEFAULT_COLUMN_WIDTH);
		super.setSearchTool(jssSearchTool);		
	}


	/**
	 * Returns the name of the selected workstation instance.
	 * @param searchResult The selected search result.
	 * @return The name, or an empty string if the result is missing or of another type.
	 */
	protected String getSearchResultValue(Object searchResult)
	{
		String resultValue = null;
		// An empty string, not null, is returned for a missing result or a result of another type.
		if (searchResult == null) return new String("");
		if (searchResult instanceof JssWorkstationInstanceHeader)
			resultValue = ((JssWorkstationInstanceHeader)searchResult).getName();
		else
		    return new String("");
		return resultValue;
	}

	/**
	 * False by default, which selects the workstation instance engine.
	 */
	private boolean ivXAgentSearch = false;
}
