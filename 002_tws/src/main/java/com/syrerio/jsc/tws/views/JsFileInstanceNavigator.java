/*
 * Shows file instances returned by a query engine in a four-column table and fills the table in
 * batches from a background operation. The constructor sets the name and icon and wires the query
 * operation to its listener. init(JSEngine) must follow: it builds the root navigation context,
 * the global viewer context, the table context and the viewer, then calls runQuery(false).
 * RunQueryOperation shares queryResult_, ivFilter_, viewModel_ and ivInterruptQuery with the
 * navigator. It loads pages until the result reports no more data or an interrupt is flagged, and
 * appends each new page to the list view model.
 */
package com.syrerio.jsc.tws.views;

import com.syrerio.console.common.external.PfTypeSafeList;
import com.syrerio.console.fmk.external.IFmkContext;
import com.syrerio.console.ful.navigation.context.FulDefaultTableViewerContext;
import com.syrerio.console.ful.navigation.viewer.layout.FulTableColumnInfo;
import com.syrerio.console.ful.navigation.viewmodelmapper.FulListViewModel;
import com.syrerio.console.jc.session.JcUserSession;
import com.syrerio.console.ns.external.INsPresentationObject;
import com.syrerio.console.ns.external.NsViewObject;
import com.syrerio.console.sc.external.ScGlobalViewerContext;
import com.syrerio.console.sc.external.ScNavigationContext;
import com.syrerio.console.sc.external.ScViewerContext;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.jsc.tws.extensions.GraphicService;
import com.syrerio.jsc.tws.extensions.JssFileInstanceFilter;
import com.syrerio.jsc.tws.extensions.queries.JSFileInstanceQueryResult;
import com.syrerio.jsc.util.IconTableCellRenderer;
import com.syrerio.jsc.util.JSLongRunningOperation;
import com.syrerio.jsc.views.JsBaseNavigator;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;

public class JsFileInstanceNavigator extends JsBaseNavigator
{
    public static final String COPYRIGHT = "\n" + "Licensed Materials - Property of IBM\n\n" + "5698-TKS\n\n"
            + "Copyright IBM Corp. 1999, 2001 All Rights Reserved\n\n" + "US Government Users Restricted Rights - Use, duplication "
            + "or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n";

    /**
     * The class name.
     */
    private static final String CLASS_NAME = "JsFileInstanceNavigator";

    /**
     * The NLS resource bundle.
     */
    private static final ListResourceBundle nlsResources = (ListResourceBundle) ResourceBundle
            .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

    /**
     * Table column headers.
     */
    private static String[] headers_ = new String[4];
    /**
     * Fills headers_ in the index order of the COLUMN_ constants below, because createTableContext
     * looks headers up by those indices. A missing key makes getString throw while the class
     * loads.
     */
    static
    {
        headers_[0] = nlsResources.getString("FileInstanceFilename.COLUMN");
        headers_[1] = nlsResources.getString("FileInstanceWorkstation.COLUMN");
        headers_[2] = nlsResources.getString("Qualifiers.COLUMN");
        headers_[3] = nlsResources.getString("FileInstanceExists.COLUMN");
    }

    /**
     * Indices into headers_; changing one needs the matching change in the static block above.
     */
    static final int COLUMN_FILENAME = 0;
    static final int COLUMN_WORKSTATION = 1;
    static final int COLUMN_QUALIFIERS = 2;
    static final int COLUMN_EXISTS = 3;

    /**
     * Value types given to each FulTableColumnInfo; only the exists column uses the icon type, and
     * that column is also the only one given iconRender.
     */
    private static final String TYPE_STRING = "java.lang.String";
    private static final String TYPE_ICONDATA = "com.syrerio.jsc.util.IconData";

    /**
     * The application-specific renderer for the exists icon
     */
    private IconTableCellRenderer iconRender = null; // applications-specific
                                                     // icon

    /*
     * * Constructor
     */
    public JsFileInstanceNavigator()
    {
        super();
        this.setNavigatorName(nlsResources.getString("DefaultFilePlanQuery.NAME"));
        this.setImage(GraphicService.getImage(GraphicService.ICON_FILEPLANQ_SMALL_P));
        // Registering queryOpListener here means the completed and aborted events broadcast by
        // RunQueryOperation.run go to that listener from the first query on.
        queryOp = new RunQueryOperation();
        queryOp.addLongRunningOperationListener(queryOpListener);
    }

