package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.beans.R3Definition;
import com.syrerio.jsc.tws.beans.R3Step;
import com.syrerio.jsc.tws.beans.R3StepHandler;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.tws.tasks.R3BATCHHandler;
import com.syrerio.jsc.tws.util.R3BatchOutputBuffer;
import com.syrerio.jsc.tws.util.R3BatchSession;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.util.ListResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;

/**
*
* This is the R3 task editor that allows a user to define
* the properties of a SAP job and a list of the steps
* within this job.
*/


public class R3DefinitionEditor extends XAgentFrame implements ActionListener
{
	/**
	 * Constructor linking property sheet containing a customizer
	 * class. The customizer class is an interface containing a
	 * list of customizable properties of a bean.
	 *
	 * @param a_PropFrame The property frame used to edit the properties
	 * of the bean contained in the customizer class
	 *
	 * @param obj The customizer of the R3 task bean.
	 *
	 */

	public R3DefinitionEditor( JSPropFrame a_PropFrame, Object obj )
	{
		super(a_PropFrame);
		ivFrame = (UFFrame) a_PropFrame.getJFrame();

		initDialog(obj);
	}

	/**
	 * Initializes a dialog that displays a property sheet
	 * containing attributes of a job.
	 *
	 * @param obj customizer holding the R3 task bean and its handler
	 *
	*/
	private void initDialog(Object obj )
	{
		setR3TaskBean( (R3BATCH)((JSGenericCustomizer) obj).bean() );
		setR3Handler( (R3BATCHHandler)((JSGenericCustomizer) obj).getHandler() );
		addPages();
		pcs = new PropertyChangeSupport(this);

		//if editing an existing definition, add a "Save" button
		if (!getR3TaskBean().getJobId().equals("")) {
			JButton saveBtn = new JButton(UFResourceLoader.getString( nlsResources,  "SapJobDefSave.BUTTON"));
			saveBtn.setActionCommand("Save");
			addButton(saveBtn);

			setOkButtonText(UFResourceLoader.getString( nlsResources,  "SapJobDefModify.BUTTON"));
		}
		addCancelButton();
		addHelpButton("R3DefinitionEditorSAPJobGeneral");
		this.setTitle((UFResourceLoader.getString( nlsResources,  "SapEditor.TITLE")));
		// The frame is shown before pack, so it is first displayed at its unpacked size.
		this.setSimulatedModality();
		setCloseActionCallback(this);
		setVisible(true);
		pack();
	}

	/**
	 * Reads the bean and set all of its properties
	 * on the tabs of the R3 Definition Editor
	 *
	 *
	 */
	public void addPages() {
//		get the R3 job attributes
		JSGenericCustomizer page1 = getR3JobView();
		R3Definition bean = getR3JobDefBean();

//		initialize the job definition from the task bean

		bean.init(getR3TaskBean());
//		retrieve the list of steps for the job definition
		if (bean.hasSteps()) {
			retrieveSteps();
			// The definition is initialised again after the steps are read, because retrieveSteps
			// has just set the job info returned by the read on this same bean.
			bean.init(getR3TaskBean());
		}

//		show the job definition on the first tab
		page1.setObject(getR3JobDefBean());
		addTab( UFResourceLoader.getString( nlsResources,  "Sapref.R3TAB"), page1, "R3DefinitionEditorSAPJobGeneral");

//		create the list of steps from the bean
		R3StepEditor steps = getR3StepEditor();

		if (ivStepList != null && ivStepList.size() > 0) {
			for (int i = 0; i < ivStepList.size(); i++)
			{
				String s = (String)(ivStepList.elementAt(i));
				R3Step step = new R3Step(s);
				// Step records that do not form a valid step are not added to the editor.
				if (step.isValid())
					steps.addStep(step);
			}

			steps.numberSteps();
			steps.setNumberOfSteps(ivStepList.size());
		}

		addTab( UFResourceLoader.getString( nlsResources,  "Sapref.STEPTAB"), steps, "R3DefinitionEditorSteps");
	}

    /**
     * Wrapper for property change listener:
     * This application calls vetoableChange when any
	 * property changes.
     */

    public void vetoableChange( PropertyChangeEvent e ) throws PropertyVetoException	{

        // Any property change is checked by validating the whole job definition.
        ivR3JobDef.validate();
    }

