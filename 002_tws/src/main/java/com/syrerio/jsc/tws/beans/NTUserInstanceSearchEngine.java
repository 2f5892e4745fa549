package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.MaeUserFilter;
import com.syrerio.Maestro.MaeUserFilterHelper;
import com.syrerio.Maestro.Plan;
import com.syrerio.Maestro.PlanHelper;
import com.syrerio.Maestro.UserInstance;
import com.syrerio.Maestro.UserInstanceListHolder;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JSIterator;
import com.syrerio.jsc.search.AbstractFindModel;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.jsc.tws.extensions.MaestroServices;

import java.util.ResourceBundle;

/**
 * The search engine implementation for NT user instances.
 * Lists the user instances of the plan whose user name matches
 * the search string, on any CPU.
 */

public class NTUserInstanceSearchEngine extends JSAbstractFindModel {

    private static final ResourceBundle NLS_RESOURCES = 
        ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    
    private static final String CLASS_NAME = 
        "com.syrerio.jsc.tws.beans.NTUserInstanceSearchEngine";

    private static String [] cvColumnHeadings = null;

    private JSEngine ivJobSchedulingEngine = null;
    
    static {
        // Headings are built once per class load; their order must match the column indexes used
        // in getValueAt.
        cvColumnHeadings = new String[2];
        cvColumnHeadings[0] = 
            NLS_RESOURCES.getString("NTUserInstanceSearchName.COLUMN");
        cvColumnHeadings[1] = 
            NLS_RESOURCES.getString("NTUserInstanceSearchWorkstation.COLUMN");
    }

    public NTUserInstanceSearchEngine() {
        // nothing to do ...
    }

    /**
     * getJSEngine.
     *
     * @return com.syrerio.jsc.beans.JSEngine
     */
    public JSEngine getJSEngine()
    {
        return ivJobSchedulingEngine;
    }
    /**
     * setJSEngine.
     *
     * @param engne com.syrerio.jsc.beans.JSEngine
     */

    public synchronized void setJSEngine( JSEngine engne )
    {
        ivJobSchedulingEngine=engne;
    }
    
    /**
     * getValueAt. Returns the user name (column 0) or the CPU (column 1)
     * of the user instance at the given row.
     *
     */
    
    public Object getValueAt(int arg0, int arg1) throws IllegalArgumentException {
        //-- Set the current row to that selected in the scrolling 
        //-- list on the dialog
        Object    value      = null;
        UserInstance userInst   = null;

        try {
	    // ivData.elementAt throws ArrayIndexOutOfBoundsException for a bad row; it is rethrown as
	    // IllegalArgumentException so callers see one exception type for rows and columns.
	    userInst = ( UserInstance )ivData.elementAt( arg0 );
        } catch( ArrayIndexOutOfBoundsException e ) 
        {
            throw new IllegalArgumentException
		( "row " + arg0 + "out of bounds." );
        }
        
        //-- Return the value asked for ...
        switch( arg1 ) {
	case 0:
	    value = userInst.name;
	    break;
	case 1:
	    value = userInst.cpu;
	    break;
	default:
	    throw new IllegalArgumentException
		("col " + arg1 + "out of bounds.");
        } // switch( arg1 )
        
        //-- return the appropriate field value ...
        return value;
        
    } //getValueAt
    
    /**
     * getResultAt. Gets the user instance at the given row.
     * 
     * @param arg0 the row index
     */
    
    public Object getResultAt(int arg0) throws IllegalArgumentException {
        Object returnVal = null;
	try {
	    // Same bounds translation as getValueAt, so a bad row never leaks
	    // ArrayIndexOutOfBoundsException.
	    returnVal = ivData.elementAt( arg0 );
        } catch( ArrayIndexOutOfBoundsException e ) 
        {
            throw new IllegalArgumentException
		( "row " + arg0 + "out of bounds" );
        }
        
        return returnVal;
        
    } //getResultAt
    
    /**
     * setValueAt. The results are read-only.
     *
     * @param arg0 java.lang.Object
     * @param arg1 int
     * @param arg2 int
     */
    
    public void setValueAt(Object arg0, int arg1, int arg2) {
	// do nothing
    } //setValueAt
    
    /**
     * engineSearch. Fills the table with the user instances of the plan
     * whose user name matches the search string, on any CPU.
     * An empty search string matches all users.
     * 
     * @param searchString the user name to search for
     * @param criteria not used
     */
    
    public void engineSearch(String searchString, Object criteria) throws JSException 
    {
	if (JSCTwsBeansLogger.TraceLog.isLogging()) 
        {
            JSCTwsBeansLogger.TraceLog.
		entering(CLASS_NAME,"::engineSearch(String, Object)");
        }
        
        Plan                        ld           = null;
        AnyImpl                     filters[]    = new AnyImpl[2];
        MaeUserFilter               filter       = null;
        UserInstanceListHolder      holder       = new UserInstanceListHolder();
        String                      userString   = null;
        
        // A null, empty or blank search string becomes the "*" pattern, so the search lists every
        // user; otherwise surrounding spaces are dropped before filtering.
        if ( searchString != null && ! searchString.trim().equals("") )      
        {
            userString = searchString.trim();
        } else {
            userString = "*";
        }
        
        // getJSEngine() returns null until setJSEngine has been called, so the engine must be set
        // before a search.
        ld = PlanHelper.narrow
            ( getJSEngine().getServices().getPlanRep() );
        
        //-- filter on the user name
        filters[0]        = new AnyImpl();
        filter            = new MaeUserFilter();
        
        filter.userName(userString);
        MaeUserFilterHelper.insert(filters[0], filter);
        
        //-- any CPU
        filters[1] = new AnyImpl();
        filter = new MaeUserFilter();
        
        filter.cpuName("*");
        MaeUserFilterHelper.insert(filters[1],filter);
        
        //--
        clearTable();
        MaestroServices.listUserInstances(ld, filters, holder, new JSIterator());
        
        //--
        if ( holder.value != null && holder.value.length > 0 ) 
        {
            addRows(holder.value);
        }
        //--
        if (JSCTwsBeansLogger.TraceLog.isLogging()) 
        {
            JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::engineSearch(String, Object)");
        }
        
    } //engineSearch
    
    /**
     * getColumns.
     * 
     */
    
    protected String[] getColumns() {
        return cvColumnHeadings;
        
    } //getColumns
    
    
} // NTUserInstanceSearchEngine