    /**
     * initializes the viewer
     */
    public void init(JSEngine ivEngine_)
    {
        if (JSCTwsViewsLogger.TraceLog.isLogging())
            JSCTwsViewsLogger.TraceLog.entering(JsFileInstanceNavigator.CLASS_NAME, "init(JSEngine)"); //NLS-MARKER-OFF

        try
        {
            // Stored first because the view title, the filter and the query result all read
            // ivEngine_.
            this.ivEngine_ = ivEngine_;

            // create the application-specific renderer for the exists icon
            iconRender = new IconTableCellRenderer();

            // iconRender was created above because createTableContext passes it to the exists
            // column; were it still null, that column would get no renderer.
            IFmkContext ivContext = JcUserSession.getContext();

            // step 1: create association between the global object of this
            // navigation decomposition
            // . . . and the corresponding root navigation context
            ScNavigationContext ivRootNavigationContext = null;
            ivRootNavigationContext = new ScNavigationContext(ivContext);
            // Keys the root context by this navigator's hash code, tying the context to this
            // instance.
            ivRootNavigationContext.setKey(new Integer(hashCode())); // the
                                                                     // owner of
                                                                     // the root
                                                                     // context

            init(ivContext, ivRootNavigationContext);

            // step 2: create the global viewer context object; and register it
            Object args[] =
            { getNavigatorName(), ivEngine_.getName() };
            // The QueryTitle pattern is filled with {0} as the navigator name and {1} as the
            // engine name.
            String viewName = MessageFormat.format(JsBaseNavigator.nlsBaseResources.getString("QueryTitle"), args);
            ScGlobalViewerContext igvc = new ScGlobalViewerContext(viewName);
            ivRootNavigationContext.setGlobalViewerContext(igvc); // register
                                                                  // glbal
                                                                  // viewer
                                                                  // context
                                                                  // object

            ivRootNavigationContext.setRefreshEnabled(true);

            // step 3: create table viewer context object and create/register
            // the instance of table viewer
            tableContext = createTableContext(ivRootNavigationContext, GraphicService
                    .getImageIcon(com.syrerio.jsc.util.GraphicService.ICON_TABLE_P));
            // The viewer is given its navigator before it is registered and made the default
            // viewer.
            tableViewer = new JsFileInstanceViewer();
            tableViewer.setNavigator(this); // set this navigator as application
                                            // navigator
            ivRootNavigationContext.registerViewer(tableViewer, tableContext);
            ivRootNavigationContext.setDefaultViewerID(tableViewer);

            setNavigationContext(ivRootNavigationContext);

            // create and process the list view mode and actual queries
            viewModel_ = new FulListViewModel();
            // The view model is handled before runQuery so that batches from the query have a
            // model to go into; run() skips adding rows while viewModel_ is null.
            handleCommand(viewModel_);
            runQuery(false);
        } catch (Exception e)
        {
            // Any failure is only traced, so init returns normally and setup may stop partway.
            if (JSCTwsViewsLogger.TraceLog.isLogging())
                JSCTwsViewsLogger.TraceLog.throwing(JsFileInstanceNavigator.CLASS_NAME, "init(JSEngine)", e); //NLS-MARKER-OFF
        }
        if (JSCTwsViewsLogger.TraceLog.isLogging())
            JSCTwsViewsLogger.TraceLog.exiting(JsFileInstanceNavigator.CLASS_NAME, "init(JSEngine)"); //NLS-MARKER-OFF
    }

