package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JSIterator;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.jsc.tws.extensions.EngineServices;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>This class contains the engine code for a calendar search operation. 
 * This engine performs the search operation based on a calendar 
 * filter and gathers the calendar data resulting from the search.</p>
 * 
 * <p>This plug in object extends JSAbstractFindModel.</p>
 */

public class CalendarSearchEngine
  extends  JSAbstractFindModel  // common abstract class for SearchEngines
{
  private ResourceBundle nlsResources;    // the resource bundle
    

  /** String array for the table column labels */
  private String[] strArrayColumns = {"Name", "Description"};
      
  private JSEngine ivEngine = null;
  
  private static final String className = "com.syrerio.jsc.tws.beans.CalendarSearchEngine"; 
  
  
  public CalendarSearchEngine()
  {
    if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
      JSCTwsBeansLogger.TraceLog.entering( className,
                                           "::CalendarSearchEngine()");
    }
    
    // set the resource bundle
    nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    
    // set the NLS column names
    strArrayColumns[0] = new String( " " + nlsResources.getString("CalendarName.COLUMN") );
    strArrayColumns[1] = new String( " " + nlsResources.getString("CalendarDescription.COLUMN") );
    
    if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
      JSCTwsBeansLogger.TraceLog.exiting( className, 
                                          "::CalendarSearchEngine()");
    }
  }	// end constructor

  
  /**
   * @param engine 
   */
  public void setJSEngine ( JSEngine engine )
  {
    ivEngine = engine;
  }	// end setJSEngine(JSEngine)
  

  public JSEngine getJSEngine() { 
    return ivEngine;
  }	// end getJSEngine() 
    
  
  /**
   * <p>return the table column labels</p>
   * @return a String array containing the labels for each column
   */
  protected String[] getColumns() {
    return strArrayColumns;
  }	// end getColumns()


  /**
   * <p>get the value of the element in row, column col</p>
   * @param row - the row for which the data are returned
   * @param col - the column for which the data are returned
   * @return the value of the cell
   */
  public Object getValueAt(int row, int col) {
    try {
      
      // Any failure here, including a row out of range or a non-CalendarHeader element, falls
      // through to the empty string below.
      CalendarHeader    CalendarEl = (CalendarHeader) ivData.elementAt(row);          //  ivData is the internal data structure of AbstractFindModel
      
      switch(col)
      {
        case 0:
          return( ((MaeBaseHeader) CalendarEl).getName() ); 
        case 1:
          return( CalendarEl.getDescription() ); 
        default:
          // Only two columns exist; any other index shows an empty cell.
          return( "" );
      }
   
      } catch (Exception e) {}
    
    // return an empty string if the element cannot be found
    return "";
    
  } // end getValueAt( int, int )


  /**
   * @param value 
   * @param row 
   * @param col 
   */
  public void setValueAt(Object value, int row, int col) {
  }

  
  /**
   * <p>perform the search on the engine</p>
   * @param uniqStrFromPane
   * @param filterObj
   * @throws JSException
   */   
  public void engineSearch(String uniqStrFromPane, Object filterObj) throws JSException {
  // we expect the CalendarFilter in filterObj
    
    if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
      JSCTwsBeansLogger.TraceLog.entering( className,
                                           "::engineSearch(String, Object)");
    }
    
   
    Vector vMaestroCalendar=null;
    
    // A null search string becomes "", and surrounding blanks are trimmed, so "  cal  " searches
    // for "cal".
    String fndName = (uniqStrFromPane == null)? "" : uniqStrFromPane.trim();
    
    CalendarFilter calfltrswing;
    if ( filterObj instanceof CalendarFilter ) {
      calfltrswing = (CalendarFilter)filterObj;
    } else {
      // Without a CalendarFilter a default filter is used, so the name text is the only criterion.
      calfltrswing = new CalendarFilter();
    }   
    
    
        
    // The pane's text overwrites any name filter already in the passed filter, changing the
    // caller's object.
    calfltrswing.setCalendarNameFilter( fndName );
    
    // The table is cleared before querying, so a failing engine call leaves it empty rather than
    // showing stale rows.
    clearTable();  
        
    // setJSEngine must have been called first; ivEngine is used without a null check.
    EngineServices services = (EngineServices) ivEngine.getServices();
    JSIterator iterator = new JSIterator();
    Vector listaEl = new Vector(0);
    services.listCalendars( 
                            calfltrswing, listaEl, iterator);  
    
    // Add the elements into the table
    this.addRows( listaEl );
    
    if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
      JSCTwsBeansLogger.TraceLog.exiting( className,
                                          "::engineSearch(String, Object)");
    }
    
  }  // end engineSearch( String, Object)
  
  
  /**
   * @return the calendar header at the given row, or null if there is none
   * @param row 
   */
  public Object getResultAt(int row) 
  {
    CalendarHeader calendarHeader = null;
    try
    {
      // A row out of range returns null instead of throwing; a wrong element type still throws
      // ClassCastException.
      calendarHeader = (CalendarHeader) ivData.elementAt(row); 
    }
    catch(ArrayIndexOutOfBoundsException e)
    {
    } // end try/catch
    return calendarHeader; 
    
  } // end getResultAt( int )  
  
}	// end class CalendarSearchEngine.java
