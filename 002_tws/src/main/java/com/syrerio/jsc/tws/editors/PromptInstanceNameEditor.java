/*
 * A text editor for a prompt instance name that can open a search dialog to pick one. The
 * constructor fixes the input rules and a 16-column width. createSearchTool builds a look-in area
 * and a search engine, both bound to the editor's job scheduling engine, and installs them in the
 * dialog. getSearchResultValue turns the chosen result into the field text.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.tws.beans.PromptInstanceHeader;
import com.syrerio.jsc.tws.beans.PromptInstanceLookInArea;
import com.syrerio.jsc.tws.beans.PromptInstanceSearchEngine;
import com.syrerio.jsc.tws.constraints.PromptNameTextConstraints;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;

public class PromptInstanceNameEditor
  extends TextPropertySearchEditor
{
  /**
   * Handed to the search engine only when createSearchTool builds it, so setIsForSubmit must be
   * called before the search tool exists.
   */
  private boolean ivIsForSubmit = false;

  private static final int DEFAULT_COLUMN_WIDTH = 16;

  public PromptInstanceNameEditor()
  {
    super();

    setConstraints(new PromptNameTextConstraints(false,false));    
    setColumns(DEFAULT_COLUMN_WIDTH);	
  }

  public void setIsForSubmit(boolean isForSubmit){
  	ivIsForSubmit = isForSubmit;
  }

  protected synchronized void createSearchTool()
  {
    PromptInstanceSearchEngine iSearchEngine = null;
    JSSearchToolGUI iSearchToolGUI = null;
    PromptInstanceLookInArea iLookInput = null;
    String iSearchTitle = null;

    iLookInput = new PromptInstanceLookInArea();
    iLookInput.setJSEngine(getJobSchedulingEngine());

    iSearchEngine = new PromptInstanceSearchEngine(ivIsForSubmit);
    iSearchEngine.setJSEngine(getJobSchedulingEngine());

    iSearchTitle = NLS_RESOURCES.getString("FindPromptInstance.TITLE");
    iSearchToolGUI = new TWSSearchToolGUI(
      iLookInput, iSearchEngine, iSearchTitle);
    iSearchToolGUI.setFindAreaVisible(true);

    setSearchTool(iSearchToolGUI);
  }
  protected String getSearchResultValue(Object value)
  {	
    // Null and any object that is not a PromptInstanceHeader both yield empty text rather than a
    // cast failure.
    if (value == null)
    {
      return new String("");
    }

    if (!(value instanceof PromptInstanceHeader))
    {
      return new String("");
    }

    return ((PromptInstanceHeader)value).getName();
  }
}