    /**
     * Wrapper for property change listener:
     * addPropertyChangeListener adds any interested objects (panel)
     * to the list of those notified of property changes.
     *
     * @param p Any interested panel class
     */


    public synchronized void addPropertyChangeListener(PropertyChangeListener p)    {

        // Listeners are kept on this editor's own support object, which is created in initDialog
        // after addPages has run.
        pcs.addPropertyChangeListener(p);
    }

    /**
     * Wrapper for property change listener:
     * removePropertyChangeListener removes any listener.
     */

    public synchronized void removePropertyChangeListener( PropertyChangeListener p)     {

        pcs.removePropertyChangeListener(p);
    }

	/**
	 * Validates the job definition and its steps and,
	 * if anything was modified, sends the job definition
	 * to the SAP system.
	 *
	 */


	private void okAction() {
			boolean needSend = ((getR3JobDefBean().wasModified()) || (getR3StepEditor().wasModified()));

			//Check if job name has been changed
			if (!ivIsSave &&
					!(getR3TaskBean().getJobName().equals(""))
					&& !(getR3TaskBean().getJobName().equalsIgnoreCase(getR3JobDefBean().getJobName()))) {
				//Job name cannot be changed
				new JSMessageDialog( ivFrame,"GJS2131E", 3, 6, new String[0], "com.syrerio.jsc.tws.resources.JSMaestroMessages" );
				throw new RuntimeException();
			}

        String jdefId ="";
			if (getR3TaskBean().getJssContextObject() instanceof JssJobDefHeader)
				jdefId = ((JssJobDefHeader)getR3TaskBean().getJssContextObject()).getId();
        else if (getR3TaskBean().getJssContextObject() instanceof JssJobInstance)
            jdefId = ((JssJobInstance)getR3TaskBean().getJssContextObject()).getId();
			//Check if SAP job instance has been changed.
			if (needSend && !ivIsSave && !(getR3TaskBean().getJobId().equals(""))
					&& !jdefId.equals("")) {
				if (new JSMessageDialog( ivFrame,"GJS2130W", 4, 7, new String[0], "com.syrerio.jsc.tws.resources.JSMaestroMessages" ).isCancel())
					throw new RuntimeException();
			}

      try {
				((JSPropFrame)this).fireVetoableChange( new PropertyChangeEvent( this, "Ok", null, null));

			getR3JobDefBean().checkR3Job();
			getR3StepEditor().checkSteps();
			} catch (PropertyVetoException pve) {
				// A vetoed job name lets the user continue unless they cancel. A vetoed step list
				// stops the OK when the user acknowledges it; any other veto stops it.
				if (pve.getPropertyChangeEvent().getPropertyName().equals("JobName")) {
					if (new JSMessageDialog( ivFrame,"GJS2114W", 4, 7, new String[] { pve.getMessage() }, "com.syrerio.jsc.tws.resources.JSMaestroMessages" ).isCancel())
						throw new RuntimeException("Action on OK failed. Cause: " + pve.getMessage() );
				} else if (pve.getPropertyChangeEvent().getPropertyName().equals("StepList")) {
					if (new JSMessageDialog( ivFrame,"GJS2127I", 3, 5, new String[] { pve.getMessage() }, "com.syrerio.jsc.tws.resources.JSMaestroMessages" ).isOk())
						throw new RuntimeException("Action on OK failed. Cause: " + pve.getMessage() );
				} else {
					// a field in error: nothing is sent
					new JSMessageDialog( ivFrame,"GJS2129E", 3, 6, new String[] { pve.getMessage() }, "com.syrerio.jsc.tws.resources.JSMaestroMessages" );
					throw new RuntimeException("Action on OK failed. Cause: " + pve.getMessage() );
				}
			}

			try
			{
				// Clearing the step flag makes startConnection and getTaskArgument choose the job
				// define or modify request instead of a step request left over from an earlier
				// call.
				ivStepOperation = false;

				if (needSend) {
					receiveStdOut(startConnection(defineJobStdIn(getR3TaskBean())));

					if (isError())
						throw new RuntimeException(getErrorMessage());

					R3Definition rjdb = getR3JobDefBean();
					// The id parsed from this response is stored on the definition before the
					// handler update, so later edits of this job go down the modify path.
					rjdb.setJobId(parseJobId( ivR3JobId ));
					getR3Handler().update(rjdb);

					// Settings are committed only after a successful send. On Cancel they are
					// rolled back instead.
					getR3TaskBean().commitSettings();
				}
			}
			catch (Exception pve)
			{
				if (new JSMessageDialog( ivFrame,"GJS2129E", 3, 6, new String[] { pve.getMessage() }, "com.syrerio.jsc.tws.resources.JSMaestroMessages" ).isOk())
					throw new RuntimeException("Action on OK failed. Cause: " + pve.getMessage());
			}
	}

