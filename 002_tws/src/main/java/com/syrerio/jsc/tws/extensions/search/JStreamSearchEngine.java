package com.syrerio.jsc.tws.extensions.search;

import com.syrerio.jsc.beans.JSEngineServices;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JSIterator;
import com.syrerio.jsc.search.AbstractFindModel;
import com.syrerio.jsc.tws.beans.WorkstationInstanceLookup;
import com.syrerio.jsc.tws.extensions.JssJStreamFilter;
import com.syrerio.jsc.tws.extensions.JssJobStreamHeader;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

// ***************************************************************************
// Main class for searching job streams in the database or in the current plan.
// Some of the job streams display fields (columns) must be handled in a
// different way from the standard JSC functionality, because of the customized
// engine implementation.
// ***************************************************************************

public class JStreamSearchEngine extends com.syrerio.jsc.search.JStreamSearchEngine
{

  /**
   * Represents myClass to trace
   */
  private final static String myName = "com.syrerio.jsc.tws.extensions."
      + "JStreamSearchEngine";

  // ***************************************************************************
  // Include the "Workstation" column at the end of the temporary value table
  // ***************************************************************************

  public JStreamSearchEngine()
  {
    super(); // standard init
    // The workstation header is appended after the standard columns, so it sits at the end of the
    // column list; getValueAt answers column 2 itself.
    columns.addElement(nlsResources.getString(WORKSTATION_COLUMN));
  }

  // ***************************************************************************
  // Customized version of the standard getResultAt method
  // ***************************************************************************

  public Object getResultAt(int row)
  {
    Object obj = null;
    try
    {
      // The row is recorded before the lookup, so it stays set even when the index is out of range
      // and null is returned.
      ivResultRow = row;
      obj = ivData.elementAt(row);
    } catch (ArrayIndexOutOfBoundsException aioobe)
    {
      obj = null;
    }
    return obj;
  }

  // ***************************************************************************
  // Customized version of the standard getValueAt method.
  // Column 2 returns the workstation; every other column is handled by the
  // standard method.
  // ***************************************************************************

  public Object getValueAt(int row, int column)
  {
    try
    {
      JssJobStreamHeader header =
          (JssJobStreamHeader) (ivData.elementAt(row));

      // Only column 2 is answered from the header; every other column, and any failure to read or
      // cast the row, falls through to the standard method.
      switch (column)
      {
        case 2:
          return header.getWorkstation();
      }
    } catch (Exception e)
    { // print the stack trace and
      // The stack is dumped but the exception is not rethrown, so a bad row or cast still reaches
      // super.getValueAt.
      Thread.dumpStack(); // let the business be handled by the standard method
    }

    return super.getValueAt(row, column);
  }

  // ***************************************************************************
  // Customized version of the standard method for the search in the database.
  // Customized file: JssJStreamHeader and JssJStreamFilter instead of the
  // standard ones.
  // ***************************************************************************

