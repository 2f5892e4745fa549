/*
 * Opens a single-tab frame with the details of an R3BATCH job, fetched from the backend while the
 * frame is being built. The constructor stores the task. addPages then writes a request naming the
 * job, sends it through R3BatchSession, reads the whole reply in receiveStdOut and splits it in
 * parseStdOut into a header, a job info entry and error entries. Reported errors are shown as
 * message GJS0054E and abort construction with a RuntimeException. Otherwise the job info fills an
 * R3JobDetails bean shown through a generic customizer. All of this runs before setVisible, so the
 * frame appears only after the reply has been read.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.console.jc.wam.PropertiesFrame;
import com.syrerio.framework.iom.iom;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.beans.R3JobDetails;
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

public class R3JobDetailsEditor extends PropertiesFrame  {

	private static byte[] ivIomKey = null;

	/**
	 * Static, so one channel slot is shared by every instance; closeIOM empties it after use.
	 */
	private static iom ivIomChannel = null;

	private static boolean ivPlanTask = false;
	//init error flag
	protected Vector ivErrorList = null;
	
	/**
	 * Creates the dialog for the given task bean and shows it.
	 */

	public R3JobDetailsEditor(JFrame parentFrame, R3BATCH jclogin) {
		super();
	
		// Runs the backend round trip; if that fails, the exception escapes the constructor and no
		// frame is shown.
		initDialog(jclogin);
	}
	
	
	private void initDialog(R3BATCH jclogin) {

		setTaskBean(jclogin); 
		addPages();
		this.setTitle(UFResourceLoader.getString(nlsResources, "Details.TITLE"));
		this.setVisible(true);
		this.pack();
		
	
	}

	/**
	 * Method receiveStdOut.
	 * This method receives the stdOut-stream
	 */
	public void receiveStdOut(BufferedReader reader) {

		StringBuffer jobDefinitionGA = new StringBuffer();
		boolean definitionFound = false;
		String readin = "";

		try {

			// Reads to end of stream. The lines are joined without separators, so only the '%'
			// characters in the text split entries later.
			while (readin != null) {

				reader.mark(0);
				readin = reader.readLine();

				if (readin != null) {

					// The reader is closed here only when the "%eof" marker appeared somewhere in
					// the reply.
					if (readin.indexOf("%eof") != -1)
						definitionFound = true;

					jobDefinitionGA.append(readin);
				}
			}

			if (definitionFound)
				reader.close();
		
			// parse the stdout after the task communication has finished
			parseStdOut(jobDefinitionGA.toString());

		} catch (Exception e) {
		    e.printStackTrace();
		    // Any read failure is turned into an empty reply, which parseStdOut records as error
		    // GJS2031E, so addPages reports it instead of crashing.
		    parseStdOut("");
		} finally {
			// Close the IOM-Channel
			closeIOM();
		}	
	}

	/**
	 * Method closeIOM.
	 * Close the IOM connection.
	 */
	private void closeIOM() {

		try {

			if (ivIomChannel != null) {

				// An empty message is sent before the channel is closed, and the static slot is
				// then cleared so the close happens at most once per channel.
				ivIomChannel.send(new byte[0]);
				ivIomChannel.close();
				ivIomChannel = null;
			}
		} catch (Exception e) {

			System.err.println(e);
			e.printStackTrace();
		}
	}

	public void addPages() {

		JSGenericCustomizer customizer = new JSGenericCustomizer();
		R3JobDetails bean = new R3JobDetails(); 
		
		// Order matters: the request is built and sent, the reply is parsed into ivJobInfo and
		// ivErrorList, and only then are errors checked and the bean filled.
		R3JobDetailsEditor.this.receiveStdOut(startConnection(getJobDefinitionStdIn(getTaskBean())));

		try {
			if (this.isError()) {

				PropertyChangeEvent pev =
				    new PropertyChangeEvent(this, "Edit", null, null);

				// The veto is raised and caught right away with the property name "Edit", so every
				// reported error takes the message path below.
				throw new PropertyVetoException(R3JobDetailsEditor.this.getErrorMessage(), pev);
			}
		} catch (java.beans.PropertyVetoException pve) 
		{
			if (pve.getPropertyChangeEvent().getPropertyName().equals("Edit")) 
			{

				JcMessageService msgServ = new JcMessageService();

				String msgTxt = pve.getMessage();

				// A veto with no text, for example one from an empty error entry, is reported as "
				// unknown error ".
				if (msgTxt == null || msgTxt.equals(""))
					msgTxt = " unknown error ";

				msgServ.showMessage(
				    "GJS0054E",
				    "com.syrerio.jsc.resources.JSBaseMessages",
				    true,
				    new String[] { msgTxt });

				R3JobDetailsEditor.this.ivErrorList = null;

				// Aborts construction, so the caller's new R3JobDetailsEditor(...) throws and no
				// frame is shown.
				throw new RuntimeException( "Unable to open dialog. Cause: "
				    + pve.getMessage());

			}
		}

		// Uses the last "jobinfo" entry found by parseStdOut; if the reply had none, null is
		// passed on.
		bean.init( bean.jobInfoKeyword(ivJobInfo));
		customizer.setObject(bean);
		this.addSingleTab("Details", customizer, "Details");
		this.createButtonPanel(0);
	}
	

	/**
	 * Method isError.
	 */
	protected boolean isError() {

		// A null list (before parsing, or after an error was reported) counts as no error.
		return ivErrorList != null && ivErrorList.size() > 0;
	}

	/**
	 * Returns the errorMessage.
	 * @return String
	 */
	protected String getErrorMessage() {

		StringBuffer errorMsg = new StringBuffer();

		// Each entry ends with a newline; ["error A", "error B"] gives "error A\nerror B\n".
		// Callers check isError first, because a null list would throw here.
		for (int cnt = 0; cnt < ivErrorList.size(); cnt++) {

			errorMsg.append((String) ivErrorList.elementAt(cnt));
			errorMsg.append('\n');
		}

		return errorMsg.toString();
	}

	/**
	 * Set the TaskBean for this dialog.
	 * @param jclogin
	 */
	public void setTaskBean(R3BATCH jclogin) {
		ivTaskBean = jclogin;
	}

	/**
	 * Returns the tasks model component for this dialog.
	 * @return R3BATCH
	 */
	public R3BATCH getTaskBean() {
		return ivTaskBean;
	}

	/**
	 * Method parseStdOut.
	 */
	protected void parseStdOut(String searchIn) {

		// Example: "%+++H%jobinfo X%error E1%eof" yields the tokens "+++H", "jobinfo X", "error
		// E1" and "eof". The header becomes "+++H", the job info "jobinfo X", the errors ["error
		// E1"], and "eof" is ignored.
		StringTokenizer strTok = new StringTokenizer(searchIn, "%");
		Vector stdOut = new Vector();
		ivHeader = null;
		ivJobInfo = null;
		ivErrorList = new Vector();

		// Header and job info are reset and a new error list is made on each call, so no results
		// from an earlier reply remain.
		if (searchIn == null || searchIn.length() <= 0)
			ivErrorList.addElement(UFResourceLoader.getString(nlsMessages, "GJS2031E"));

		while (strTok.hasMoreTokens()) {
			stdOut.addElement(strTok.nextElement());
		}

		for (int i = 0; i < stdOut.size(); i++) 
		{
			String line = (String) stdOut.elementAt(i);

			if (line.startsWith(KEYWORD_HEADER)) 
			{
				// When several tokens match, the last header and the last job info win, while
				// error tokens accumulate in reply order.
				ivHeader = line;
			}
			else if (line.startsWith(KEYWORD_JOBINFO)) 
			{
				ivJobInfo = line;
			}
			else if (line.startsWith(KEYWORD_ERROR)) 
			{
				ivErrorList.addElement(line);
			}

		}

	}

	
	
	/**
	 * Method getHostCpuId.
	 * @return String cpu id of the task bean, or null if there is none
	 */
	protected String getHostCpuId() {
			if (getTaskBean() != null)
				return getTaskBean().getCpuId();
		
			else
				return null;
	}

	/**
	 * Returns the taskArgument.
	 * @return String
	 */
	protected String getTaskArgument() {
		// return the tasks argument. It will always look like:
		// -t GI -c <WORKSTATION> -- `-t JD`
		StringBuffer argument = new StringBuffer();
		// For workstation CPU1 this yields "-t GI -c CPU1 -- `-t JD`"; when no workstation
		// resolves, StringBuffer appends the text "null" instead.
		argument.append("-t ").append("GI").append(" -c ").append(getJobDefCpu()).append(" -- ").append("`-t JD`");
		return argument.toString();
	}


	private BufferedReader startConnection(R3BatchOutputBuffer buffer)
	{
		BufferedReader bufferedReader = null;
		// Sends the request buffer and hands back the reader over the reply that receiveStdOut
		// consumes.
		bufferedReader = R3BatchSession.sendDataWithResponse(buffer, 13);
		return bufferedReader;
	}

	/**
	 * Returns the jseObject.
	 * @return JSEngine
	 */
	protected JSEngine getJSEngine() {


		JssModelComp comp = getJobDefHeaderBean();
		if (comp == null)
			return null;

		// The engine comes from whichever of the two context types the task carries; any other
		// type yields null.
		if (comp instanceof JssJobDefHeader)
			return ((JssJobDefHeader) comp).getJSEngine();

		if (comp instanceof JssJobInstance)
			return ((JssJobInstance) comp).getJSEngine();

		return null;
	}

	
	/**
	 * Method getJobDefinitionStdIn.
	 * This method generate the jobDefinition stdin entrys. 
	 * @return R3BatchOutputBuffer
	 */
	private R3BatchOutputBuffer getJobDefinitionStdIn(R3BATCH task)
	{
		R3BatchOutputBuffer jobDefinitionStdIn=null;
		
		jobDefinitionStdIn = R3BatchOutputBuffer.createBuffer(task);

		// The request has two structures: "logoninfo" with the job name, then "jobhead" with the
		// job name and the job id.
		jobDefinitionStdIn.newStructure("logoninfo");
		jobDefinitionStdIn.append(getTaskBean().getJobName());

		jobDefinitionStdIn.newStructure("jobhead");
		jobDefinitionStdIn.append(getTaskBean().getJobName());
		jobDefinitionStdIn.append(getTaskBean().getJobId()); 

		return jobDefinitionStdIn;
	}

		/**
	 * Method getJobDefHeaderBean.
	 * Returns the tasks model component for this dialog.
	 * @return JssModelComp
	 */
	private JssModelComp getJobDefHeaderBean() {

		// The context object is cast to JssModelComp, so a context of another type throws
		// ClassCastException.
		if (getTaskBean() != null)
			return (JssModelComp) (getTaskBean().getJssContextObject());

		return null;
	}
	
	
	/**
	 * Returns the jobDefCpu.
	 * @return String
	 */
	private String getJobDefCpu()
	{
		JssModelComp comp = getJobDefHeaderBean();
		
		if (comp == null)
			return null;

		// The workstation comes from the definition header or from the job instance CPU name,
		// depending on the context type.
		if (comp instanceof JssJobDefHeader)
			return ((JssJobDefHeader) comp).getWorkstation();

		if (comp instanceof JssJobInstance)
			return ((JssJobInstance) comp).getJobCpuName();

		return null;
	}

	
	private static ListResourceBundle nlsResources = UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	private static ListResourceBundle nlsMessages = UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");
	
	/**
	 * Keywords that start the stdOut-entries.
	 */
	public static final String KEYWORD_HEADER = "+++";
	/**
	 * Matching in parseStdOut is a case-sensitive prefix test, so tokens such as "jobinfoX" or
	 * "errors" also count.
	 */
	public static final String KEYWORD_JOBINFO = "jobinfo";
	public static final String KEYWORD_ERROR = "error";

	
	private R3BATCH ivTaskBean = null;
	private String ivJobInfo = null;
	private String ivHeader = null;
	
}