	/**
	 * Implements actionPerformed in action listeners.
	 */
	public void actionPerformed (ActionEvent evt )
	{
		getR3StepEditor();
        R3StepHandler r3stephandler  = getR3StepEditor().getStepHandler();
		if (evt.getActionCommand().equals("Save")) {
            //ask for confirmation if the steps were modified
              boolean IsModified = (r3stephandler.isModified());
              if( IsModified ){
                if(new JSMessageDialog(ivFrame,
                                       nlsMessages.getString( "GJS5026I" ),
                                       4,
                                       8,null).isCancel())
                   throw new RuntimeException();
              }
			ivIsSave = true;
			onOK();
		} else if (!(evt.getSource() instanceof JSPropFrame))
			super.actionPerformed(evt);
		else if (evt.getActionCommand().equals("Ok"))
		{
              //ask for confirmation if the steps were modified
              boolean IsModified = (r3stephandler.isModified());
              if( IsModified ){
                if(new JSMessageDialog(ivFrame,
                                       nlsMessages.getString( "GJS5026I" ),
                                       4,
                                       8,null).isCancel())
                   throw new RuntimeException();
              }
			okAction();
		}
		else if (evt.getActionCommand() == "Cancel")
		{
			getR3TaskBean().rollbackSettings();
		}
		else if (evt.getActionCommand() == "APPLY") {
		}
	}

	public void modifyStep(R3Step step, int stepNumber) {
		// Both flags set selects the step modify request (MS, code 12).
		ivModifyStep = true;
		ivStepOperation = true;
		receiveStdOut(startConnection(modifyStepStdIn(getR3TaskBean(), step)));
		try {
			if (isError()) {
				PropertyChangeEvent pce = new PropertyChangeEvent(this, "ModifyStep", null, null);
				throw new PropertyVetoException(getErrorMessage(), pce);
			}
		} catch (PropertyVetoException pve) {
			if (pve.getPropertyChangeEvent().getPropertyName().equals("ModifyStep")) {
				if (new JSMessageDialog( ivFrame,"GJS2126W", 3, 7, new String[] { pve.getMessage() }, "com.syrerio.jsc.tws.resources.JSMaestroMessages" ).isOk())
					throw new RuntimeException("Action on OK failed. Cause: " + pve.getMessage() );
			}
		}
		// The job info from this response replaces the definition's job info even when the request
		// reported an error.
		getR3JobDefBean().setJobInfo(ivJobInfo);
	}

	protected void parseStdOut(String stdOut) {

		// Records in the output are separated by '%'. Every parse result is reset first, so values
		// from an earlier call never survive into this one.
		StringTokenizer st = new StringTokenizer(stdOut, "%");
		Vector v = new Vector();

		ivStdOut = stdOut;
		ivHeader = null;
		ivR3JobId = null;
		ivJobInfo = null;
		ivStepList = new Vector();
		ivErrorList = new Vector();


		//no output at all is reported as an error
		if ((stdOut == null) || (stdOut.length() <= 0)) {
			ivErrorList.addElement(UFResourceLoader.getString( nlsMessages, "GJS2031E"));
		}

		while (st.hasMoreTokens())
			v.addElement(st.nextElement());

		for (int i = 0; i < v.size(); i++)
		{
			String s = (String)(v.elementAt(i));
			// The first matching prefix wins. A record starting with none of the keywords is
			// dropped silently, and a later header, jobid or jobinfo record overwrites an earlier
			// one.
			if (s.startsWith(KEYWORD_HEADER))
				ivHeader = s;
			else if (s.startsWith(KEYWORD_JOBID))
				ivR3JobId = s;
			else if (s.startsWith(KEYWORD_JOBINFO))
				ivJobInfo = s;
			else if (s.startsWith(KEYWORD_APROG) || s.startsWith(KEYWORD_EPROG))
				ivStepList.addElement(s);
			else if (s.startsWith(KEYWORD_ERROR))
				ivErrorList.addElement(s);
		}


	}

