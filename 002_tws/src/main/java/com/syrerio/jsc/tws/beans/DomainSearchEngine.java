package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JSIterator;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.jsc.tws.extensions.EngineServices;

import java.util.ResourceBundle;
import java.util.Vector;

public class DomainSearchEngine extends JSAbstractFindModel {

    private ResourceBundle nlsResources;
    private String strArrayColumns[] = {"Name", "Description"};
    
    private JSEngine ivEngine = null;

    private final static String className = "com.syrerio.jsc.tws.beans.DomainSearchEngine";

    /**
     * Contructor for the DomainSearchEngine class. Initialize column names with
     * internationalized strings
     */
    public DomainSearchEngine() {
        super();
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
            JSCTwsBeansLogger.TraceLog.entering(className, "::DomainSearchEngine()");
        }

        // The constructor fails with MissingResourceException if the bundle or either column key
        // is absent.
        nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
        //set column names
        strArrayColumns[0] = new String(" " + nlsResources.getString("DomainName.COLUMN"));
        strArrayColumns[1] = new String(" " + nlsResources.getString("DomainDescription.COLUMN"));
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
            JSCTwsBeansLogger.TraceLog.exiting(className, "::DomainSearchEngine()");
        }
    }
    
    public void setJSEngine(JSEngine engine) {
        ivEngine = engine;
	}
    
    public JSEngine getJSEngine() {
    	return ivEngine;
    }

    /**
     * Returns a String array with the names-labels of the columns
     * 
     * @return String[] array with the column names
     */
    protected String[] getColumns() {
        return strArrayColumns;
    }

    /**
     * Returns the value shown at a given position in the table
     * 
     * @param int rowIndex
     * @param int columnIndex
     * @return Object
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        
        // Returns "" instead of failing for a bad row, a row that is not a DomainHeader, or a
        // column other than 0 and 1; every exception is swallowed.
        Object returnedObject = "";
        try {
        	
        	DomainHeader desc = (DomainHeader) ivData.elementAt(rowIndex);

            switch (columnIndex) {
                case 0 :
                    returnedObject = ((MaeBaseHeader) desc).getName();
                    break;
                case 1 :
                    returnedObject = desc.getDescription();
                    break;
                default :
                    break;
            }
        } catch (Exception e) {
        }
        return returnedObject;
    }

    /**
     * Can be implemented for modify data
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    /**
     * Searches for the domains matching a given String and adds them to the table
     * 
     * @param str the domain name filter
     * @param modifiers a DomainFilter to use, if any
     * @throws JSException
     */
    public void engineSearch(String str,
	                         Object modifiers)
        throws JSException {
        
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
        	JSCTwsBeansLogger.TraceLog.entering(className, "::engineSearch(String, Object)");
        }
        
        // Not used by the search.
        Object[] returnedObjects = null;

        // A null filter string becomes "", and surrounding blanks are trimmed before it goes into
        // the filter.
        if (str == null)	str = "";
        else				str = str.trim();
               
        DomainFilter vFlt;
        // Anything that is not a DomainFilter, including null, is ignored and a fresh default
        // filter is used; a given filter is modified in place by the name setter below.
        if (modifiers instanceof DomainFilter){
        	vFlt = (DomainFilter)modifiers;        	
        } else {
        	vFlt = new DomainFilter();        
        }
        
        vFlt.setDomainNameFilter(str);
        
        //first clear the structures in order to receive the new values
        clearTable();
        // Needs setJSEngine to have been called first; a null engine gives a NullPointerException
        // here.
        EngineServices serv = (EngineServices) ivEngine.getServices();
        Vector searchResults = new Vector(0);
	JSIterator vIter = new  JSIterator();
        serv.listDomains(vFlt, searchResults, vIter);
	addRows(searchResults);
        
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
        	JSCTwsBeansLogger.TraceLog.exiting(className, "::engineSearch(String, Object)");
        }        
    }

    /**
     * Returns the object which is in a given row
     * 
     * @param int rowIndex
     * @return Object, or null if the row does not exist
     */
    public Object getResultAt(int rowIndex) {
        Object desc = null;
        try
        {
            desc = ivData.elementAt(rowIndex);
        }
        catch (ArrayIndexOutOfBoundsException aioobe) {      
            desc = null;
        }
        return desc;
    }
}
