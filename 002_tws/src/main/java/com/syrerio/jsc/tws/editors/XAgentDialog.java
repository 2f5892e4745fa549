/*
 * Base for dialogs that read text from a host workstation. receiveStdOut() creates an IOM channel
 * and starts run() on a new thread. run() asks the scheduler Engine to connect the subclass's host
 * to the channel's key, while the calling thread reads the channel until a line holds "%eof" or a
 * receive returns null. The joined text goes to the subclass's parseStdOut(). Both threads share
 * the channel and key fields, and closeIOM() releases the channel after reading or when run()
 * fails.
 */
package com.syrerio.jsc.tws.editors;

import com.ibm.log.Level;
import com.syrerio.Maestro.Engine;
import com.syrerio.Maestro.EngineHelper;
import com.syrerio.framework.iom.iom;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.util.UFResourceLoader;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.ListResourceBundle;
import java.util.Vector;

public abstract class XAgentDialog extends JSPropDialog
  implements Runnable
{

  public XAgentDialog(UFFrame frame)
  {
    super(frame,false,"XAgentDialog");
  }

  public XAgentDialog(JSPropDialog dialog)
  {
    super(dialog,false,"XAgentDialog");
  }

  public abstract void addPages();

  /**
   * Opens an IOM channel, starts the host connection in a separate thread,
   * sends the given input and collects the output until "%eof" is read.
   *
   * @param stdout text sent to the channel before reading, if not empty
   */
  public void receiveStdOut(String stdout)
  {
    if (JSCTwsEditorsLogger.TraceLog.isLogging())
      JSCTwsEditorsLogger.TraceLog.entering(
        "com.syrerio.jsc.editors.JSPropDialog","::receiveStdOut()");
    try
    {
      // The result is discarded; if this call throws, no channel is created and no thread is
      // started, and the catch below handles it.
      getJSEngine().getServices().getSchedulerRep();
      ivIomChannel=new iom();
      // The key is stored before the thread starts because run() passes it to ConnectToHostCpu.
      ivIomKey=ivIomChannel.getKey();
      (new Thread(this)).start();
      ivIomChannel.open();
      if (stdout.length() > 0)
        ivIomChannel.send(stdout.getBytes());
      StringBuffer sb=new StringBuffer();
      boolean eof=false;
      byte[] data=null;
      do
      {
        // A null receive ends the loop without an end marker, and the text read so far is still
        // parsed.
        data=ivIomChannel.receive();
        if (data!=null)
        {
          BufferedReader br=new BufferedReader(
            new InputStreamReader(new ByteArrayInputStream(data)));
          String line="";
          while (line!=null)
          {
            br.mark(0);
            line=br.readLine();
            if (line!=null)
            {
              // The marker line is appended too, and the rest of the chunk is read before eof is
              // checked, so lines after the marker in the same chunk are kept. Lines are joined
              // with no separator: a chunk "a\nb %eof\n" yields "ab %eof".
              if (line.indexOf("%eof")!=-1)
                eof=true;
              sb.append(line);
            }
          }
          if (eof)
          {
            br.close();
            break;
          }
        }
      }
      while (data!=null);
      // Skipped on any exception, so parseStdOut then gets no partial output.
      parseStdOut(sb.toString());
    }
    catch (Exception exception)
    {
      if (JSCTwsEditorsLogger.TraceLog.isLogging())
      {
        JSCTwsEditorsLogger.TraceLog.logp(Level.ERROR,
          "com.syrerio.jsc.editors.JSPropDialog",
          "::receiveStdOut(String)",exception.toString());
        JSCTwsEditorsLogger.TraceLog.throwing(
          "com.syrerio.jsc.editors.JSPropDialog",
          "::receiveStdOut(String)",exception);
      }
      exception.printStackTrace();
    }
    finally
    {
      // Runs after success or failure; closeIOM() does nothing if run() has already closed and
      // cleared the channel.
      closeIOM();
    }
    if (JSCTwsEditorsLogger.TraceLog.isLogging())
      JSCTwsEditorsLogger.TraceLog.exiting("com.syrerio.jsc.editors.JSPropDialog",
        "::receiveStdOut()");
  }

  protected void closeIOM()
  {
    try
    {
      if (ivIomChannel!=null)
      {
        // An empty message is sent before close, and the field is then cleared so later calls skip
        // this block.
        ivIomChannel.send(new byte[0]);
        ivIomChannel.close();
        ivIomChannel=null;
      }
    }
    catch (Exception exception)
    {
      System.err.println(exception);
      exception.printStackTrace();
    }
  }

  /**
   * Runs on the thread started in receiveStdOut(); on a failure the channel is closed so that the
   * reader does not keep waiting on it.
   */
  public void run()
  {
    try
    {
      Engine engine=EngineHelper.narrow(getJSEngine().getServices().getSchedulerRep());
      engine.ConnectToHostCpu(ivIomKey,getHostCpuId(),getTaskArgument(),isPlanTask());
    }
    catch (Exception exception)
    {
      System.err.println("R3DefinitionEditor.run(): exception caught on run()");
      exception.printStackTrace();
      closeIOM();
    }
  }

  protected abstract JSEngine getJSEngine();

  protected abstract String getHostCpuId();

  protected abstract String getTaskArgument();

  protected abstract void parseStdOut(String string);

  protected boolean isPlanTask()
  {
    return ivPlanTask;
  }

  protected void setPlanTask(boolean pv_PlanTask)
  {
    ivPlanTask=pv_PlanTask;
  }

  /**
   * Pads the string with blanks on the right up to the given length.
   */
  protected String pad(String string,int len)
  {
    StringBuffer sb=new StringBuffer(string);
    // Blanks are added from the current end until len is reached: pad("ab", 4) gives "ab  ", and a
    // len not above the length returns the text unchanged.
    for (int i=string.length();i<len;i++)
    {
      sb.insert(i,' ');
    }
    sb.toString();
    return new String(sb.toString());
  }

  protected boolean isError()
  {
    // A null list and an empty list both count as no error.
    return ((ivErrorList!=null) && (ivErrorList.size() > 0));
  }

  protected String getErrorMessage()
  {
    StringBuffer sb=new StringBuffer();
    // Call only when isError() is true, since a null list throws NullPointerException here. Each
    // message ends with a newline, so two messages give "m1\nm2\n".
    for (int i=0;i<ivErrorList.size();i++)
    {
      sb.append((String)ivErrorList.elementAt(i));
      sb.append('\n');
    }
    return sb.toString();
  }

  protected Vector ivErrorList=null;

  private static ListResourceBundle nlsResources=UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  private byte[] ivIomKey=null;

  private iom ivIomChannel=null;

  private boolean ivPlanTask=false;
}
