package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.UserInstance;
import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.tws.beans.NTUserInstanceSearchEngine;
import com.syrerio.jsc.tws.constraints.NTUserNameTextConstraints;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;

/**
 * <code>NTUserInstanceNameEditor</code> provides a default editor for 
 * editing an NT user name property. 
 * It allows the user to search for an existing NT user name.
 *
 * @see com.syrerio.jsc.tws.editors.TextPropertySearchEditor
 */
public class NTUserInstanceNameEditor extends TextPropertySearchEditor
{
   /**
    * Defines the default number of columns in the single line editor for
    * this editor.
    */
   private static final int DEFAULT_COLUMN_WIDTH = 8;
   
   /**
    * Constructor
    */
   public NTUserInstanceNameEditor()
   {
      super();
      
      // Both constructor flags are passed as false; what they control is defined by
      // NTUserNameTextConstraints.
      setConstraints(new NTUserNameTextConstraints(false, false));
      
      /* initialize with the default width */
      setColumns(DEFAULT_COLUMN_WIDTH);
   }

   /**
    * Creates the search tool object. 
    * 
    * It uses the TWSSearchToolGUI instead of JSSearchToolGUI.
    * 
    * This method creates a search tool GUI that uses the 
    * <code>NTUserInstanceSearchEngine</code>; sets the JSEngine; sets the
    * message title; and sets the help context. It also sets the "Find:" field
    * width.
    */
   protected synchronized void createSearchTool()
   {
      JSSearchToolGUI searchTool = null;
      NTUserInstanceSearchEngine engine = null;
      String title = null;
      
      engine = new NTUserInstanceSearchEngine();
      engine.setJSEngine(getJobSchedulingEngine());
      title = NLS_RESOURCES.getString("FindNTUserInstance.TITLE");      
      // The owner frame is null, so the search dialog has no parent window.
      searchTool = new TWSSearchToolGUI(null, engine, title);
      
      searchTool.setHelpMapIdOption("FindNTUserInstancePasswordEditorProperties.HELP");
      searchTool.setFindAreaVisible(true);
      // The Find field gets 16 columns, twice the editor's own default width of 8.
      searchTool.setFindFieldColumns(16);
      setSearchTool(searchTool);
   }
    
   /**
    * Returns the corresponding ntUserName from the selected 
    * <code>UserInstance</code> object's name attribute. If an object is not 
    * selected, it returns an empty string.
    * 
    * @param aSelectedSearchResult the selected search result.
    * 
    * @return the NT user instance name or an empty string.
    */
   protected String getSearchResultValue(Object aSelectedSearchResult)
   {      
       String value = null;
        
       // A null or non-UserInstance selection yields "", never null, so callers can put the result
       // straight into the text field.
       if (aSelectedSearchResult == null)
       {
          value = new String("");
       }
       else if (!(aSelectedSearchResult instanceof UserInstance))
       {
          value = new String("");
       }
       else
       {
          // This check always holds here, because the previous branch already excluded anything
          // else.
          if (aSelectedSearchResult instanceof UserInstance)            
          {
             // The value is the name field as it stands, so it can be null if UserInstance.name is
             // unset.
             value = ((UserInstance) aSelectedSearchResult).name; 
          }
       }

       return value;
   }
}