    /*
     * getHostCpuId
	 * implemented for abstract class
     */
	protected String getHostCpuId()	  {
		// Returns null when no task bean has been set yet.
		if (getR3TaskBean() == null)
			 	return null;
				return (getR3TaskBean()).getCpuId();
	}

    /*
     * getJSEngine
     *
     * Returns the associated JS Engine
     *
     * @return The JSEngine
	 * implemented for abstract class
     */
    protected JSEngine getJSEngine()	{

		JssModelComp bean = getJobDefHeaderBean();
		// There is no engine unless the task bean's context object is present.
		if (bean != null)
			return bean.getJSEngine();
		else
			return null;			// return null if no JSEngine exists
	}

	/**
	 * Must pick the same branch as startConnection. A step operation is a step modify (MS) or a
	 * job-definition read (JD). Otherwise a new job (empty id) or a Save defines the job (DJ), and
	 * editing an existing job modifies it (MJ).
	 */
	protected String getTaskArgument() {
		if (ivStepOperation) {
			if (ivModifyStep)
				return "-t PI -c " + getJobDefCpu() + " -- `-t MS`";
			else
				return "-t GI -c " + getJobDefCpu() + " -- `-t JD`";
		} else if ((getR3TaskBean().getJobId().equals("")) || (ivIsSave))
			return "-t PI -c " + getJobDefCpu() + " -- `-t DJ`";
		else
			return "-t PI -c " + getJobDefCpu() + " -- `-t MJ`";
	}

	private BufferedReader startConnection(R3BatchOutputBuffer outbuf)
	{
			BufferedReader bufreader = null;

			// The branch order and conditions mirror getTaskArgument. The request codes 12 to 15
			// pair with MS, JD, DJ and MJ in that order, so the two methods have to change
			// together.
			if (ivStepOperation) {
				if (ivModifyStep)
					bufreader = R3BatchSession.sendDataWithResponse(outbuf, 12);
				else
					bufreader = R3BatchSession.sendDataWithResponse(outbuf, 13);
			} else if ((getR3TaskBean().getJobId().equals("")) || (ivIsSave))
				bufreader = R3BatchSession.sendDataWithResponse(outbuf, 14);
			else
				bufreader = R3BatchSession.sendDataWithResponse(outbuf, 15);

        return (bufreader);
	}

	public void setR3Handler( R3BATCHHandler handler )
	{
		ivHandler = handler;
	}

	public R3BATCHHandler getR3Handler()
	{
		return ivHandler;
	}

	/**
	 * Each call creates a new page and replaces the stored one.
	 */
	private JSGenericCustomizer getR3JobView()
	{
		ivR3JobPage = new JSGenericCustomizer();
		return(ivR3JobPage);
	}

	private R3StepEditor getR3StepEditor() {
		if (ivR3Steps != null) return ivR3Steps;
		return (ivR3Steps = new R3StepEditor());
	}

//	get the R3 job definition from the bean

	private R3Definition getR3JobDefBean() {
		// The definition is created lazily once and reused, so every request built in this editor
		// reads the same bean.
		if (ivR3JobDef != null) return ivR3JobDef;
		ivR3JobDef = new R3Definition();
		return(ivR3JobDef);
	}

//	get the job definition info from the job definition bean

	private JssModelComp getJobDefHeaderBean() {
		if (getR3TaskBean() != null) return (JssModelComp) getR3TaskBean().getJssContextObject();
		else return null;
	}

//	set the R3 task bean
	public void setR3TaskBean( R3BATCH r3taskbean ){
		ivR3TaskBean = r3taskbean;
	}


	public R3BATCH getR3TaskBean() {
		return(ivR3TaskBean);
	}

