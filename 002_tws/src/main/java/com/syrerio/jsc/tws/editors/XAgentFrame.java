/*
 * Base for frames that parse host output from a BufferedReader. receiveStdOut() reads every line,
 * hands the joined text to the subclass's parseStdOut(), and then closes the IOM channel. run()
 * asks the scheduler Engine to connect the subclass's host using the stored key. The key, channel
 * and plan flag are static, so every instance of the class shares them.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.Engine;
import com.syrerio.Maestro.EngineHelper;
import com.syrerio.framework.iom.iom;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.util.UFResourceLoader;

import java.io.BufferedReader;
import java.util.ListResourceBundle;
import java.util.Vector;

public abstract class XAgentFrame extends JSPropFrame
  implements Runnable{

  public XAgentFrame(UFFrame frame)
  {
    super(frame,false,"XAgentFrame");
  }

  public XAgentFrame(JSPropFrame dialog)
  {
    super(dialog,false,"XAgentFrame");
  }

  public abstract void addPages();

  /**
   * Reads all lines from the reader, closing it if "%eof" was seen,
   * and passes the collected output to parseStdOut.
   */
  public void receiveStdOut(BufferedReader stdoutBufReader) {
        BufferedReader br = stdoutBufReader;
        StringBuffer sb = new StringBuffer();
        String line = "";
        boolean eof = false;
        
	    try {
	      // Reads to the end of the stream, not only to the marker; lines are joined with no
	      // separator, so "x\ny" yields "xy".
	      while (line != null) {
	        br.mark(0);
	        line = br.readLine();
	
			if (line != null) {
	          if (line.indexOf("%eof") != -1)
	            eof = true;
	            sb.append(line);
	          }
	        }// end while
	        // The reader is closed here only when a marker was seen; otherwise it is left open.
	        if (eof)
	          br.close();
	        
	        // Output is parsed whether or not a marker appeared.
	        parseStdOut(sb.toString());
	      }// end try
	      catch (Exception ex) {
	        ex.printStackTrace();	
	        // On failure the subclass still gets a call, with an empty string; an exception thrown
	        // by parseStdOut itself also lands here, so parseStdOut is then called twice.
	        parseStdOut("");
	      }
	      finally {
	    	  closeIOM();
	      }
    }
    
    private void closeIOM() {
    	
        try
        {
          // A second call finds the field null and does nothing.
          if (ivIomChannel!=null)
          {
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
    

    public void run() {

        try
        {
          Engine engine=EngineHelper.narrow(getJSEngine().getServices().getSchedulerRep());
         engine.ConnectToHostCpu(ivIomKey,getHostCpuId(),getTaskArgument(),isPlanTask());
        }
        catch (Exception exception)
        {
          // A failure is only printed; the channel is not closed here.
          System.err.println("R3DefinitionEditor.run(): exception caught on run()");
          exception.printStackTrace();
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

  /**
   * The flag is static, so setting it on one instance changes isPlanTask() for all instances.
   */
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
    for (int i=string.length();i<len;i++)
    {
      sb.insert(i,' ');
    }
    sb.toString();
    return new String(sb.toString());
  }

  protected boolean isError()
  {
    return ((ivErrorList!=null) && (ivErrorList.size() > 0));
  }

  protected String getErrorMessage()
  {
    StringBuffer sb=new StringBuffer();
    for (int i=0;i<ivErrorList.size();i++)
    {
      sb.append((String)ivErrorList.elementAt(i));
      sb.append('\n');
    }
    return sb.toString();
  }

  protected Vector ivErrorList=null;

  private static ListResourceBundle nlsResources=UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  private static byte[] ivIomKey=null;

  private static iom ivIomChannel=null;

  private static boolean ivPlanTask=false;
}
