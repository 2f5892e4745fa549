package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.CpuClass;
import com.syrerio.Maestro.CpuClassListHolder;
import com.syrerio.Maestro.Database;
import com.syrerio.Maestro.DatabaseHelper;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JSIterator;
import com.syrerio.jsc.search.AbstractFindModel;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.jsc.tws.extensions.MaestroServices;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Find model listing workstation classes in a two-column table of name and description. Each row
 * holds one CpuClass.
 */
public class WkstClassSearchEngine extends JSAbstractFindModel {
    private ResourceBundle nlsResources;
    private String[] strArrayColumns = {"Name", "Description"};

    private JSEngine ivEngine = null;

    // name of the concrete class (mandatory)
    private static final String className = "com.syrerio.jsc.tws.beans.WkstClassSearchEngine";

    
    /**
     * Class constructor
     */
    public WkstClassSearchEngine () {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
        	JSCTwsBeansLogger.TraceLog.entering (className, "::WkstClassSearchEngine()");

        nlsResources = ResourceBundle.getBundle ("com.syrerio.jsc.tws.resources.JSMaestroResources");
        // The defaults in strArrayColumns are replaced by localized titles. A missing key throws
        // MissingResourceException here.
        strArrayColumns[0] = nlsResources.getString ("WkstClassName.COLUMN");
        strArrayColumns[1] = nlsResources.getString ("WkstDescr.COLUMN");

        if (JSCTwsBeansLogger.TraceLog.isLogging())
        	JSCTwsBeansLogger.TraceLog.exiting (className, "::WkstClassSearchEngine()");

    }


    /**
     * Sets the jSEngine attribute of the WkstClassSearchEngine object
     *
     * @param engine  The new jSEngine value
     */
    public void setJSEngine (JSEngine engine) {
        ivEngine = engine;
    }


    /**
     * Gets the jSEngine attribute of the WkstClassSearchEngine object
     *
     * @return    The jSEngine value
     */
    public JSEngine getJSEngine () {
        return ivEngine;
    }


    /**
     * Gets the columns attribute of the WkstClassSearchEngine object
     *
     * @return    The columns value
     */
    protected String[] getColumns () {
        return strArrayColumns;
    }


    /**
     * Gets the valueAt attribute of the WkstClassSearchEngine object
     *
     * @param rowIndex
     * @param columnIndex
     * @return                       The valueAt value
     */
    public Object getValueAt (int rowIndex, int columnIndex) {
        try {
            // A row past the end, or a row that is not a CpuClass, fails here. Only the index
            // error is caught, and it yields "", like any column other than 0 or 1.
            CpuClass ivCpu = (CpuClass)ivData.elementAt (rowIndex);
            switch (columnIndex) {
                case 0:
                    return ivCpu.name;
                case 1:
                    return ivCpu.description;
                default:
            }
        } catch (ArrayIndexOutOfBoundsException ioobe) {
        }
        return "";
    }


    /**
     * The table is read only: values are not changed
     *
     * @param aValue
     * @param rowIndex
     * @param columnIndex
     */
    public void setValueAt (Object aValue, int rowIndex, int columnIndex) {
    }


    /**
     * Searches the workstation classes matching the given name and filter
     * and fills the table with them
     *
     * @param searchText
     * @param filterCriteria
     * @exception JSException  if the search fails
     */
    public void engineSearch (String searchText, Object filterCriteria)
            throws JSException {

    	if (JSCTwsBeansLogger.TraceLog.isLogging())
    		JSCTwsBeansLogger.TraceLog.entering (className, "::engineSearch(String, Object)");

        // The search text overwrites the filter's class name, so the caller's filter object is
        // changed.
        WkstClassFilter filter = (WkstClassFilter)filterCriteria;
        filter.setCpuClassNameFilter (searchText);

        // Get the internal instance of Database
        Database _db = DatabaseHelper.narrow (getJSEngine ().getServices ().getDatabaseRep ());

        // The table is cleared before the remote call. If the call fails, the table stays empty
        // instead of keeping the old rows.
        clearTable ();

        com.syrerio.Maestro.CpuClassListHolder holder =
                new com.syrerio.Maestro.CpuClassListHolder ();

        MaestroServices.listWkstClasses (_db,
                (AnyImpl[])filter.listFilterItems (),
                holder,
                new JSIterator ()
                );

        // Rows keep the order in which the holder returns them.
        for (int i = 0; i < holder.value.length; i++) {
            addRow (holder.value[i]);
        }

        if (JSCTwsBeansLogger.TraceLog.isLogging())
        	JSCTwsBeansLogger.TraceLog.exiting (className, "::engineSearch(String, Object)");
    }


    /**
     * Returns the result at the given row
     *
     * @param index
     * @return        The name of the class at the row, or null if out of range
     */
    public Object getResultAt (int index) {
        // A negative index is not caught here. It reaches getValueAt and returns "".
        if (index < ivData.size())
            // value of the first column of the data table
            return getValueAt (index, 0);
        else
            return null;
    }


    /**
     * Gets the data attribute of the WkstClassSearchEngine object
     *
     * @return    The data value
     */
    public Vector getData () {
        return ivData;
    }
}