    // create and set table viewer context with table column definition
    protected FulDefaultTableViewerContext createTableContext(ScNavigationContext nc, ImageIcon icon)
    {

        // create ivTableList
        tableList = new PfTypeSafeList(FulTableColumnInfo.class);

        // column
        FulTableColumnInfo filenameColumn = new FulTableColumnInfo(nc, headers_[COLUMN_FILENAME], TYPE_STRING,
                "COLUMN_FILENAME");
        // Columns are added in the COLUMN_ index order, so table positions match the header
        // indices.
        tableList.add(filenameColumn);

        // column
        FulTableColumnInfo workstation = new FulTableColumnInfo(nc, headers_[COLUMN_WORKSTATION], TYPE_STRING,
                "COLUMN_WORKSTATION");
        tableList.add(workstation);

        // column
        FulTableColumnInfo qualifiers = new FulTableColumnInfo(nc, headers_[COLUMN_QUALIFIERS], TYPE_STRING,
                "COLUMN_QUALIFIERS");
        tableList.add(qualifiers);

        // column
        FulTableColumnInfo existsColumn = new FulTableColumnInfo(nc, headers_[COLUMN_EXISTS], TYPE_ICONDATA,
                "COLUMN_EXISTS", iconRender, null);
        tableList.add(existsColumn);

        // Assigns the tableContext field as well as returning it; init then stores the same object
        // again.
        tableContext = new FulDefaultTableViewerContext(tableList, false, false, false);
        ((ScViewerContext) tableContext).setDisplayName("Plan Files Table Viewer");
        ((ScViewerContext) tableContext).setIcon(icon);
        ((ScViewerContext) tableContext).setIconPath(com.syrerio.jsc.util.GraphicService.ICON_TABLE_P);

        return tableContext;

    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    protected String[] getHeaders()
    {
        return headers_;
    }

    protected String getErrorCode()
    {
        return "GJS2132E";
    }

    protected String getResourceBundle()
    {
        return "com.syrerio.jsc.tws.resources.JSMaestroMessages";
    }

    public JssModelFilter getFilter()
    {
        // Created lazily and bound to the engine, then refresh properties are loaded.
        // RunQueryOperation.run has the same block, so whichever runs first creates the filter.
        if (ivFilter_ == null)
        {
            ivFilter_ = new JssFileInstanceFilter();
            ((JssFileInstanceFilter) ivFilter_).setJSEngine(ivEngine_);
            loadRefreshProperties();
        }
        return ivFilter_;
    }

    /*
     * To run the table query
     */
    private class RunQueryOperation extends JSLongRunningOperation
    {
        /**
         * Runs the file-instance query in pages, turning each new row into a view object for the
         * list model. When the loop ends it broadcasts completion, even if a step broadcast an
         * abort.
         */
        public void run()
        {
            if (JSCTwsViewsLogger.TraceLog.isLogging())
                JSCTwsViewsLogger.TraceLog.entering(JsFileInstanceNavigator.CLASS_NAME, "RunQueryOperation.run()"); //NLS-MARKER-OFF

            // The first run creates a result tied to the engine; later runs reuse it and clear it
            // first.
            if (queryResult_ == null)
            {
                queryResult_ = new JSFileInstanceQueryResult();
                queryResult_.setEngine(ivEngine_);
            } else
            {
                // Column state is saved only when there were rows, before clearing.
                if (!queryResult_.isEmpty())
                    getTableColumnState(blockname);
                try
                {
                    queryResult_.clearResult();
                } catch (JSException e1)
                {
                    // A failed clear broadcasts an abort, yet the load below still runs.
                    broadcastAbortedEvent(e1);
                }
            }

            if (ivFilter_ == null)
            {
                ivFilter_ = new JssFileInstanceFilter();
                ((JssFileInstanceFilter) ivFilter_).setJSEngine(ivEngine_);
                loadRefreshProperties();
            }

            boolean hasMoreData = true;
            Vector newobj = new Vector();
            while (hasMoreData && !ivInterruptQuery)
            {
                newobj.clear();

                // Reset before each load so that a thrown JSException ends the loop after this
                // pass.
                hasMoreData = false;

                try
                {
                    hasMoreData = queryResult_.load(ivFilter_);
                } catch (JSException e2)
                {
                    // After an abort the pass still continues with whatever sizes the result
                    // reports.
                    broadcastAbortedEvent(e2);
                }
                // With 150 rows held after a load of 50, startIndex is 100 and endIndex is 150, so
                // rows 100 to 149 are added. On the first page both sizes are equal and startIndex
                // is 0.
                int startIndex = queryResult_.getResultDataSize() - queryResult_.getCurrentLoadSize();
                int endIndex = queryResult_.getResultDataSize();

                // if not the second-time load, not initiate again; otherwise,
                // the sort is defeated at each time retrieving new data
                if (startIndex == 0)
                    initializeColumnStates();

                // add new objects
                for (int i = startIndex; !ivInterruptQuery && i < endIndex; i++)
                {
                    // Each row must implement INsPresentationObject, or the cast throws
                    // ClassCastException.
                    newobj.add(new NsViewObject((INsPresentationObject) queryResult_.getResultDataAt(i)));
                }
                // An interrupt during a page drops that page's rows entirely, and empty pages are
                // not passed on.
                if (viewModel_ != null && !ivInterruptQuery && newobj.size() > 0)
                    ((FulListViewModel) viewModel_).add(newobj);

            }
            // Cleared so the next run is not stopped at once by an old interrupt.
            ivInterruptQuery = false;

            // The operation broadcast the activity has completed
            broadcastCompletedEvent();

            if (JSCTwsViewsLogger.TraceLog.isLogging())
                JSCTwsViewsLogger.TraceLog.exiting(JsFileInstanceNavigator.CLASS_NAME, "RunQueryOperation.run()"); //NLS-MARKER-OFF
        }

    } // RunQueryOperation
}