	private String parseJobId(String id) {

		String jobid;

		// The job id is taken as the eight characters at index 10 through 17 of the "jobid"
		// record, so any record shorter than 18 characters is rejected. In that case the whole raw
		// output, split on '*' and rejoined with every asterisk dropped, becomes the exception
		// message.
		if ((id == null) || (id.equals("")) || id.length()  < 18) {

			// The delimiter string "**" is treated as a set of single characters, so every '*' in
			// the output is a separator, not just doubled ones.
			StringTokenizer st = new StringTokenizer(ivStdOut, "**", false);
			String mess = "";
			while (st.hasMoreTokens())
			mess = mess+st.nextToken();

				throw new RuntimeException(mess);
		}
		else
			jobid = id.substring(10, 18);

		return (jobid);
	}

	private String getJobDefCpu()
	{
		String s = null;
		JssModelComp jmc = getJobDefHeaderBean();

    // The workstation comes from a definition header or the CPU name from a job instance. Any
    // other context object leaves the CPU null, so the task argument contains "null".
    if (jmc != null) {
			if (jmc instanceof JssJobDefHeader)
				s = ((JssJobDefHeader) jmc).getWorkstation();
			else if  (jmc instanceof JssJobInstance)
				s = ((JssJobInstance) jmc).getJobCpuName();
    }
		return (s);
	}

	private void retrieveSteps() {

		// These flags select the job-definition read (JD, code 13) that returns the current steps
		// and job info.
		ivStepOperation = true;
		ivModifyStep = false;
		receiveStdOut(startConnection(getJobDefinitionStdIn(getR3TaskBean())));

        try {

          if (isError()) {
							PropertyChangeEvent pce = new PropertyChangeEvent(this, "Edit", null, null);
							throw new PropertyVetoException(getErrorMessage(), pce);
          }
        } catch (PropertyVetoException pve) {
          if (pve.getPropertyChangeEvent().getPropertyName().equals("Edit")) {
						new JSMessageDialog( ivFrame,"GJS0054E", 3, 6, new String[] { pve.getMessage() }, "com.syrerio.jsc.resources.JSBaseMessages" );
						throw new RuntimeException( "Unable to open dialog. Cause: " + pve.getMessage() );
			}
        }
        getR3JobDefBean().setJobInfo(ivJobInfo);
	}

	private String buildExternalStdOut() {

		if (JSCTwsEditorsLogger.TraceLog.isLogging())
			JSCTwsEditorsLogger.TraceLog.entering("com.syrerio.jsc.editors.JSPropFrame", "::buildExternalStdOut()");

		// Each field is preceded by its width as four digits and padded to that width. For
		// example, "0012" is followed by the user name padded to 12 characters.
		StringBuffer s = new StringBuffer( "%stepinfo ");
		s.append("0128");
		s.append(pad("MyProgramName", 128));
		s.append("0001");
		s.append(pad("X", 1));
		s.append("0255");
		s.append(pad("MyExternal Program Name", 255));
		s.append("0012");
		s.append(pad("MyUserName", 12));
		s.append("0032");
		s.append(pad("MyTargetHost", 32));
		s.append("\n");

		return (s.toString());
	}

	private void buildExternalStdOut(R3BatchOutputBuffer buf) {
		buf.newStructure("stepinfo");
		buf.append("MyProgramName");
		buf.append("X");
		buf.append("MyExternal Program Name");
		buf.append("MyUserName");
		buf.append("MyTargetHost");
	}

	private void buildAbapStdOut(R3BatchOutputBuffer buf) {

		buf.newStructure("stepinfo");
		buf.append("MyProgramName");
		buf.append("A");
		buf.append("MyExternal Program Name");
		buf.append("MyUserName");
		buf.append("MyTargetHost");
    }

	private String getJobDefinitionStdIn() {

		// The record count is fixed at two here, matching the logon info and job head appended
		// below.
		StringBuffer sbuf = new StringBuffer( "%mrc 00020008" + R3BATCH.getVersion() + "\n");
		R3Definition jd = getR3JobDefBean();

			sbuf.append(jd.makeLogonInfo());
        sbuf.append(jd.makeJobHead());
  
		return new String(sbuf.toString());
	}

