/*
 * A text editor for a prompt name, with a search dialog to pick one. The constructor sets the name
 * input rules and a 16-column field. createSearchTool builds a prompt search engine bound to the
 * editor's job scheduling engine and wraps it in a dialog with no look-in area, a help id and a
 * find field of the same width. getSearchResultValue maps a selected PromptHeader to its name.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.tws.beans.PromptHeader;
import com.syrerio.jsc.tws.beans.PromptSearchEngine;
import com.syrerio.jsc.tws.constraints.PromptNameTextConstraints;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;

public class PromptNameEditor
  extends TextPropertySearchEditor
{

  private static final int DEFAULT_COLUMN_WIDTH = 16;

  public PromptNameEditor()
  {
    super();

    setConstraints(new PromptNameTextConstraints(false,false));    
    setColumns(DEFAULT_COLUMN_WIDTH);				
  }

  protected synchronized void createSearchTool()
  {
    PromptSearchEngine iSearchEngine = null;
    JSSearchToolGUI iSearchToolGUI = null;    
    String iSearchTitle = null;

    iSearchEngine = new PromptSearchEngine();
    iSearchEngine.setJSEngine(getJobSchedulingEngine());
    iSearchTitle = NLS_RESOURCES.getString("FindPrompt.TITLE");
    iSearchToolGUI = new TWSSearchToolGUI(
      null, iSearchEngine, iSearchTitle);
    iSearchToolGUI.setHelpMapIdOption("FindMaestroJobPlugInPropertiesPrompts.HELP");
    iSearchToolGUI.setFindAreaVisible(true);		
    iSearchToolGUI.setFindFieldColumns(DEFAULT_COLUMN_WIDTH);		

    setSearchTool(iSearchToolGUI);
  }

  protected String getSearchResultValue(Object value)
  {
    // Null and any non-PromptHeader result give empty text.
    if (value == null)
    {
      return new String("");
    }

    if (!(value instanceof PromptHeader))
    {
      return new String("");
    }

    return ((PromptHeader)value).getName();
  }
}
