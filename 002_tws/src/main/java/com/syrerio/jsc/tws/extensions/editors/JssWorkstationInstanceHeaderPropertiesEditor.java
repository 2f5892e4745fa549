/*
 * Shows the run-time properties of one workstation instance in a properties frame and writes the
 * limit and fence values back to the engine. The caller must call init(bean) and setEngine(engine)
 * before realLaunch(): init builds the layout panel from the bean, and realLaunch reads the engine
 * name for the title and the active-instance key. realLaunch gets a frame from the frame manager,
 * places the panel in a single tab and registers this editor as window listener and close
 * callback. Ok and Apply both validate the panel and then call saveBean, and windowClosed undoes
 * the listener and active-instance registration.
 */
package com.syrerio.jsc.tws.extensions.editors;

import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.console.jc.session.JcUserSession;
import com.syrerio.console.jc.wam.IJcWorkAreaManagerServices;
import com.syrerio.console.jc.wam.JcFrameManager;
import com.syrerio.console.jc.wam.PropertiesFrame;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAWorkstation;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.calendar.CalendarUtil;
import com.syrerio.jsc.editors.JSAbstractEditor;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssWorkstationInstanceHeader;
import com.syrerio.jsc.util.CustomDateFormat;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Date;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.TimeZone;

/**
 * The editor passes itself both to addWindowListener and to setCloseActionCallback, and receives
 * the button commands through actionPerformed.
 */
