package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.search.JStreamLookInArea;
import com.syrerio.jsc.tws.constraints.JobStreamNameTextConstraints;
import com.syrerio.jsc.tws.extensions.JssJStreamFilterEditor;
import com.syrerio.jsc.tws.extensions.JssJobStreamHeader;
import com.syrerio.jsc.tws.extensions.search.JStreamSearchEngine;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;
import com.syrerio.jsc.util.widgets.TextConstraints;

/**
 * JobStream name editor foe the job stream panel.
 */

public class JobStreamNameEditor extends TextPropertySearchEditor {

   /** Default number of columns for internal text field of this editor. */
   private static final int DEFAULT_COLUMN_WIDTH = 16;
   
   private JssJStreamFilterEditor ivFilterEditor =   null;
   
   private boolean ivExcludesWorkstationClasses = false;
   
   private boolean ivIncludePlanFilter = false;

   public JobStreamNameEditor() {

      TextConstraints constr = null;

      // set default constraints for job stream text field
      constr = new JobStreamNameTextConstraints(false, false);
      setConstraints(constr);
      // This is called before any search tool exists, so only the local flag is set here.
      this.setExcludesWorkstationClasses(false);
      // set default columns for job stream text field
      setColumns(DEFAULT_COLUMN_WIDTH);
      // job stream text field must be not editable
      setEditable(false);

   }
   
   /**
    * Once a filter editor exists, its setting takes precedence over the local flag.
    */
   public boolean excludesWorkstationClasses() {
      
      boolean flag = ivExcludesWorkstationClasses;
      if (ivFilterEditor != null) {
         flag = ivFilterEditor.excludesWorkstationClasses();
      }
      return flag;
      
   }
   
   public synchronized void setExcludesWorkstationClasses(boolean flag) {
      
      ivExcludesWorkstationClasses = flag;
      if (ivFilterEditor != null) {
         // Changes are forwarded to the filter editor so the running search uses them.
         ivFilterEditor.setExcludesWorkstationClasses(flag);
      }
      
   }
   
   /**
    * Gets the CPU name associated with the job stream, that is the search
    * result of this property editor.
    *
    * @return the CPU name (<code>String</code>) or <code>null</code>
    */
   public String getSearchResultCpuName() {
      String cpuName = null;
      Object searchResult = getSearchResult();
      if (searchResult != null) {
         if (searchResult instanceof JssJobStreamHeader) {
            cpuName = (
               (JssJobStreamHeader) searchResult)
                  .getWorkstation();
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

      JStreamLookInArea searchTarget = null;
      JStreamSearchEngine searchEngine = null;
      JSSearchToolGUI stPreliminary = null;
      String t = null;

      // create the search target
      searchTarget = new JStreamLookInArea(getJobSchedulingEngine());
      // The look-in area's filter editor must be a JssJStreamFilterEditor; it receives the flag
      // stored before the tool was created.
      this.ivFilterEditor = 
         (JssJStreamFilterEditor) searchTarget.getFilterEditor();
      this.ivFilterEditor.setExcludesWorkstationClasses(
                                       this.ivExcludesWorkstationClasses);

      // create the search engine
      searchEngine = new JStreamSearchEngine();
      // The plan filter flag is read only here, so setIncludePlanFilter affects only search tools
      // created afterward.
      searchEngine.setIncludePlanFilter(this.includePlanFilter());
      searchEngine.setJSEngine(getJobSchedulingEngine());

      t = NLS_RESOURCES.getString("FindJobStream.TITLE");
      stPreliminary = new TWSSearchToolGUI(searchTarget, searchEngine, t);
      stPreliminary.setHelpMapIdOption("FindMaestroExternalJobPlugInProperties.HELP");

      stPreliminary.setFindAreaVisible(true);

      setSearchTool(stPreliminary);

   }

   /**
    * This takes effect only when createSearchTool next runs.
    */
   public void setIncludePlanFilter(boolean flag) {
      ivIncludePlanFilter = flag;
   }
   
   public boolean includePlanFilter() {
      return this.ivIncludePlanFilter;
   }
   
// -----------------------------------------------------------------------
   /**
    * Implemented by subclass.
    * Gets the part to be assigned to this property of the actual search result.
    *
    * @param currentSO the actual search result
    * @return the part to be assigned to this property of the actual search
    *   result
    */
   protected String getSearchResultValue(Object currentSO) {
      String result = null;

      if (currentSO != null) {
         if (currentSO instanceof JssJobStreamHeader) {
            // Types other than JssJobStreamHeader, and null, give an empty string.
            result = ((JssJobStreamHeader) currentSO).getName();
         } else {
            result = new String("");
         }
      } else {
         result = new String("");
      }
      return result;
   }

}
