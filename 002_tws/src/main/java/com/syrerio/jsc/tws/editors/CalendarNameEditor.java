/*
 * A text property editor for calendar names, limited by CalendarNameTextConstraints, with an
 * attached search tool. The tool finds calendars through a CalendarSearchEngine bound to this
 * editor's scheduling engine, and a chosen result is turned back into text by taking the
 * CalendarHeader's name.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.tws.beans.CalendarHeader;
import com.syrerio.jsc.tws.beans.CalendarSearchEngine;
import com.syrerio.jsc.tws.constraints.CalendarNameTextConstraints;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;

public class CalendarNameEditor extends TextPropertySearchEditor {
    /**
     * Width of the text field, in columns.
     */
    private static final int DEFAULT_COLUMN_WIDTH   = 8;

    /**
     * Create a new Maestro Calendar search editor.
     *
     */
    public CalendarNameEditor()
    {
        setConstraints(new CalendarNameTextConstraints(false, false));
        setColumns(DEFAULT_COLUMN_WIDTH);
    }


    protected synchronized void createSearchTool()
    {
        CalendarSearchEngine searchEngine = new CalendarSearchEngine();
        // The search engine shares the editor's scheduling engine, so searches run against the
        // same engine.
        searchEngine.setJSEngine(getJobSchedulingEngine());
        String title = NLS_RESOURCES.getString("FindCalendar.TITLE");
		JSSearchToolGUI findTool = new TWSSearchToolGUI(null, searchEngine, title);
        findTool.setHelpMapIdOption(
                                       "FindMaestroJStreamEditorServicesPlugInProperties.HELP");
        findTool.setFindAreaVisible(true);
        findTool.setFindFieldColumns(16);

        setSearchTool(findTool);
    }

    protected String getSearchResultValue(Object searchResultValue)
    {
        String calName = null;
        // Null results and results that are not a CalendarHeader both give an empty string, never
        // null from these checks; a header with a null name still returns null.
        if (searchResultValue == null)
            return new String("");
        if (!(searchResultValue instanceof CalendarHeader))
            return new String("");

        if (searchResultValue instanceof CalendarHeader)
            calName =  ((CalendarHeader) searchResultValue).getName();


        return calName;
    }


}