	private R3BatchOutputBuffer getJobDefinitionStdIn(R3BATCH r3task) {

		R3BatchOutputBuffer buf = R3BatchOutputBuffer.createBuffer(r3task);

		R3Definition jd = getR3JobDefBean();

			jd.makeLogonInfo(buf);
			jd.makeJobHead(buf);

		return buf;
	}

	private String defineJobStdIn() {

		Vector v = new Vector();
		R3Definition jd = getR3JobDefBean();
		v.addElement(jd.makeLogonInfo());
		v.addElement(jd.makeJobHead());
		v.addElement(jd.makeTHost());

		Vector s = makeSteps();
		for (int i = 0; i < s.size(); i++)
			v.addElement((String)(s.elementAt(i)));

		StringBuffer sbuf = new StringBuffer("%mrc ");

		StringBuffer l = new StringBuffer (new Integer(v.size()).toString());

		// zero-pad the record count to four digits
		if (l.length() == 1)      l.insert(0, "000");
		else if (l.length() == 2) l.insert(0, "00");
		else if (l.length() == 3) l.insert(0, "0");

		sbuf.append(l);
		sbuf.append("0008");
		sbuf.append(R3BATCH.getVersion());
		sbuf.append("\n");

		for (int i = 0; i < v.size(); i++)
			sbuf.append((String)(v.elementAt(i)));

		return new String(sbuf.toString());
	}

	private R3BatchOutputBuffer defineJobStdIn(R3BATCH r3task) {

		R3BatchOutputBuffer buf = R3BatchOutputBuffer.createBuffer(r3task);

		R3Definition jd = getR3JobDefBean();
		jd.makeLogonInfo(buf);
		jd.makeJobHead(buf);
		jd.makeTHost(buf);

		Vector s = makeSteps();
		for (int i = 0; i < s.size(); i++)
			buf.append((String)(s.elementAt(i)));

		return (buf);
	}

	private R3BatchOutputBuffer modifyStepStdIn(R3BATCH r3task, R3Step step) {

		R3BatchOutputBuffer buf = R3BatchOutputBuffer.createBuffer(r3task);
		R3Definition jd = getR3JobDefBean();
		jd.makeLogonInfo(buf);
		jd.makeJobHead(buf);

        // A single step is sent with a zero step number, while makeSteps numbers steps from 1.
        Integer itemp = new Integer(0);

		if (step.isAbap()) {
			step.makeAprog(buf, itemp);
		} else {
			step.makeEprog(buf, itemp);
		}

		return (buf);
	}

	private Vector makeSteps()
	{
		Vector jd = new Vector();
		Vector s = getR3StepEditor().getSteps();

		for (int i = 0; i < s.size(); i++) {
			// Steps are numbered from 1 in editor order.
			Integer itemp = new Integer(i + 1);

			R3Step step = (R3Step)s.elementAt(i);
 			if (step.isAbap()) {
				jd.addElement(step.makeAprog(itemp));
			} else {
				jd.addElement(step.makeEprog(itemp));
			}
		}

		return jd;
	}

	private R3BATCH ivR3TaskBean = null;
	private R3BATCHHandler ivHandler = null;

	private PropertyChangeSupport pcs = null;

	private UFFrame ivFrame = null;

  //Output buffer header keywords

	public static final String KEYWORD_HEADER = "+++";
	public static final String KEYWORD_JOBID = "jobid";
	public static final String KEYWORD_JOBINFO = "jobinfo";
	public static final String KEYWORD_APROG = "aprog";
	public static final String KEYWORD_EPROG = "eprog";
	public static final String KEYWORD_ERROR = "error";

	private static ListResourceBundle nlsResources = UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	private static ListResourceBundle nlsBaseResources = UFResourceLoader.getBundle("com.syrerio.jsc.resources.JSBaseResources");
    private static ListResourceBundle nlsMessages = UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");    //for MessageDialog

	private JSGenericCustomizer ivR3JobPage = null;
	private R3Definition ivR3JobDef = null;
	private R3StepEditor ivR3Steps = null;

	private String ivR3JobId = null;
	private String ivJobInfo = null;
	private String ivHeader = null;
	private String ivStdOut = null;
	private Vector ivStepList = null;
	private boolean ivStepOperation = false;
	private boolean ivModifyStep = false;
	private boolean ivIsSave = false;
}
