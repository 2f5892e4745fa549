package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.Maestro.Engine;
import com.syrerio.Maestro.EngineHelper;
import com.syrerio.framework.TMF_JSS.SchedulerEngine;
import com.syrerio.framework.iom.iom;
import com.syrerio.jsc.beans.EngineServices;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.jsc.tws.tasks.R3BATCH;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Provides results for a variant search.
 */
public class VariantSearchEngine extends JSAbstractFindModel implements Runnable
{
	private static final String				className = "com.syrerio.jsc.tws.beans.VariantSearchEngine"; 

	public VariantSearchEngine()
	{
		if (JSCTwsBeansLogger.TraceLog.isLogging())		
			JSCTwsBeansLogger.TraceLog.entering(className, "::VariantSearchEngine()");
			
		cvNLSResources =
			ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

		ivColumnHeadings = new String[1];
		ivColumnHeadings[0] =  cvNLSResources.getString("Stepcon.VARIANT");		

		if (JSCTwsBeansLogger.TraceLog.isLogging())			
			JSCTwsBeansLogger.TraceLog.exiting(className, "::VariantSearchEngine()");
	}
	
	/**
	 * Runs closeIOM() during garbage collection in case a search left the channel open;
	 * super.finalize() runs even if closing fails.
	 */
	protected void finalize() throws java.lang.Throwable
	{
	   try
	   {
	     closeIOM();
	   }
	   finally
	   {
	     super.finalize();
	   }
	}
	
	
	private void closeIOM ()
	{
	   try {	     
	     if (ivIomChannel != null)
	     {
	    	// An empty send goes out before close; the channel is then nulled so a second call
	    	// does nothing.
	    	ivIomChannel.send(new byte[0]);
	        ivIomChannel.close();	       
	        ivIomChannel = null;
	     }
	   }
	   catch(Exception e)
	   {
	     System.err.println(e);
	     e.printStackTrace();
	   }	
	}

	/**
	 *
	 * @param theWorkstationEngine JSEngine
	 */
	public synchronized void setJSEngine (JSEngine theWorkstationEngine)
	{
		ivEngine = theWorkstationEngine;
	}
	/**
	 * Retrieve the selected JSEngine object.
	 * 
	 * @return JSEngine
	 */
	public JSEngine getJSEngine()
	{
		return ivEngine;
	}
	public void setCpuName(String theCpuName)
	{
		ivCpuArg = theCpuName;
	}
	public void setCpuId(String theCpuId)
	{
		ivCpuId = theCpuId;
	}
	/**
	 * Stores the step to/from which the selection is made.
	 * @param step R3Step
	 */
	public void setViewStep(R3Step step)
	{
		ivStep = step;
	}
	public R3Step getViewStep()
	{
		return ivStep;
	}

	/**
	 *
	 * @param theRow int
	 * @param theColumn int
	 * @return Object
	 */
	public Object getValueAt(int theRow, int theColumn)
	{
		String cpu;

		try
		{
			// Out-of-range rows give an empty cell instead of an exception; only column 0 has
			// content.
			cpu = (String)ivData.elementAt(theRow);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			return "";
		}
		switch (theColumn)
		{
			case 0 :
				return cpu;
			default :
				return "";
		}
	}

	/**
	 * Retrieve the object that the row represents.
	 * @param theRow
	 * @return
	 */
	public Object getResultAt(int theRow)
	{
		Object variant = null;

		try
		{
			variant = ivData.elementAt(theRow);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			variant = null;
		}
		return variant;
	}

	/**
	 *
	 * @param theValue java.lang.Object
	 * @param theRow int
	 * @param theColumn int
	 */
	public void setValueAt(Object theValue, int theRow, int theColumn)
	{
		// Make this table non editable.
		return;
	}

	/**
	 * @param theObj
	 * @throws JSException
	 */
	public void engineSearch(String strFilters, Object theObj)
		throws JSException
	{
		if (JSCTwsBeansLogger.TraceLog.isLogging())		
			JSCTwsBeansLogger.TraceLog.entering(className, "::engineSearch(String, Object)");

		Vector newData = new Vector();

		// Rows from an earlier search are cleared before the new request is sent, so a failed
		// search leaves the table empty.
		clearTable();
		String stdIn = getVariantListStdIn();
		getStdOut(stdIn);

		// Any error line in the response, or an empty response, aborts the search with all
		// messages joined by newlines.
		if (isError() == true)
		{
			throw new JSException(getErrorMessage());
		}

		for (int i = 0; i < ivVariantList.size(); i++)
		{
			newData.addElement(new String((String) ivVariantList.elementAt(i)));
		}
		addRows(newData);
		
		if (JSCTwsBeansLogger.TraceLog.isLogging())		
			JSCTwsBeansLogger.TraceLog.exiting(className, "::engineSearch(String, Object))");		
	}
	/**
	 * Asks the scheduler engine to connect to the host workstation and
	 * request the variant list over the IOM channel.
	 */

