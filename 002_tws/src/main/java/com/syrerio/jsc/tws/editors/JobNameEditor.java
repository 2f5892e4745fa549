package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.tws.beans.JobInJobStream;
import com.syrerio.jsc.tws.beans.JobLookInArea;
import com.syrerio.jsc.tws.beans.JobSearchEngine;
import com.syrerio.jsc.tws.constraints.JobNameTextConstraints;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;
import com.syrerio.jsc.util.widgets.TextConstraints;

/**
 * JobNameEditor holds the job name text field, piloted with special job name
 * constraints.
 */

public class JobNameEditor extends TextPropertySearchEditor {

    /** Default number of columns for internal text field of this editor. */
    private static final int DEFAULT_COLUMN_WIDTH = 16;

    /**
     * Constructs a new job name editor.
     */
    public JobNameEditor() {

        TextConstraints constr = null;

        // set default constraints for job name text field
        constr = new JobNameTextConstraints(false, false);
        setConstraints(constr);
        // set default columns for job name text field
        setColumns(DEFAULT_COLUMN_WIDTH);
        // job name text field must be not editable
        setEditable(false);

    }

    /**
     * Gets the CPU name associated with the job, that is the search result of
     * this job property editor.
     * 
     * @return the CPU name (<code>String</code>) or <code>null</code>
     */
    public String getSearchResultCpuName() {
        String cpuName = null;
        Object searchResult = getSearchResult();
        if (searchResult != null) {
            if (searchResult instanceof JobInJobStream) {
                // Only a JobInJobStream result yields a workstation; any other result type gives
                // null, as does no result.
                cpuName = ((JobInJobStream) searchResult).getJob()
                        .getWorkstation();
            }
        }
        return cpuName;
    }

    // -----------------------------------------------------------------------
    /**
     * Create the set of components that constitutes the search tool for this
     * job property editor.
     */
    protected synchronized void createSearchTool() {

        JobLookInArea searchTarget = null;
        JobSearchEngine searchEngine = null;
        JSSearchToolGUI stPreliminary = null;
        String t = null;

        // creates the search target
        searchTarget = new JobLookInArea();
        searchTarget.setJSEngine(getJobSchedulingEngine());

        // creates the search engine
        searchEngine = new JobSearchEngine();
        searchEngine.setJSEngine(getJobSchedulingEngine());

        t = NLS_RESOURCES.getString("FindJob.TITLE");
        stPreliminary = new TWSSearchToolGUI(searchTarget, searchEngine, t);
        // The find area is hidden for job searches, unlike the job stream editors, which show it.
        stPreliminary.setFindAreaVisible(false);

        // The search tool is registered under the "Job" key.
        setSearchTool(stPreliminary, "Job");

    }

    /**
     * Gets the part of the search result to be assigned to this property.
     * 
     * @param currentSO
     *            the actual search result
     * @return result representation corresponding to the search result
     */
    protected String getSearchResultValue(Object currentSO) {

        String result = null;

        if (currentSO != null) {
            if (currentSO instanceof JobInJobStream) {
                // Any result that is not a JobInJobStream, or null, maps to an empty string, so
                // the field is cleared rather than left stale.
                result = ((JssAJob) ((JobInJobStream) currentSO).getJob())
                        .getName();
            } else {
                result = new String("");
            }
        } else {
            result = new String("");
        }
        return result;

    }

}
