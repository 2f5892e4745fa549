/*
 * Edits a job definition name as constrained text with a search tool. createSearchTool builds a
 * look-in area and a search engine bound to the same scheduling engine, gives the engine the
 * show-classes, workstation and plan-filter settings, and registers the resulting tool. Picking a
 * JssJobDefHeader in that tool turns the definition's name into the field text. The setters only
 * store fields, so their values reach a search engine only when createSearchTool runs after them.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.tws.beans.JobDefLookInArea;
import com.syrerio.jsc.tws.beans.JobDefSearchEngine;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.constraints.JobNameTextConstraints;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;
import com.syrerio.jsc.util.widgets.TextConstraints;

/**
 * Job Definition Name property editor.
 */
public
  class JobDefNameEditor
extends
  TextPropertySearchEditor
{    
    /** Copyright */
    public static final String COPYRIGHT =
    "\nLicensed Materials - Property of Example Corp.\n\n" +
    "5698-TKS\n\n" +
    "Copyright Example Corp. 1999, 2001 All Rights Reserved\n\n" +
    "US Government Users Restricted Rights - Use, duplication or" +
    " disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n";

    /** Revision string for the class. */
    private static final String CLASS_REVISION =
               "@(#)93 1.8 twsgui/src/com/syrerio/jsc/tws/" +
               "editors/JobDefNameEditor.java, twsconsole_tws, jsc_1.3, dev20050218 7/8/03 12:17:12";
    /** Class name of this class. */
    private static final String CLASSNAME = "JobDefNameEditor";

    /** Default column width for this field. */
    private static final int DEFAULT_COLUMN_WIDTH = 16;


    /**
     * Build the editor with some adequate containts.
     */
    public JobDefNameEditor() {
        super();
        
        TextConstraints tc = new JobNameTextConstraints(false, true);
        setConstraints(tc);
        setColumns(DEFAULT_COLUMN_WIDTH);
    }

    public void setShowClasses( boolean showClasses ) {
        ivShowClasses = showClasses;
    }
    
    public void setMandatoryColor() {
        // Only the background of the inner formatted text field changes, and no method here
        // restores the previous colour.
        java.awt.Color bg = new java.awt.Color(255,247,222) ;
        getFormattedText().setBackground(bg); 
    }

    public void setWorkstationName(String workstationName) {
        this.ivWorkstationName = workstationName;
    }

    /**
     * Synchronized on the editor so two concurrent calls cannot interleave their construction;
     * each call builds a fresh look-in area, search engine and GUI.
     */
    protected synchronized void createSearchTool() {
        // Creates the GUI searchTool
		JobDefLookInArea ivFindArea = null;
		JobDefSearchEngine ivSearchEngine = null;
		JSSearchToolGUI ivSearchTool = null;

		ivFindArea = new JobDefLookInArea();
		ivFindArea.setJSEngine(getJobSchedulingEngine());
		ivSearchEngine = new JobDefSearchEngine();
	                ivSearchEngine.setJSEngine(
getJobSchedulingEngine());
        // The settings are read at this point, so a later call to setShowClasses,
        // setWorkstationName or setIncludePlanFilter does not change this engine.
        ivSearchEngine.setIncludePlanFilter(
            includePlanFilter());
        ivSearchEngine.setShowClasses(ivShowClasses);
        ivSearchEngine.setWorkstationName(ivWorkstationName);
        //get the title to have parameterized NLS
        String title =
            TextPropertyEditor.NLS_RESOURCES.getString("FindJob.TITLE");
        ivSearchTool = new TWSSearchToolGUI(ivFindArea, ivSearchEngine, title);
		ivSearchTool.setFindAreaVisible(true);
		setSearchTool(ivSearchTool,"Job");
    }

    /**
     * Turns the object chosen in the search tool into field text: null (nothing chosen) or any
     * type other than JssJobDefHeader gives an empty string, and a header gives its name.
     */
    protected String getSearchResultValue(Object selObj) {
		if ( selObj == null) {
			// user did not actually select a value
			return new String("");
		}
		if ( ! (selObj instanceof JssJobDefHeader) ) {
			// Unexpected result type.
			return new String("");
		}

		JssJobDefHeader selJob = (JssJobDefHeader)selObj ;
		return selJob.getName();            
    }
    
    /**
     * Reset the filter used when searching
     */
    public void setIncludePlanFilter( boolean flag ) {
        this.ivIncludePlanFilter= flag;
    }

    /**
     * True if the search panel is initialized with the plan filter
     */
    public boolean includePlanFilter() {
        return ivIncludePlanFilter;
    }
    
    /**
     * With these defaults, a search tool built before any setter is called shows classes, has an
     * empty workstation name and has the plan filter off.
     */
    private boolean ivShowClasses = true;
    private String ivWorkstationName = "";
    private boolean ivIncludePlanFilter = false;

}
