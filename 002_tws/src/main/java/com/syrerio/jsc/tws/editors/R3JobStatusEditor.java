/*
 * Fetches an R3 batch job's status over a batch session and shows it in a one-tab properties
 * dialog. initDialog stores the task, then addPages builds a request from the task's job name and
 * id, sends it, and feeds the reply to receiveStdOut, which joins the lines and hands them to
 * parseStdOut. parseStdOut splits the reply on '%' into header, jobstat and error tokens held in
 * instance fields. A non-empty error list stops construction with a message and a
 * RuntimeException; otherwise the jobstat token initialises an R3JobStatus bean shown in a
 * "Status" tab.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.console.jc.wam.PropertiesFrame;
import com.syrerio.framework.iom.iom;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.beans.R3JobStatus;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.tws.util.R3BatchOutputBuffer;
import com.syrerio.jsc.tws.util.R3BatchSession;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.uif.util.UFResourceLoader;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.util.ListResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

public class R3JobStatusEditor extends PropertiesFrame {
	private static byte ivIomKey[] = null;
	private static iom ivIomChannel = null;
	private static boolean ivPlanTask = false;
	protected Vector ivErrorList = null;
	private static final String R3JOB_STATUS_EDITOR = 	"R3JobStatusEditor.HELP";
	private static String MAESTRO_MESSAGES = "com.syrerio.jsc.tws.resources.JSMaestroMessages";
	private static String BASE_MESSAGES = "com.syrerio.jsc.resources.JSBaseMessages";
	private static String UNKNOW_ERROR  = " unknown error ";
	private static ListResourceBundle nlsResources = 
		UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	private static ListResourceBundle nlsMessages =
		UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");
	
	/**
	 * Prefixes that parseStdOut matches at the start of each '%'-separated token of the reply.
	 */
	public static final String KEYWORD_HEADER = "+++";
	public static final String KEYWORD_JOBSTAT = "jobstat";
	public static final String KEYWORD_ERROR = "error";
    private R3BATCH ivTaskBean = null;
    private String ivJobStat = null;
    private String ivHeader = null;

public R3JobStatusEditor(JFrame parent, R3BATCH aTask) 
{
    initDialog(aTask);
}

private  void initDialog(R3BATCH aTask)
{
    // Must come before addPages, which reads the task bean to build the request and find the CPU.
    setTaskBean(aTask);
    addPages();
    setTitle(UFResourceLoader.getString(nlsResources, "R3JobStatus.TITLE"));
    setVisible(true);
    pack();
}

public void receiveStdOut(BufferedReader aReader)
{
    // Lines are appended without separators, so only the '%' characters in the reply divide it
    // into tokens.
    BufferedReader reader = aReader;
    StringBuffer data = new StringBuffer();
    boolean finished = false;
    String chunk = "";

    try {
        while (chunk != null)
        {
            reader.mark(0);
            chunk = reader.readLine();
            if (chunk != null) 
            {
                // A line holding "%eof" marks a complete reply; the reader is closed only in that
                // case.
                if (chunk.indexOf("%eof") != -1)
                {
                    finished = true;
                }
                data.append(chunk);
            }
        }
        if (finished) 
        {
            reader.close();
        }
        parseStdOut(data.toString());
    }
    catch (Exception e)
    {
        e.printStackTrace();
        // Any read failure becomes an empty reply, which parseStdOut turns into the GJS2031E
        // error, so addPages still reports it.
        parseStdOut("");
    }
    finally
    {
        // Runs on success and failure alike so the shared static channel is released after every
        // reply.
        closeIOM();
    }
}

private void closeIOM()
{
    try 
    {
        if ( ivIomChannel != null ) 
        {
            // A zero-length message is sent before closing; clearing the field afterwards makes a
            // second call do nothing.
            ivIomChannel.send(new byte[0]); 
            ivIomChannel.close(); 
            ivIomChannel = null;
        }
    }
    catch ( Exception e ) 
    {
        System.err.println( e );
        e.printStackTrace();
    } 
}

public void addPages() 
{
    JSGenericCustomizer cu = new JSGenericCustomizer();
    R3JobStatus jobstat = new R3JobStatus ();
    // Builds the request, sends it and parses the reply, filling ivHeader, ivJobStat and
    // ivErrorList before the error check below.
    receiveStdOut(startConnection(getJobDefinitionStdIn(getTaskBean())));
    try {
        if (isError())
        {
            PropertyChangeEvent pce = new PropertyChangeEvent(this, "Edit", null, null);
            // The veto is thrown and caught at once so the "Edit" handler below reports it; the
            // RuntimeException then aborts dialog construction.
            throw new PropertyVetoException(getErrorMessage(), pce); 
        }
    } catch (PropertyVetoException pve) {
        if (pve.getPropertyChangeEvent().getPropertyName().equals("Edit")) {
            JcMessageService mcs = new JcMessageService();
            String msg = pve.getMessage();
            if (msg == null || msg.equals("")) {
                // getErrorMessage yields an empty string only when the list is empty, so this
                // fallback guards a null or blank veto message.
                msg =UNKNOW_ERROR;
            }
            mcs.showMessage("GJS0054E", BASE_MESSAGES, true, new String[] {msg});
            throw new RuntimeException("Unable to open dialog. Cause: " +pve.getMessage());
        }
           
    }
    // ivJobStat holds the whole token including its "jobstat" prefix, or null when the reply had
    // no such token.
    jobstat.init(jobstat.jobStatKeyword(ivJobStat));
    cu.setObject(jobstat);
    addSingleTab("Status", cu, R3JOB_STATUS_EDITOR);
    createButtonPanel(0);
}