  public void engineSearch(String searchCriteria, Object filter) throws JSException
  {
    if (JSCTwsExtSearchLogger.TraceLog.isLogging())
    {
      JSCTwsExtSearchLogger.TraceLog.entering(myName, "::engineSearch(String, Object)");
    }

    boolean hasMore = true;
    // Filter used for method call.

    JssJStreamFilter nativeFilter = (JssJStreamFilter) filter; 
    Vector batchJobStreams = null;
    WorkstationInstanceLookup workstationLookup = null;
    
    // The typed search text becomes the name criterion on the caller's filter object, which is
    // changed in place.
    nativeFilter.setJobStreamNameCriterium(searchCriteria);
    // Earlier results are cleared before the batch loop, because addRows only appends.
    clearTable();

    Vector jobStreams = new Vector(0);
    batchJobStreams = new Vector();
    int strSize = 0;
    // JSC iterator.

    JSIterator iterator = null;
    
    
    iterator = new JSIterator();
    
    
    // Each listJobStreams call returns at most this many headers; the iterator carries the resume
    // point between calls.
    iterator.setIteratorSize(getJSEngine().getIteratorSize());

    // The lookup is built only when plan filtering is on; the else-if below reads it only in that
    // case, so it is never used while null.
    if (includePlanFilter())
    { // creates the workstation lookup used to filter by plan
      workstationLookup = new WorkstationInstanceLookup(getJSEngine());
    }

    while (hasMore)
    {
      // Both vectors are reused across batches and must be emptied, or headers from the last batch
      // would be added again.
      batchJobStreams.removeAllElements();
      jobStreams.removeAllElements();
      strSize = 0;
      // Get the list of JStreamHeaders in batches of size specified on the JSC console.
      // listJobStreams will start at the beinning of the database, unless there are more
      // jobs to return from the database; the Iterator object specifies the next point
      // that the database query will start from, as well as whether to read forwards or
      // backwards. The number of objects to return is set by "setIteratorSize." 
      // JobStreams will be returned the matching variable, "jobStreams." This will have
      // the size of the iterator value size unless there are more job streams in the
      // database that match the selection criterium.

      hasMore =
          getJSEngine().getServices().listJobStreams(nativeFilter,
                                                     jobStreams,
                                                     iterator);

      strSize = jobStreams.size();
      for (int i = 0; i < strSize; i++)
      {
        JssJobStreamHeader currentHeader =
            (JssJobStreamHeader) jobStreams.elementAt(i);

        // If job class is selected on client side and classes are not supposed to be excluded.
        if ((currentHeader).getIsClassSelected() &&
            !(nativeFilter).excludesWorkstationClasses())
        { // the object doesn't need further processing
          // the description must eliminate any EOL characters
          try
          {
            currentHeader.setDescription(replaceCRLF(currentHeader.getDescription()));
          } catch (Exception ex)
          {
            // A description that cannot be rewritten, null included, is passed to the handler and
            // the header is still added.
            JSEngineServices.handleException(ex);
          }

          batchJobStreams.addElement(currentHeader);
        }
        else if (!includePlanFilter() || (includePlanFilter() &&
                 currentHeader.getWorkstation() != null &&
                 workstationLookup.matchByName(currentHeader.getWorkstation())))
        {
          // the description must eliminate any EOL characters
          try
          {
            currentHeader.setDescription(replaceCRLF(currentHeader.getDescription()));
          } catch (Exception ex)
          {
            JSEngineServices.handleException(ex);
          }
          // the object is added to the vector
          batchJobStreams.addElement(currentHeader);
        }
      }
      // Add a batch of job streams to the result table.
      ivResultRow = 0;
      // Rows are added per batch, so results show up before the search ends.
      addRows(batchJobStreams);
    }

    if (JSCTwsExtSearchLogger.TraceLog.isLogging())
    {
      JSCTwsExtSearchLogger.TraceLog.exiting(myName, "::engineSearch(String, Object)");
    }
  }

  public void setIncludePlanFilter(boolean infp)
  {
    ivIncludePlanFilter = infp;
  }

  public boolean includePlanFilter()
  {
    return ivIncludePlanFilter;
  }

  // ***************************************************************************
  // Private method that changes the string
  // ***************************************************************************

  private String replaceCRLF(String description)
  {
    String returnStr = null;
    StringBuffer newString = null;
    int begin = 0, offset = 0;
    if (description == null)
    {
      // A null description is refused here; the callers catch it and hand it on to
      // JSEngineServices.
      throw new IllegalArgumentException("");
    }

    newString = new StringBuffer();

    for (int index = 0; index < description.length(); index++)
    { // if a character is different than EOL
      if (description.charAt(index) != '\n')
      { // then it's simply appended to the buffer
        newString.append(description.charAt(index));
      }
      else
      { // if index is not on the EOL at the end of the string
        // A newline in the last position is dropped; any other becomes the two characters
        // backslash and n, so "a\nb\n" gives "a\\nb".
        if (index < description.length() - 1)
        {
          newString.append("\\n");
        }
      }
    }

    // The trim also removes spaces and other control characters at both ends.
    return newString.toString().trim();
  }

  private boolean ivIncludePlanFilter = false;

  /**
   * The bundle is read and cast once per class load; a missing bundle or a different bundle type
   * fails class setup.
   */
  static ListResourceBundle nlsResources =
      (ListResourceBundle) ResourceBundle
          .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  private final static String WORKSTATION_COLUMN = "Workstation.COLUMN";

  private final static String ENGINE_SEARCH = "::engineSearch(String, Object)";
}
