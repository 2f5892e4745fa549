package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.Engine;
import com.syrerio.Maestro.EngineHelper;
import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.framework.TMF_JSS.SchedulerEngine;
import com.syrerio.framework.iom.iom;
import com.syrerio.jsc.beans.EngineServices;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.tws.util.ErrorException;
import com.syrerio.jsc.tws.util.R3BatchOutputBuffer;
import com.syrerio.jsc.tws.util.R3BatchSession;

import java.io.BufferedReader;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Table model for the R3 InfoPackage pick list: each row is one "job" or "infopackage" record
 * parsed from r3batch output, shown as job name, InfoPackage name and job ID.
 */
public class PickListInfoPackageSearchEngine extends JSAbstractFindModel implements Runnable
{
  /**
   * The trace name differs from the class name, so trace entries for this class appear under
   * PickListSearchEngine.
   */
  private static final String className = "com.syrerio.jsc.tws.beans.PickListSearchEngine";
  private ResourceBundle cvNLSResources = null;
  private final ResourceBundle nlsMessages = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");

  private String[] ivColumnHeadings = null;
  private JSEngine ivEngine = null;

  // Iom channel stuff
  static EngineServices ivServices = null;

  static SchedulerEngine ivSchedulerServices = null;

  private iom ivIomChannel = null;

  private byte ivIomKey[] = null;

  // type (-t), wauser(-l), cpu (-c), job (-j)

  private static String type = "PL";

  private String ivCpuArg = "";

  private String ivJobArg = "";

  private String ivUserArg = "*";

  private String ivCpuId = "";
    
  private static boolean ivPlan = false;


  // parent r3batch task
  private R3BATCH ivR3batch = null;

  // stdout header
  private String ivStdOutHeader = "";

  // list of stdout errors
  private Vector ivErrorMessageList = new Vector();

  // list of joblist
  private Vector ivJobList = null;

  public PickListInfoPackageSearchEngine()
  {
     if (JSCTwsBeansLogger.TraceLog.isLogging())
     {
        JSCTwsBeansLogger.TraceLog.entering(className,
              "::PickListSearchEngine()");
     }

     cvNLSResources = ResourceBundle.getBundle(
           "com.syrerio.jsc.tws.resources.JSMaestroResources");
     ivColumnHeadings = new String[3];
     ivColumnHeadings[0] = cvNLSResources
           .getString("SapJobName.COLUMN");
     ivColumnHeadings[1] = cvNLSResources
           .getString("InfoPackageName.COLUMN");
     ivColumnHeadings[2] = cvNLSResources
           .getString("SapJobId.COLUMN");
     if (JSCTwsBeansLogger.TraceLog.isLogging())
     {
        JSCTwsBeansLogger.TraceLog.exiting(className,
              "::PickListSearchEngine()");
     }
  }

  /**
   * @see java.lang.Object#finalize()
   */
  protected void finalize() throws Throwable
  {
    try
    {
      // close the iom channel
      closeIOM();
    }
    finally
    {
      super.finalize();
    }
  }
    
  /**
   * Closes the channel after sending an empty message, then clears it so a second
   * call does nothing. Errors are printed and not rethrown, so finalize and getStdOut always go
   * on.
   */
  private void closeIOM()
  {
    try
    {
      if (ivIomChannel != null)
      {
        // send an empty message before closing
        byte[] msg = new byte[0];
        ivIomChannel.send(msg);
        ivIomChannel.close();
        ivIomChannel = null;
      }
    }
    catch (Exception e)
    {
      System.err.println(e);
      e.printStackTrace();
    }
  }


  public synchronized void setJSEngine(JSEngine engine)
  {
    ivEngine = engine;
  }

  public void setTask(R3BATCH task)
  {
    ivR3batch = task;
  }

  public JSEngine getJSEngine()
  {
    return ivEngine;
  }