protected boolean isError()
{
    // True only for a non-empty list; a null list, as before any reply is parsed, counts as no
    // error.
    return ((ivErrorList != null) && (ivErrorList.size() > 0));
}

protected String getErrorMessage()
{
    // Each entry is followed by a newline, so errors "error a" and "error b" give "error a\nerror
    // b\n"; ivErrorList must not be null.
    StringBuffer buff = new StringBuffer();
    for (int ii = 0; ii < ivErrorList.size(); ii++)
    {
        buff.append((String)ivErrorList.elementAt(ii));
        buff.append('\n');
    }
    return buff.toString();
}

public void setTaskBean(R3BATCH aBean)
{
    this.ivTaskBean = aBean;
}

public R3BATCH getTaskBean() 
{
    return this.ivTaskBean;
}



protected void parseStdOut(String aString)
{
    // Consecutive '%' characters yield no empty tokens.
    StringTokenizer st = new StringTokenizer(aString, "%");
    Vector tokenList = new Vector();

    // Resets state so a reply never inherits values from an earlier one.
    ivHeader = null;
    ivJobStat = null;
    ivErrorList = new Vector();
    if (aString == null || aString.length() <= 0) 
    {
        ivErrorList.addElement(UFResourceLoader.getString(nlsMessages, "GJS2031E"));
    }
    while (st.hasMoreTokens())
    {
        tokenList.addElement(((String)st.nextElement()));
    }
    // For "+++h%jobstat 3%error x%eof" this sets the header to "+++h", the jobstat to "jobstat 3"
    // and one error "error x", and ignores "eof"; a later header or jobstat replaces an earlier
    // one, while errors accumulate.
    for (int ii = 0; ii < tokenList.size(); ii++)
    {
        String keyword = (String)tokenList.elementAt(ii);
        if (keyword.startsWith(KEYWORD_HEADER))
        {
            ivHeader = keyword;
        }
        else if (keyword.startsWith(KEYWORD_JOBSTAT))
        {
            ivJobStat = keyword;
        }
        else if (keyword.startsWith(KEYWORD_ERROR))
        {
            ivErrorList.addElement(keyword);
        }
    }
}

protected String getHostCpuId()
{
    String returnValue = null;
    R3BATCH task = getTaskBean();
    if (task != null)
    {
        returnValue = task.getCpuId();
    }
    return returnValue;
}

protected String getTaskArgument()
{
    String returnValue = "";
    // A null CPU name is concatenated as the text "null".
    returnValue = "-t GI " + "-c " + getJobDefCpu() +  " -- `-t CS`";
    return returnValue;
}

private BufferedReader startConnection(R3BatchOutputBuffer aDataBuffer)
{
    BufferedReader returnValue = null;
    R3BatchSession batchSession = null;

    // The reader returned here is consumed by receiveStdOut.
    returnValue = R3BatchSession.sendDataWithResponse(aDataBuffer, 16);
    return returnValue;
}

protected JSEngine getJSEngine()
{
    JSEngine engine = null;
    JssModelComp bb = getJobDefHeaderBean();

    if(bb != null)
    {
       engine = bb.getJSEngine();
    }
    return engine;
}

private R3BatchOutputBuffer getJobDefinitionStdIn(R3BATCH aTask) 
{
    R3BatchOutputBuffer returnValue = null;
    R3BatchOutputBuffer outData = R3BatchOutputBuffer.createBuffer(aTask);

    // The request holds a "logoninfo" structure with the job name and a "jobhead" structure with
    // the job name and job id, in that order.
    outData.newStructure("logoninfo");
    outData.append(getTaskBean().getJobName());
    outData.newStructure("jobhead");
    outData.append(getTaskBean().getJobName());
    outData.append(getTaskBean().getJobId());
    returnValue = outData;
    return returnValue;
}

private JssModelComp getJobDefHeaderBean()
{
    JssModelComp returnValue = null;
    if (getTaskBean() != null)
    {
        // The cast throws ClassCastException if the task's context object is not a JssModelComp.
        returnValue = (JssModelComp)getTaskBean().getJssContextObject();
    }
    return returnValue;
}

private String getJobDefCpu()
{
    String returnValue = null;
    JssModelComp tempObject = getJobDefHeaderBean();
    // Job definition headers supply their workstation and job instances their job CPU name; any
    // other context, or none, gives null.
    if (tempObject != null && tempObject instanceof JssJobDefHeader)
    {
        returnValue = ((JssJobDefHeader)tempObject).getWorkstation();
    }
    else if (tempObject != null && tempObject instanceof JssJobInstance)
    {
    	returnValue = ((JssJobInstance)tempObject).getJobCpuName();
    }
    return returnValue;
}

}