public class JssWorkstationInstanceHeaderPropertiesEditor extends JSAbstractEditor
		implements ActionListener {

  // Constant used to set the default width of the editor
  private static final int INTX = 600;
  // Constant used to set the default height of the editor
  private static final int INTY = 650;
  /**
   * Used as the source class name in every trace log call of this editor.
   */
  private static final String CLASSNAME = "JssWorkstationInstanceHeaderPropertiesEditor";
  // Used to hold the Jss engine to which the workstation belongs
  private JSEngine ivEngine = null;
  /**
   * The bean is cast to JssModelComp and JssAWorkstation in several places, so it must implement
   * both or a ClassCastException is thrown.
   */
  private JssWorkstationInstanceHeader ivWorkstationInstanceBean = null;
  /**
   * Built by init(); realLaunch and actionPerformed use it without a null check, so init must run
   * before either of them.
   */
  private JssWorkstationInstanceHeaderLayoutPanel ivWorkstationPanel = null;
  /**
   * Set by createUI(), which realLaunch calls before it asks for the frame.
   */
  private JcFrameManager ivFrameManager = null;
  // Resources for the editor
  private static ResourceBundle nlsMaestroResources = (ListResourceBundle) ResourceBundle
		  .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
  // Used to hold an instance of the editor frame
  private PropertiesFrame ivFrame = null;

  // ****************************************************************************
  // * Description : Constructor
  // ****************************************************************************
  public JssWorkstationInstanceHeaderPropertiesEditor() {
    super();
  }

  // ****************************************************************************
  // * Description : Method to populate - Populate the editor
  // ****************************************************************************
  // * Parameters : jssWorkstationBean (JssWorkstationInstanceHeader) - Bean used
  // * to populate the editor
  // ****************************************************************************
  public void init(JssWorkstationInstanceHeader jssWorkstationBean) {
    // Calling init again replaces the panel with a new one built from the new bean.
    ivWorkstationInstanceBean = jssWorkstationBean;
    fillLayouPanel();
  }

  // ****************************************************************************
  // * Description : Method to set the Jss engine
  // ****************************************************************************
  // * Parameters : jse (JSEngine) - Jss engine
  // ****************************************************************************
  public void setEngine(JSEngine jse) {
    ivEngine = jse;
  }

  // ****************************************************************************
  // * Description : Method to create the workstation instance header layout
  // * panel and initialized it with the beans properties
  // ****************************************************************************
  private void fillLayouPanel() {
    // The panel gets the engine read from the bean itself, not the one passed to setEngine.
    ivWorkstationPanel = new JssWorkstationInstanceHeaderLayoutPanel(((JssModelComp) ivWorkstationInstanceBean)
			  .getJSEngine());
    // General properties
    ivWorkstationPanel.setNameField(((JssAWorkstation) ivWorkstationInstanceBean).getName());
    ivWorkstationPanel.setJobmanRunField(ivWorkstationInstanceBean.getCpuJobmanUpAsText());
    ivWorkstationPanel.setLinkstatusField(ivWorkstationInstanceBean.getLinkedAsText());
    // Limit and fence are the only two values that saveBean copies back from the panel into the
    // bean.
    ivWorkstationPanel.setLimitValue(ivWorkstationInstanceBean.getCpuLimit());
    ivWorkstationPanel.setFenceValue(ivWorkstationInstanceBean.getJobFence());
    ivWorkstationPanel.setNodeNameField(ivWorkstationInstanceBean.getNodeName());
    ivWorkstationPanel.setTimezoneField(ivWorkstationInstanceBean.getTimeZoneAsText());
    ivWorkstationPanel.setNodePortField(ivWorkstationInstanceBean.getNodeAddressAsText());
    ivWorkstationPanel.setNodeField(ivWorkstationInstanceBean.getCpuOSTypeAsText());
    ivWorkstationPanel.setHostField(ivWorkstationInstanceBean.getHost());
    ivWorkstationPanel.setDomainField(ivWorkstationInstanceBean.getDomain());
    ivWorkstationPanel.setMethodField(ivWorkstationInstanceBean.getAccessMethod());
    // Start time, shown only when it is set
    String startTimeFormatted = null;
    // Date.setTime reads getTimeStarted() as milliseconds since the epoch.
    Date lastStartTime = new Date();
    lastStartTime.setTime(ivWorkstationInstanceBean.getTimeStarted());
    // The start time is formatted only when CalendarUtil.timeToInt does not return -1 and the
    // value is above zero; for example, a start time of 0 leaves startTimeFormatted null.
    if ((CalendarUtil.timeToInt(ivWorkstationInstanceBean.getTimeStarted()) != -1)
			  && ivWorkstationInstanceBean.getTimeStarted() > 0) {
      // Both time zone arguments are the JVM default zone, so the time is shown in local time.
      startTimeFormatted = (new CustomDateFormat(lastStartTime)).getFormattedString(lastStartTime.getTime(),
			  TimeZone.getDefault(), TimeZone.getDefault(), 3, 3);
    }
    // A null value is passed when no valid start time was found.
    ivWorkstationPanel.setStartTimeField(startTimeFormatted);
    ivWorkstationPanel.setRunField(ivWorkstationInstanceBean.getRunNumber());
    ivWorkstationPanel.setJobmanInitField(ivWorkstationInstanceBean.getCpuJobmanUpAsText());
    ivWorkstationPanel.setVersionField(ivWorkstationInstanceBean.getMaeVersion());
    ivWorkstationPanel.setNodeInfoField(ivWorkstationInstanceBean.getUserInfo());
    ivWorkstationPanel.setFirewallField(ivWorkstationInstanceBean.getEncryption());
    ivWorkstationPanel.setWriterUpField(ivWorkstationInstanceBean.getCpuWriterUpAsText());
  }

  // ****************************************************************************
  // * Description : Method to create user interface elements
  // ****************************************************************************
  
  private static Class jcWorkAreaManagerClass;
  /**
   * The Class object is looked up once and cached in the static field; later calls reuse it.
   */
  protected void createUI() {
    // Obtain the JcFrameManager used to create the properties frame.
    ivFrameManager = ((IJcWorkAreaManagerServices) JcUserSession.getContext().getService(
                    jcWorkAreaManagerClass == null ? (jcWorkAreaManagerClass = classForName("com.syrerio.console.jc.external.IJcWorkAreaManager"))
                            : jcWorkAreaManagerClass)).getJcFrameManager();
  }

  // ****************************************************************************
  // * Description : Method to launch the editor
  // ****************************************************************************
  public void realLaunch() {
    // Must come first, because ivFrameManager is null until createUI has run.
    createUI();
    ivFrame = ivFrameManager.getPropertiesFrame();
    // Of the two format arguments, the first is an empty string and the second is the engine name.
    Object[] messageArguments = new Object[2];
    messageArguments[0] = "";
    messageArguments[1] = ivEngine.getName();
    String title = MessageFormat.format(nlsMaestroResources.getString("WSInstancePropDialog.TITLE"),
    messageArguments);
    ((Frame) ivFrame).setTitle(title);
    ((Window) ivFrame).addWindowListener(this);
    // Registers this editor to be called when the frame's close action fires.
    ivFrame.setCloseActionCallback(this);
    ivFrame.addSingleTab(nlsMaestroResources.getString("General.TAB"), ivWorkstationPanel,
    "JSWorkstationInstanceEditorProperties.HELP");
    ivFrame.createButtonPanel(1);
    ((Component) ivFrame).setSize(INTX, INTY);
    ((Component) ivFrame).setVisible(true);
    // Centring happens after setSize, so it uses the final 600 by 650 size.
    ivFrame.centeredOnScreen();
    // The key joins the engine name, the workstation id and this class name, for example engine E1
    // and id W5 give "E1W5" plus the class name. windowClosed builds the same string, so
    // removeActiveInstance finds this entry.
    addActiveInstance(new StringBuffer().append(ivEngine.getName()).append(((JssAWorkstation) ivWorkstationInstanceBean).getId())
    .append(this.getClass().getName()).toString());
  }

  // ****************************************************************************
  // * Description : This method handles the buttons events
  // ****************************************************************************
  // * Parameters : event (ActionEvent) - ActionPerformed event
  // ****************************************************************************
  public void actionPerformed(ActionEvent event) {
    // Ok and Apply follow the same steps here; any other command is ignored.
    if (event.getActionCommand().equals("Ok")) {
      // A non-null result is passed to showMessage as the message to show from the JSBaseMessages
      // bundle.
      String errorMsg = ivWorkstationPanel.validateFields();
      if (errorMsg != null) {
        String temp = null;
        String[] parms = new String[2];
        parms[0] = ((JssAWorkstation) ivWorkstationInstanceBean).getName();
        // Only the workstation name is filled in; the second message argument stays null.
        parms[1] = temp;
        new JcMessageService().showMessage(errorMsg, "com.syrerio.jsc.resources.JSBaseMessages", ivFrame, true,
        parms);
        // Marks the frame as in error, and the return skips the save so the invalid values are not
        // written.
        ivFrame.setError(true);
        return;
      }
      try {
        saveBean();
      }
      catch (Exception exc) {
        // Exceptions from saveBean other than JSException reach here and are only traced, never
        // shown to the user.
        if (JSCTwsExtEditorsLogger.TraceLog.isLogging()) {
          JSCTwsExtEditorsLogger.TraceLog.throwing(CLASSNAME, "actionPerformed()", exc);
        }
      }
    }
    else if (event.getActionCommand().equals("Apply")) {
      String errorMsg = ivWorkstationPanel.validateFields();
      if (errorMsg != null) {
        String temp = null;
        String[] parms = new String[2];
        parms[0] = ((JssAWorkstation) ivWorkstationInstanceBean).getName();
        parms[1] = temp;
        new JcMessageService().showMessage(errorMsg, "com.syrerio.jsc.resources.JSBaseMessages", ivFrame, true,
        parms);
        ivFrame.setError(true);
        return;
      }
      try {
        saveBean();
      }
      catch (Exception exc) {
        if (JSCTwsExtEditorsLogger.TraceLog.isLogging()) {
          JSCTwsExtEditorsLogger.TraceLog.throwing(CLASSNAME, "actionPerformed()", exc);
        }
      }
    }
  }

  // ****************************************************************************
  // * Description : Method to save the bean fields, when that fields have been
  // * modified and call the corresponding save method
  // ****************************************************************************
  // * Throws : If the save of the bean fails she throws an exception that is
  // * caught in this method and displayed to the user
  // ****************************************************************************
  public void saveBean() throws Exception {
    // The panel values are copied into the bean only when the panel reports a change, but the save
    // request below is sent in either case.
    if (ivWorkstationPanel.isModify()) {
      ivWorkstationInstanceBean.setCpuLimit(ivWorkstationPanel.getLimitValue());
      ivWorkstationInstanceBean.setJobFence(ivWorkstationPanel.getFenceValue());
    }
    try {
      // The save service receives its arguments as an Object array whose only element is the bean.
      Object[] params = new Object[1];
      params[0] = ivWorkstationInstanceBean;
      ((EngineServices) ivEngine.getServices()).saveResourceInstanceForWorkstation(params);
    }
    catch (JSException exc) {
      // A failed save is traced first and then reported to the user with message GJS0007E. Its
      // arguments are the workstation name and the exception text.
      if (JSCTwsExtEditorsLogger.TraceLog.isLogging()) {
        JSCTwsExtEditorsLogger.TraceLog.throwing(CLASSNAME, "saveBean()", exc);
      }
      String[] parms = new String[] {
      ((JssAWorkstation) ivWorkstationInstanceBean).getName(), exc.getMessage() };
      new JcMessageService().showMessage("GJS0007E", "com.syrerio.jsc.resources.JSBaseMessages", ivFrame, true,
			  parms);
      // Marks the frame as in error, and the exception is not rethrown to actionPerformed.
      ivFrame.setError(true);
    }
  }

  // ****************************************************************************
  // * Description : Ensure that the frame is displayed in front of the other
  // * frames
  // ****************************************************************************
  public void toFront() {
    // ivFrame stays null until realLaunch has run, so calling this earlier does nothing.
    if (ivFrame != null) ((Window) ivFrame).toFront();
  }

  // ****************************************************************************
  // * Description : This method is used to remove the window listener
  // ****************************************************************************
  // * Parameters : we (WindowEvent) - Window event
  // ****************************************************************************
  public void windowClosed(WindowEvent we) {
    Window wl = we.getWindow();
    // Removes the listener added in realLaunch so the closed window no longer calls this editor.
    wl.removeWindowListener(this);
    // Builds the same key as realLaunch, so the entry added at launch is the one removed.
    removeActiveInstance(new StringBuffer().append(ivEngine.getName()).append(((JssAWorkstation) ivWorkstationInstanceBean).getId())
    .append(this.getClass().getName()).toString());
  }

	/**
	 * Turns a ClassNotFoundException into a NoClassDefFoundError with the same message, so
	 * createUI needs no checked exception handling.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