  //-------------------implementation of JSAbsractFindModel---------------
  public Object getValueAt(int row, int col)
  {
    PickListInfoPackages data;

    try
    {
      // Vector.elementAt throws ArrayIndexOutOfBoundsException for a bad row, which is caught here
      // so the cell shows as empty.
      data = (PickListInfoPackages) ivData.elementAt(row);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      return "";
    }

    // Column order must match ivColumnHeadings: 0 job name, 1 InfoPackage name, 2 job ID.
    switch (col)
    {
    case 0:
      return data.jobName;
    case 1:
      return data.infoPackagesName;
    case 2:
      return data.jobID;
    default:
      return "";
    }
  }

  public Object getResultAt(int row)
  {
    Object result = null;
    try
    {
      // An out-of-range row gives null instead of an exception.
      result = ivData.elementAt(row);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
    }
    return result;
  }

  public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
    // not editable
  }

  //--------------------end JSAbsraactFindModel method------

  public void engineSearch(String resource, Object criteria) throws JSException
  {
    if (JSCTwsBeansLogger.TraceLog.isLogging())
    {
      JSCTwsBeansLogger.TraceLog.entering(className,
            "::engineSearch(String, Object)");
    }

    Vector list = new Vector();
    // criteria should be PickListFilter
    PickListFilter filter = (PickListFilter) criteria;
    // set engine related parameters
    ivCpuId = ivR3batch.getCpuId();
    // setTask must have been called first; otherwise ivR3batch is null and this throws.
    ivCpuArg = this.ivR3batch.getCpuName();
    // An empty resource or user filter becomes the "*" wildcard, so a blank field matches all.
    if (resource.length() == 0)
    {
      ivJobArg = "*";
    }
    else
    {
      ivJobArg = resource;
    }
    if (filter.getUserFilter().length() == 0)
    {
      ivUserArg = "*";
    }
    else
    {
      ivUserArg = filter.getUserFilter();
    }
    // Old rows are cleared before the query, so on error the table is left empty and not stale.
    this.clearTable();
    // read and parse the r3batch output, then
    // place the valid entries of the joblist into the table
    l:
    {
      // Fills ivErrorMessageList and ivJobList. Any error line stops the search, even if job lines
      // also came back.
      getStdOut(this.ivR3batch);
      if (this.isError())
      {
        JcMessageService jcMessageServices=new JcMessageService();
        String message = this.getErrorMessage();
        if (message==null || message.equals(""))
        {
         message=" unknown error ";
        }
        // The collected text is run through ErrorException before it is shown; a blank result
        // falls back to " unknown error " a second time.
        ErrorException ee =new ErrorException(0,ErrorException.getDefaultDate(),
                                              ErrorException.getMessage(message));
        message=ee.getMessage();
        if (message==null || message.equals(""))
        {
          message =" unknown error ";
        }
        jcMessageServices.showMessage("GJS5048W","com.syrerio.jsc.tws.resources.JSMaestroMessages",true,new String[] {message});     
        break l;
      }

        // Records that fail PickListInfoPackages.isValid are dropped without notice.
        for(int i=0; i < ivJobList.size(); i++)
        {
          Object obj = ivJobList.elementAt(i);
          PickListInfoPackages job = new PickListInfoPackages((String) obj);
          if (job.isValid())
          {
            list.addElement(job);
          }
        }
      this.addRows(list);
    }
    if (JSCTwsBeansLogger.TraceLog.isLogging())
    {
      JSCTwsBeansLogger.TraceLog.exiting(className,
                                         "::engineSearch(String, Object))");
    }
  }


  public void run()
  {
    try
    {
      Engine ivEngineServices = EngineHelper.narrow(ivSchedulerServices);
      // Builds the argument string from the fields set by the last engineSearch. The part
      // after "--" is wrapped in backquotes and the job pattern is double-quoted, so "*" reaches
      // the remote side as-is.
      String ivCmd = new String(" -t " + type + " -c " + ivCpuArg + " -j " + "DMYJOB" + " -l " + ivUserArg
                                + " -- `" + " -job " + "\"" + ivJobArg + "\"");
      ivCmd += " `";
      ivEngineServices.ConnectToHostCpu(ivIomKey, ivCpuId, ivCmd, ivPlan);
    }
    catch (Exception e)
    {
      System.err.println ("PickListSearchEngine.run(): exception caught on run()");
      e.printStackTrace();
    }
  }

  /**
   * get the column headings for the table
   * @return list of headings for columns as a String[]
   */
  protected String[] getColumns()
  {
    return (ivColumnHeadings);
  }


  private R3BatchOutputBuffer defineInfoPackageStdIn(R3BATCH r3bbatch)
  {
    final String dtype = "I";
    final String reqtype = "CP";
    final String selname = ivUserArg;
    final String selstatus = "";
    R3BatchOutputBuffer output = R3BatchOutputBuffer.createBuffer(r3bbatch);
    r3bbatch.makeLogonInfo(output);
    r3bbatch.makeSeltextlong(output, dtype, reqtype, selname, selstatus);
    return output;
  }


  //---------------------------------------------------------------
  protected void getStdOut(R3BATCH ivR3batch)
  {

    boolean eofSeen = false;
    try
    {

      String params = null;
      params = "-j "
            + "DMYJOB" + " -l " + ivUserArg
            + " -- `" + "-t " + "PL" + " -infopackage" + "`";

      // The request body holds logon info plus a selection of type "I"/"CP" filtered by the user
      // argument.
      BufferedReader input = R3BatchSession.sendDataWithResponse(defineInfoPackageStdIn(ivR3batch),18, params);
      StringBuffer content = new StringBuffer();
      String line = "";
      // read the whole response; read errors are swallowed below
      while (line != null)
      {
        input.mark(0);
        line = input.readLine();
        if (line != null)
        {
          if (line.indexOf("%eof") != -1)
          {
            eofSeen = true;
          }
          content.append(line);
        }
      }  // end while (line != null)
      // The reader is closed only when an "%eof" marker was read.
      if (eofSeen)
      {
        input.close();
      }
      parseStdOut(content.toString());
    }
    catch (Exception ie)
    {
      ivErrorMessageList.removeAllElements();
      ivErrorMessageList.addElement(ie.toString());
    }
    finally
    {
      // The IOM channel is closed after every fetch, whether it worked or not.
      closeIOM();
    }
  }


  /**
   * stdOut is a tokenizable String of the contents of the standard out
   * from the running r3batch task.  This parses it looking for any errors
   * and stores them away into our local error buffer.
   */
  private void parseStdOut(String buffer)
  {
    //tokenize buffer
    StringTokenizer st = new StringTokenizer(buffer, "%");
    Vector lines = new Vector();

    // zap old data
    ivErrorMessageList.removeAllElements();
    // A new list is created on each parse so rows from an earlier search are not reused.
    ivJobList = new Vector();

    // An empty response counts as an error, so engineSearch shows a message instead of an empty
    // table.
    if ((buffer == null) || (buffer.length() <= 0))
    {
      ivErrorMessageList.addElement(nlsMessages.getString("GJS2031E"));
    }

    while (st.hasMoreTokens())
    {
      Object obj = st.nextElement();
      lines.addElement(obj);
    }

    for (int i = 0; i < lines.size(); i++)
    {
      String data = (String) lines.elementAt(i);

      // is this the top header of the stdout?
      if (data.startsWith("+++"))
      {
        // Only the last "+++" header is kept.
        ivStdOutHeader = data;
      }
      else
      {
        // is this an error message?
        if (data.startsWith("error"))
        {
          ivErrorMessageList.addElement(data);
        }
        else
        {
          // hold on to job data
          if (data.startsWith("job"))
          {
            ivJobList.addElement(data);
          }
          else
          {
            if (data.startsWith("infopackage"))
            {
              ivJobList.addElement(data);
            }
          }
        }
      }
    }
  }


  /**
   * isError Have we encountered any errors in the standard out?
   */
  private boolean isError()
  {
    return (ivErrorMessageList.size() > 0);
  }


  /**
   * getErrorMessage: all collected error messages, one per line
   */
  private String getErrorMessage()
  {
    StringBuffer errors = new StringBuffer();
    for (int i = 0; i < ivErrorMessageList.size(); i++)
    {
      errors.append( (String) ivErrorMessageList.elementAt(i));
      errors.append('\n');
    }
    return errors.toString();
  }

}
