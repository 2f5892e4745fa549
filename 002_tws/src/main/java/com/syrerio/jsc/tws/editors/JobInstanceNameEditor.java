/*
 * Shows a job instance name that cannot be typed in: the field is read-only and gets its value
 * from a search over job instances. createSearchTool wires a look-in area and a search engine to
 * the scheduling engine. A selected JssJobInstance supplies its name as the text and, through
 * getSearchResultCpuName, its CPU name.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.tws.beans.JobInstanceLookInArea;
import com.syrerio.jsc.tws.constraints.JobNameTextConstraints;
import com.syrerio.jsc.tws.extensions.JobInstanceSearchEngine;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;
import com.syrerio.jsc.util.widgets.TextConstraints;

/**
 * Job Instance Name property editor.
 */
public class JobInstanceNameEditor extends TextPropertySearchEditor
{
    /**
     * Build the editor with some adequate containts.
     */
    public JobInstanceNameEditor()
    {
        super();

        TextConstraints tc = new JobNameTextConstraints(false, false);

        setConstraints(tc);
        setColumns(DEFAULT_COLUMN_WIDTH);
        // The text is read-only, so the value comes from the search result or from code rather
        // than from typing.
        setEditable(false);
    }

    /**
     * Reads the stored search result directly, so it returns null when nothing was chosen or the
     * result is not a JssJobInstance, rather than the empty string that getSearchResultValue
     * gives.
     */
    public String getSearchResultCpuName()
    {
        Object res = getSearchResult();
        
        if (res == null || !(res instanceof JssJobInstance))
            return null;
        else
            return ((JssJobInstance)res).getCpuName();
    }
    
    protected synchronized void createSearchTool()
    {
        JobInstanceLookInArea findArea = null;
        JobInstanceSearchEngine searchEngine = null;
        JSSearchToolGUI searchTool = null;

        findArea = new JobInstanceLookInArea();
        findArea.setJSEngine(getJobSchedulingEngine());

        searchEngine = new JobInstanceSearchEngine();
        searchEngine.setJSEngine(getJobSchedulingEngine());

        String title = TextPropertyEditor.NLS_RESOURCES.getString("FindJobInstance.TITLE");

        searchTool = new TWSSearchToolGUI(findArea, searchEngine, title);

        searchTool.setFindAreaVisible(true);
        setSearchTool(searchTool, "Job");
    }

    /**
     * A null or non-JssJobInstance selection gives an empty string, and a JssJobInstance gives its
     * name.
     */
    protected String getSearchResultValue(Object selObj)
    {
        if (selObj == null)
        {
            // user did not actually select a value
            return new String("");
        }
        if (!(selObj instanceof JssJobInstance))
        {
            // Unexpected result type.
            return new String("");
        }

        JssJobInstance selJob = (JssJobInstance) selObj;
        return selJob.getName();
    }

    /** Default column width for this field. */
    private static final int DEFAULT_COLUMN_WIDTH = 16;
}