	public void run()
	{
			try
			{
			 	// Runs on the thread started by getStdOut() and uses the fields it set, so
			 	// it must not run before getStdOut() has filled ivSchedulerServices and ivIomKey.
			 	Engine gwService = EngineHelper.narrow(ivSchedulerServices);
				// With type "GI" and cpu "CPU1" this yields " -t GI -c CPU1 -- `-t VL `".
				String options = new String(" -t " + type + " -c " + ivCpuArg + " -- `-t VL `");
				gwService.ConnectToHostCpu(ivIomKey, ivCpuId, options, ivPlan);
			}
			catch (Exception e)
			{			  
			  System.err.println("VariantSearchEngine.run(): exception caught on run()");
			  e.printStackTrace();
			  closeIOM();
			}
	}
	protected String[] getColumns()
	{
		return ivColumnHeadings;
	}
	protected void getStdOut(String linesIn)
	{
		if (JSCTwsBeansLogger.TraceLog.isLogging())		
			JSCTwsBeansLogger.TraceLog.entering(className, "::getStdOut()");

		try
		{
			ivServices = ivEngine.getServices();
			ivSchedulerServices = ivServices.getSchedulerRep();

			ivIomChannel = new iom();
			ivIomKey = ivIomChannel.getKey();

			// The connect request is started on its own thread before the channel is opened, while
			// this thread sends the request and reads the reply.
			Thread thr = new Thread(this);
			thr.start();

			ivIomChannel.open();
			ivIomChannel.send(linesIn.getBytes());

			String rawResponse = null;

			boolean foundCloseTag = false;
			byte[] ivOutput = null;
			StringBuffer ivPartOfOutput = new StringBuffer();
			// Reads until a received chunk holds "%eof" or receive() returns null; the null check
			// in the body ends the loop on a null chunk.
			while (ivOutput != null || foundCloseTag == false)
			{
			  ivOutput = ivIomChannel.receive();
			  if (ivOutput != null)
			  {
			    // Handle the output
			    BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(ivOutput)));
			    String aLine = "";
			    
			    while (aLine != null)
			    {
				 br.mark(0);
				 aLine = br.readLine();
				 if (aLine == null)
				 {
				    break;
				 }				 
				 if (aLine.indexOf("%eof") != -1)
				 {
				     foundCloseTag = true;
				 }
				 // Line breaks are dropped when lines are joined; the response is later split only
				 // on '%'.
				 ivPartOfOutput.append(aLine);
			     			     
			    }
			    if (foundCloseTag == true)
			    {  
				  br.close();
				  break;
			    }
			  }
			  else break;
			}
			
			parseStdOut(ivPartOfOutput.toString());
		}
		catch (Exception e)
		{
			if (JSCTwsBeansLogger.TraceLog.isLogging())
			{		  
			  JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, className, "::getStdOut(String)", e.toString());
			  JSCTwsBeansLogger.TraceLog.throwing(className, "::getStdOut(String)", e);
			}
			e.printStackTrace();
			parseStdOut("");
		}
		finally
		{
			// The channel is closed whether the exchange succeeded or failed.
			closeIOM();
		}

		if (JSCTwsBeansLogger.TraceLog.isLogging())		
			JSCTwsBeansLogger.TraceLog.exiting(className, "::getStdOut()");
	}

	private String getVariantListStdIn()
	{

		// Request header followed by the version string, then the step's logon and program
		// sections.
		StringBuffer stdin = new StringBuffer("%mrc 00020008");
		String h = R3BATCH.getVersion();
		stdin.append(h + "\n");

		R3Step s = getViewStep();
		// Action type 1 is passed to makeAprog() for the variant list request.
		Integer actionType = new Integer(1);

		stdin.append(s.makeLogonInfo());
		stdin.append(s.makeAprog(actionType));

		return new String(stdin.toString());
	}
	private void parseStdOut(String theStdOut)
	{
		StringTokenizer st = new StringTokenizer(theStdOut, "%");
		Vector v = new Vector();
		ivErrorMessageList.removeAllElements();
		ivVariantList = new Vector();

		// Check if connection to remote host failed
		if (theStdOut == null || theStdOut.length() <= 0)
		{
			ivErrorMessageList.addElement(nlsMessages.getString("GJS2031E"));
		}
		// Unpack into vector
		while (st.hasMoreTokens())
		{
			v.addElement(st.nextElement());
		}

		for (int i = 0; i < v.size(); i++)
		{
			String tok = (String) v.elementAt(i);

			// Tokens are matched by prefix; those starting with none of the three prefixes are
			// ignored.
			if (tok.startsWith("+++"))
			{
				ivStdOutHeader = tok;
			}
			else if (tok.startsWith("error"))
			{
				ivErrorMessageList.addElement(tok);
			}
			else if (tok.startsWith("varlist"))
			{	
				// Drops the first 12 characters of a "varlist" token; a shorter token throws
				// StringIndexOutOfBoundsException.
				String variant = tok.substring(12).trim();
				ivVariantList.addElement(variant);
			}
		}

	}
	private boolean isError()
	{
		return (ivErrorMessageList.size() > 0) ? true : false;
	}
	private String getErrorMessage()
	{
		StringBuffer errors = new StringBuffer();

		for (int i = 0; i < ivErrorMessageList.size(); i++)
		{
			errors.append((String) ivErrorMessageList.elementAt(i));
			errors.append('\n');
		}

		return errors.toString();
	}

	// I18N
	private ResourceBundle cvNLSResources = null;
	private static ResourceBundle nlsMessages = null;
	static
	{
		nlsMessages = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");
	};
	private String[] ivColumnHeadings = null;

	// The GUI Engine which will be passed in.
	private JSEngine ivEngine = null;

	// Variables used to obviate the need to pass the JSEngine to the thread's run() method.
		EngineServices ivServices;
		/**
		 * These fields belong to each instance, so concurrent searches in separate instances
		 * do not share one engine, channel and key.
		 */
		SchedulerEngine ivSchedulerServices;

	private iom ivIomChannel = null;
	private byte[] ivIomKey;

	private static String type = "GI";
	private String ivCpuArg = "";
	private static String ivUserArg = "*";
	private String ivCpuId = "";
	private static boolean ivPlan = false;
	private String ivStdOutHeader = "";
	private Vector ivErrorMessageList = new Vector();
	private Vector ivVariantList = null;
	private R3Step ivStep;
}
