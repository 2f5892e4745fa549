package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.search.ResourceLookInArea;
import com.syrerio.jsc.search.ResourceSearchEngine;
import com.syrerio.jsc.tws.constraints.ResourceNameTextConstraints;
import com.syrerio.jsc.tws.extensions.JssResourceHeader;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;

/**
 * An editor that allows users to choose a resource by name, with a search
 * button that opens a <code>TWSSearchTool</code> dialog.
 */
public class ResourceNameEditor extends TextPropertySearchEditor
{

    /**
     * Default width of the this text field.
     */
    private static final int DEFAULT_COLUMN_WIDTH = 16;

    /**
     * <p>
     * Default constructor. The constraints and the width of the editor are
     * set.
     * </p>
     */
    public ResourceNameEditor()
    {
        super();

        ResourceNameTextConstraints cons = null;
        cons = new ResourceNameTextConstraints(
                false,
                false);
        this.setConstraints(cons);
        this.setColumns(DEFAULT_COLUMN_WIDTH);

    }

    /**
     * Only a JssResourceHeader has a workstation here; anything else, or no selection, gives null.
     */
    public String getSearchResultCpuName()
    {

        Object sobj = this.getSearchResult();

        if (sobj == null)
        {
            return null;
        }
        if (sobj instanceof JssResourceHeader)
        {
            return ((JssResourceHeader) sobj).getWorkstation();
        }
        return null;
    }

    /**
     * Create the <code>JSSearchToolGUI</code> object consistent with this
     * specialized editor and set it as the search tool.
     */
    protected synchronized void createSearchTool()
    {

        JSSearchToolGUI ivSearchTool = null;

        ResourceLookInArea lookInArea = null;
        ResourceSearchEngine searchEngine = null;

        // The look-in area and the search engine both need the current engine, so the editor's
        // engine must be set before this is called.
        lookInArea = new ResourceLookInArea();
        lookInArea.setJSEngine(this.getJobSchedulingEngine());

        // This is the TWS subclass, assigned to the search package type, so the cast is needed to
        // reach setJSEngine.
        searchEngine = new com.syrerio.jsc.tws.extensions.ResourceSearchEngine();
        ((com.syrerio.jsc.tws.extensions.ResourceSearchEngine) searchEngine)
                .setJSEngine(this.getJobSchedulingEngine());

        String title = NLS_RESOURCES.getString("FindResource.TITLE");

        ivSearchTool = new TWSSearchToolGUI(lookInArea, searchEngine, title);
        ivSearchTool
                .setHelpMapIdOption("FindMaestroJobPlugInPropertiesResources.HELP");
        ivSearchTool.setFindAreaVisible(true);

        super.setSearchTool(ivSearchTool);

    }

    /**
     * return the String value to be displayed in the text field as taken from
     * the search results selection.
     */
    protected String getSearchResultValue(Object sobj)
    {

        if (sobj == null)
        {
            return new String("");
        }

        String name = "";

        if (sobj instanceof JssResourceHeader)
        {
            name = ((JssResourceHeader) sobj).getName();
        }
        else
        {
            // A selection that is not a resource header shows as an empty name.
            return new String("");
        }

        return name;
    }
}
