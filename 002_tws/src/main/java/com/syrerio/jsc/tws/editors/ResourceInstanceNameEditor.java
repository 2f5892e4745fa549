package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.tws.constraints.ResourceNameTextConstraints;
import com.syrerio.jsc.tws.extensions.JssResourceHeader;
import com.syrerio.jsc.tws.extensions.JssResourceInstanceHeader;
import com.syrerio.jsc.tws.extensions.ResourceInstanceAndDataBaseSearchEngine;
import com.syrerio.jsc.tws.extensions.ResourceInstanceSearchEngine;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * <p>
 * An editor that allows users to choose a resource instance by name from a list
 * of resource instances of the specified job scheduling engine. A search
 * button opens a <code>TWSSearchTool</code> dialog where users can search for
 * a resource instance.
 * </p>
 */
public class ResourceInstanceNameEditor extends TextPropertySearchEditor
{

    /**
     * Base resource bundle.
     */
    private ListResourceBundle i18n = (ListResourceBundle) ResourceBundle
            .getBundle("com.syrerio.jsc.resources.JSBaseResources");

    /**
     * Boolean variable denoting if the editor is used in the submit WS
     * wizard. At submit the database resources are searched as well.
     */
    private boolean ivIsForSubmit = false;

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
    public ResourceInstanceNameEditor()
    {
        super();

        // Both constraint flags are false, the same as in ResourceNameEditor.
        ResourceNameTextConstraints cons = new ResourceNameTextConstraints(
                false,
                false);
        this.setConstraints(cons);
        this.setColumns(DEFAULT_COLUMN_WIDTH);

    }

    /**
     * The workstation comes from whichever header type was selected: an instance header gives its
     * workstation name, and a database resource header gives its workstation. Null means nothing
     * was selected or the type is not recognised.
     */
    public String getSearchResultCpuName()
    {

        Object sobj = this.getSearchResult();

        if (sobj == null)
        {
            return null;
        }
        if (sobj instanceof JssResourceInstanceHeader)
        {
            return ((JssResourceInstanceHeader) sobj).getWorkstationName();
        }
        else if (sobj instanceof JssResourceHeader)
        {
            return ((JssResourceHeader) sobj).getWorkstation();
        }

        return null;
    }

    /**
     * Used for control of which search engine will be used
     * 
     * @param value boolean thats tells if it is used at submit or not
     */
    public void setIsForSubmit(boolean value)
    {
        ivIsForSubmit = value;
    }

    /**
     * Create the <code>JSSearchToolGUI</code> object consistent with this
     * specialized editor and set it as the search tool.
     */
    protected synchronized void createSearchTool()
    {

        JSSearchToolGUI ivSearchTool = null;

        // The title is looked up but not used.
        i18n.getString("JSConsoleMain.TITLE");

        String title = NLS_RESOURCES.getString("FindResourceInstance.TITLE");

        // At submit, both resource instances and database resources are searched; otherwise only
        // instances are searched. Call setIsForSubmit before the search tool is created.
        if (ivIsForSubmit)
        {
            ResourceInstanceAndDataBaseSearchEngine resourceInstDBSearchEngine = new ResourceInstanceAndDataBaseSearchEngine();
            resourceInstDBSearchEngine
                    .setJSEngine(this.getJobSchedulingEngine());
            // This passes no look-in area, unlike ResourceNameEditor, so no location selector is
            // given.
            ivSearchTool = new TWSSearchToolGUI(null, resourceInstDBSearchEngine, title);
        }
        else
        {
            ResourceInstanceSearchEngine resourceInstSearchEngine = new ResourceInstanceSearchEngine();
	        resourceInstSearchEngine
	                .setJSEngine(this.getJobSchedulingEngine());
	        ivSearchTool = new TWSSearchToolGUI(null, resourceInstSearchEngine, title);
        }

        ivSearchTool
                .setHelpMapIdOption("FindTWSJobInstancePropertyResources.HELP");
        ivSearchTool.setFindAreaVisible(true);
        // The find field width matches the text field.
        ivSearchTool.setFindFieldColumns(DEFAULT_COLUMN_WIDTH);

        super.setSearchTool(ivSearchTool);

    }

    /**
     * return the String value to be displayed in the text field as taken from
     * the search results selection.
     */
    protected String getSearchResultValue(Object sobj)
    {

        // Null gives an empty name; unknown types also give an empty name.
        if (sobj == null)
        {
            return new String("");
        }

        String name = "";

        if (sobj instanceof JssResourceInstanceHeader)
        {
            name = ((JssResourceInstanceHeader) sobj).getName();
        }
        else if (sobj instanceof JssResourceHeader)
        {
            name = ((JssResourceHeader) sobj).getName();
        }

        return name;
    }
}
