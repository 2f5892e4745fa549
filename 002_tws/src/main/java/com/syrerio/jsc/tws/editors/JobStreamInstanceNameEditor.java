package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.tws.beans.JobStreamInstanceLookInArea;
import com.syrerio.jsc.tws.constraints.JobStreamNameTextConstraints;
import com.syrerio.jsc.tws.extensions.JobStreamInstanceSearchEngine;
import com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;
import com.syrerio.jsc.util.widgets.TextConstraints;

/**
 * JobStream instance name and date editor foe the job report panel.
 */

public class JobStreamInstanceNameEditor extends TextPropertySearchEditor {

   /** Default number of columns for internal text field of this editor. */
   private static final int DEFAULT_COLUMN_WIDTH = 16;

   public JobStreamInstanceNameEditor() {

      TextConstraints constr = null;

      // set default constraints for job report text field
      constr = new JobStreamNameTextConstraints(false, false);
      setConstraints(constr);
      // set default columns for job report text field
      setColumns(DEFAULT_COLUMN_WIDTH);
      // job report text field must be not editable
      setEditable(false);

   }

   /**
    * Gets the CPU name associated with the job stream instance, that is the
    * search result of this property editor.
    * 
    * @return the CPU name (<code>String</code>) or <code>null</code>
    */
   public String getSearchResultCpuName() {
      String cpuName = null;
      Object searchResult = getSearchResult();
      if (searchResult != null) {
         if (searchResult instanceof JssJobStreamInstanceHeader) {
            // Only a JssJobStreamInstanceHeader result yields a workstation name; otherwise the
            // result is null.
            cpuName = (
               (JssJobStreamInstanceHeader) searchResult)
                  .getJSWorkstationName();
         }
      }
      return cpuName;
   }

   // -----------------------------------------------------------------------
   /**
    * Create the set of components that constitutes the search tool for this
    * property editor.
    */
   protected synchronized void createSearchTool() {

      JobStreamInstanceLookInArea searchTarget = null;
      JobStreamInstanceSearchEngine searchEngine = null;
      JSSearchToolGUI stPreliminary = null;
      String t = null;

      // create the search target
      searchTarget = new JobStreamInstanceLookInArea();
      searchTarget.setJSEngine(getJobSchedulingEngine());

      // create the search engine
      searchEngine = new JobStreamInstanceSearchEngine();
      searchEngine.setJSEngine(getJobSchedulingEngine());

      t = NLS_RESOURCES.getString("FindJobStreamInstance.TITLE");
      stPreliminary = new TWSSearchToolGUI(searchTarget, searchEngine, t);
       // The find area is visible so the user can filter job stream instances by name.
       stPreliminary.setFindAreaVisible(true);

      setSearchTool(stPreliminary);

   }

   // -----------------------------------------------------------------------
   /**
    * Gets the part to be assigned to this property of
    * the actual search result.
    * 
    * @param currentSO
    *           the actual search result
    * @return the part to be assigned to this property of the actual search
    * result
    */
   protected String getSearchResultValue(Object currentSO) {
      String result = null;

      if (currentSO != null) {
         if (currentSO instanceof JssJobStreamInstanceHeader) {
            // The value shown is the Gantt-table name; other types and null give an empty string.
            result = ((JssJobStreamInstanceHeader) currentSO)
                  .getNameForGanttTable();
         } else {
            result = new String("");
         }
      } else {
         result = new String("");
      }
      return result;
   }

}
