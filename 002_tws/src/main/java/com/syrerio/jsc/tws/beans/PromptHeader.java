package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.Maestro.DatabaseHelper;
import com.syrerio.Maestro.Prompt;
import com.syrerio.console.common.external.PfTypeSafeList;
import com.syrerio.console.fmk.external.FmkMessageServiceButtonInfo;
import com.syrerio.console.fmk.external.IFmkContext;
import com.syrerio.console.jc.external.JcMenuItemInfo;
import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.console.jc.session.JcUserSession;
import com.syrerio.console.jc.wam.JcWorkAreaManager;
import com.syrerio.console.ns.external.NsPOChangeEvent;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.editors.JSAbstractEditor;
import com.syrerio.jsc.editors.JSOperationDialog;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.MaestroServices;
import com.syrerio.jsc.tws.extensions.editors.PromptHeaderPropertiesEditor;
import com.syrerio.jsc.util.JSLongRunningEvent;
import com.syrerio.jsc.util.JSLongRunningOperation;
import com.syrerio.jsc.util.JSLongRunningOperationListener;
import com.syrerio.jsc.util.widgets.JSMenuItemInfo;
import com.syrerio.console.MenuItemInfo;
import com.syrerio.console.PresInfo;
import com.syrerio.uif.core.UFEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** 
 * Type bean for class <code>PromptHeader</code>.
 * Class <code>PromptHeader</code> represents prompts.
 * Class is used to contain prompt header information.
 */

public class PromptHeader extends MaeBaseHeader
{
    // Copyright notices
    public static final String COPYRIGHT = 
          "\nLicensed Materials - Property of IBM\n"
        + "\n"
        + "5698-TKS\n"
        + "\n"
        + "Copyright IBM Corp. 1999, 2001 All Rights Reserved\n"
        + "\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure\n"
        + "restricted by GSA ADP Schedule Contract with IBM Corp.\n";
    static private final String cClassName = "PromptHeader";
    static private final String WindowTypeClassName 
      = "PromptsType";
    public static final String COLUMN_NAME = "COLUMN_NAME";
    public static final String COLUMN_DESCRIPTION = "COLUMN_DESCRIPTION";
    private static final String BLANK = "";
    // Prompt desc
    private String ivDescription = BLANK;
    // Save prompt description
    private String ivSaveDescription = BLANK;
    // Prompt owner
    protected String ivOwner = null;
    // Last modified time
    protected long ivLastModifiedTime = 0;
    // Last modifier
    protected String ivLastModifier = null;
    // Is included in plan
    protected int ivIncludedInPlan = -1;
    private static final ResourceBundle BASE_RES = (ResourceBundle) (ListResourceBundle)
         ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");
    private static final ResourceBundle MAESTRO_RESOURCES = (ResourceBundle) (ListResourceBundle)
         ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    private static final ResourceBundle MAESTRO_MESSAGES =
         ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");
    // Actions
final static int ACTION_DELETE = 0;
/**
 * Action codes drive every switch below, so the two values must stay distinct.
 */
final static int ACTION_MULTIPLE_DELETE = 1;

    /**
     * Constructor.
     */
    public PromptHeader()
    {
        super();
        // The PO type is registered as "PromptsType" for every prompt header.
        initPO(WindowTypeClassName);
    }

    public void init() 
    {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(cClassName, "::init()");
        super.init();
        // Only the description is reset here. The saved description keeps any earlier value until
        // the next saveSettings or commitSettings.
        ivDescription = BLANK;
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(cClassName, "::init()");
    }

    public void init(Prompt copyFrom) 
    {
        // trace TWS structure
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(cClassName, "::init(Prompt)");
        // copyFrom must not be null. Tracing reads it only when logging is on, but the assignments
        // below always read it.
        traceStruct(copyFrom);
        // Initialize the PromptHeader Bean
        ivId = copyFrom.id;
        ivName = copyFrom.name;
        ivDescription = copyFrom.description;
        // End initialize the PromptHeader Bean
        trace();
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(cClassName, "::init(Prompt)");
    }
    
    /**
     * Converts PromptHeader object data to the corresponding Prompt Struct.
     * <br>
     * Fields are SET with only the values from the PromptHeader.
     * <br>
     * @param Prompt 
     */
    public void toData(Prompt copyTo) 
    {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(cClassName, "::toData(Prompt)");
        // trace Bean
        trace();
        // Initialize the PromptHeader Struct
        copyTo.id = ivId;
        // Only id, name and description are written. Other fields of the Prompt struct keep
        // whatever they already held.
        copyTo.name = ivName;
        copyTo.description = ivDescription;
        // End initialize the PromptHeader Struct
        // trace TWS structure
        traceStruct(copyTo);
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(cClassName, "::toData(Prompt)");
    }
    
    public String getText()
    {
        // The same resource title is returned for every prompt, whatever its name.
        return MAESTRO_RESOURCES.getString("PromptHeader.TITLE");
    }
    
    public Object clone()
    {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(cClassName, "::clone()");
        // The copy is a new PromptHeader, so its PO type comes from the constructor. Only id, name
        // and description are carried over; the engine and saved settings are not.
        PromptHeader cloneBean = new PromptHeader();
        cloneBean.ivId = ivId;
        cloneBean.ivName = ivName;
        cloneBean.ivDescription = ivDescription;
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(cClassName, "::clone()");
        return cloneBean;
    }
    
    /**
     * Returns Prompt description.
     * <br>
     * @return String
     */
    public String getDescription(){
        return ivDescription;
    }
    
    /**
     * Sets the prompt description.
     * <br>
     * @param String 
     * @exception PropertyVetoException
     */
    public void setDescription(String promptDescription) throws PropertyVetoException 
    {
        int indexEndTrimmedString;
        // A null description is ignored: the value stays as it is and no veto or change event is
        // fired.
        if (promptDescription != null) {
            String oldValue = ivDescription;
            String tempDescription = promptDescription;
            // The end index of the trimmed text keeps leading blanks and drops only trailing ones.
            // For "  abc  " it is 2 + 3 = 5, giving "  abc". An all-blank value gives 0 + 0 = 0,
            // so it becomes "".
            indexEndTrimmedString = tempDescription.indexOf(tempDescription.trim()) + tempDescription.trim().length();
            if (indexEndTrimmedString >= 0)
                tempDescription = promptDescription.substring(0, indexEndTrimmedString);
            // Veto listeners run before the field is assigned, so a veto leaves the old
            // description and fires no change event.
            vetoListeners.fireVetoableChange("Description", oldValue, tempDescription);
            ivDescription = tempDescription;
            changeListeners.firePropertyChange("Description", oldValue, tempDescription);
        }
    }
    
    /**
     * Validates the bean data.
     * Validation is done for all fields. 
     * <br> 
     * @exception PropertyVetoException
     */
    public void validate() throws PropertyVetoException 
    {
        // A null or blank name is vetoed with GJS2022E. The event carries the current name as both
        // the old and the new value.
        if (   ivName == null
        	|| ivName.trim().equals(BLANK))  
        {
            PropertyChangeEvent e = new PropertyChangeEvent(this,
                "NameMandatory", ivName, ivName);
            PropertyVetoException pve =
                new PropertyVetoException(MAESTRO_MESSAGES.getString("GJS2022E"), e);
            throw pve;
        }
    }
    
    /**
     * Checks that it is allowed to rename the value from the
     * saved name to the current name.
     * <br>
     * If the name is changed and the saved name is not empty an exception is thrown.
     */
    public void checkRename() throws PropertyVetoException
    {
        // Renaming is allowed only while the saved name is blank, that is, for a prompt not yet
        // stored. Both names must be non-null here.
        if ((!ivName.equals(ivSaveName)) && (!ivSaveName.trim().equals(BLANK)))
        {
            PropertyChangeEvent event = new PropertyChangeEvent(this, "name", ivSaveName, ivName);
            PropertyVetoException exception = new PropertyVetoException(MAESTRO_MESSAGES.getString("GJS2092E"), event);
            throw exception;
        }
    }
    
    /**
     * Save instance settings, stored so they could be rolled back if
     * necessary at any time
     */
    public void saveSettings() 
    { 
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(cClassName, "::saveSettings()");
        super.saveSettings();
        // Call after super.saveSettings so base and prompt fields are captured together.
        ivSaveDescription = ivDescription;
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(cClassName, "::saveSettings()");
    }

    /**
     * Restore saved instance settings
     */
    public void rollbackSettings()
    { 
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(cClassName, "::rollbackSettings()");
        super.rollbackSettings();
        // This restores the description captured by the last saveSettings, after the base class
        // restores its own fields.
        ivDescription = ivSaveDescription;
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(cClassName, "::rollbackSettings()");
    }
    
    /**
     * Clear any temporary variables after save settings operation has been done.
     */
    public void commitSettings()
    { 
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(cClassName, "::commitSettings()");
        super.commitSettings();
        // After commit, the saved description is cleared. A later rollback without a new
        // saveSettings sets the description to "".
        ivSaveDescription = "";
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(cClassName, "::commitSettings()");
    }

    /**
     * Get PresInfo filled with the necessary information.
     * @return the presentation info including the menu items
     */
    public PresInfo getPresInfo()
    {
        ivPresInfo = super.getPresInfo();
        try
        {
            // Item positions are fixed: 0 properties, 1 separator, 2 delete, 3 create another.
            // Only delete is enabled when several objects are selected.
            JSMenuItemInfo[] menuItemsInfo = new JSMenuItemInfo[4];

        	// create the properties menu item
            menuItemsInfo[0] = new JSMenuItemInfo("Properties.MENU_ITEM", "HandlerNotDefined");
            menuItemsInfo[0].setEnabled(true);
            menuItemsInfo[0].setEnabledInMultipleCase(false);
            // create the separator
            menuItemsInfo[1] = new JSMenuItemInfo ("", "com.syrerio.jsc.tws.extensions.JssJobInstance$ActionHandler");
            // Type 0 with an empty key marks this entry as the separator between the properties
            // and delete items.
            menuItemsInfo[1].setType(0);
            // Create the delete menu
            menuItemsInfo[2] = new JSMenuItemInfo("DeleteMenuItem", "HandlerNotDefined");
            menuItemsInfo[2].setEnabled(true);
            menuItemsInfo[2].setEnabledInMultipleCase(true);
            // create the create another menu item
            menuItemsInfo[3] = new JSMenuItemInfo("CreateAnother.MENU_ITEM", "HandlerNotDefined");
            menuItemsInfo[3].setEnabled(true);
            menuItemsInfo[3].setEnabledInMultipleCase(false);
            // If building the menu throws, the error is logged and the value from
            // super.getPresInfo is returned unchanged.
            ivPresInfo = new PresInfo(null, null, null, 
                "com.syrerio.jsc.resources.JSBaseResources", new byte[0], (MenuItemInfo[]) menuItemsInfo);
        }
        catch (Exception e)
        {
            if (JSCTwsBeansLogger.TraceLog.isLogging()) 
            {
                JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, cClassName, "::getPresInfo()", e.toString());
                // error
                JSCTwsBeansLogger.TraceLog.throwing(cClassName, "::getPresInfo()", e);
            }
        }    
        return ivPresInfo;
    }

    public void traceStruct(Prompt copyFrom) 
    {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
            JSCTwsBeansLogger.TraceLog.entering(cClassName, "::traceStruct(Prompt)");
            JSCTwsBeansLogger.TraceLog.logp(Level.DEBUG_MAX, cClassName,
                "TraceStructInfo",
                    "   TWS Structure is: "+copyFrom+
                    System.getProperty("line.separator")+
                    "   id              = "+copyFrom.id+
                    System.getProperty("line.separator")+
                    "   name            = "+copyFrom.name+
                    System.getProperty("line.separator")+
                    "   description     = "+copyFrom.description);
            JSCTwsBeansLogger.TraceLog.exiting(cClassName, "::traceStruct(Prompt)");
        }
    }
    
    public void trace()
    {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
        {
            JSCTwsBeansLogger.TraceLog.entering(cClassName, "::trace()");
            super.trace();
            String nullString = "null";
            String text  = getText();
            if (text == null) text = nullString;
            String description = getDescription();
            if (description == null) description = nullString;
            JSCTwsBeansLogger.TraceLog.logp(Level.DEBUG_MID, cClassName,
                "TraceBeanInfo",  
                " ******************** PromptHeader ********************"+
                System.getProperty("line.separator")+
                "   Object ID       = "+this+ 
                System.getProperty("line.separator")+
                "   Text            = "+text+ 
                System.getProperty("line.separator")+
                "   Description     = "+description);
            JSCTwsBeansLogger.TraceLog.exiting(cClassName, "::trace()");
        }
    }
    
    /**
     * Get the ActionListener for this object.
     *
     * @return an ActionListener implementation for the object.
     */
    public ActionListener getActionListener()
    {
        // Each call returns a new handler with both of its bean references pointing to this
        // header.
        ActionHandler ah = new ActionHandler(this);
        ah.setBean(this);
        return ah;
    }
    /**
     * Return the value of the attribute queried.
     *
     * @param cntx The context for which the attribute is queried.
     * @param name The name of the attribute.
     * @return the value of the attribute.
     */
    public Object getAttributeValue(IFmkContext cntx, String name) 
    {
        Object attributeValue = null;
        // Names are compared by reference with ==. Callers must pass the COLUMN_NAME or
        // COLUMN_DESCRIPTION constants themselves, since an equal string from elsewhere returns
        // null.
        if (name == COLUMN_NAME)
        {
            attributeValue = getName();
        }
        else if (name == COLUMN_DESCRIPTION)
        {
            attributeValue = getDescription();
        }
        return attributeValue;
    }
    /**
     * Inner class implementing the action handler.
     */
    public static class ActionHandler
        implements ActionListener
    {
        /** Reference to the  <code>PromptHeader</code> bean. */
        private PromptHeader ivBean = null;
        /**
         * Stays null until prepareProgressDialog runs. A multiple delete depends on it being set
         * first, because the loop unboxes it.
         */
        private Boolean ivOperationInterrupted = null;
        private JSOperationDialog ivOperationsProgressDialog = null;
        /**
         * The bean whose engine supplies services for every action. For deletes it is also the
         * prompt removed and the source of change events.
         */
        private final PromptHeader m_bean;

        public ActionHandler(PromptHeader bean)
        {
            m_bean = bean;
        }
        
        /** 
         * Fired when an action event occurs.
         * <br>
         * @param evt
         *      An event object describing the source and type of the event.
         */
        public void actionPerformed(ActionEvent evt)
        {
            String menuItemCommand = evt.getActionCommand();
            // Properties menu item handling
            if (menuItemCommand.equals (BASE_RES.getString("Properties.MENU_ITEM")) ||
                menuItemCommand.equals ("Properties.MENU_ITEM"))
            {
                // Properties works on a fresh copy read from the engine, not on this bean. Edits
                // made in the editor therefore do not touch the listed object.
                PromptHeader promptHeader = new PromptHeader();
                promptHeader.setJSEngine(m_bean.getJSEngine());
                promptHeader.init();
                try
                {
                    ((EngineServices) m_bean.getJSEngine().getServices()).readPrompt(ivBean.getId(), promptHeader);
                }
                catch (JSException jse)
                {
                    if (JSCTwsBeansLogger.TraceLog.isLogging())
                    {
                        JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, cClassName, "actionPerformed( ActionEvent )", jse.toString());
                        JSCTwsBeansLogger.TraceLog.throwing(cClassName, "actionPerformed( ActionEvent )", jse);
                    }
                    JcMessageService mss = new JcMessageService();
                    mss.showMessage("GJS0051E", "com.syrerio.jsc.resources.JSBaseMessages", true, new String [] {jse.getMessage()});
                    return;
                }
                // The key is the engine name + prompt id + editor class name, so one editor per
                // prompt per engine is open at a time; a second request brings it to front.
                PromptHeaderPropertiesEditor alreadyOpen = (PromptHeaderPropertiesEditor)
                    JSAbstractEditor.getActiveInstance(ivBean.getJSEngine().getName() + ivBean.getId() + PromptHeaderPropertiesEditor.class.getName());
                if (alreadyOpen != null)
                {
                    alreadyOpen.toFront();
                }
                else
                {
                    PromptHeaderPropertiesEditor propertiesEditor = new PromptHeaderPropertiesEditor();
                    propertiesEditor.setEngine(promptHeader.getJSEngine());
                    propertiesEditor.init(promptHeader);
                    propertiesEditor.realLaunch(false);
                }
            }
            else if (menuItemCommand.equals (BASE_RES.getString("DeleteMenuItem")) ||
                 menuItemCommand.equals (("DeleteMenuItem")))
            {
                Object obj = ((JcMenuItemInfo)evt.getSource()).getAdditionalInfo();
                // More than one selected object takes the multiple-delete path with the whole
                // selection. Otherwise only this handler's bean is deleted.
                if (obj != null && ((PfTypeSafeList)obj).size() > 1)
                {
                    JcWorkAreaManager manager = (JcWorkAreaManager)JcUserSession.getContext()
                        .getService(com.syrerio.console.jc.external.IJcWorkAreaManager.class);
                    // The work is deferred with invokeLater so the confirmation dialog opens after
                    // the current event finishes.
                    SwingUtilities.invokeLater(new AsyncAction (ACTION_MULTIPLE_DELETE,
                        ((PfTypeSafeList)obj).toArray(), manager.getJcFrameManager().getJFrame()));
                }
                else
                    SwingUtilities.invokeLater(new AsyncAction (ACTION_DELETE));
            }
            // CreateAnother menu item handling
            else if (menuItemCommand.equals (BASE_RES.getString("CreateAnother.MENU_ITEM")) ||
                 menuItemCommand.equals ("CreateAnother.MENU_ITEM"))
            {
                PromptHeader promptHeader = new PromptHeader();
                promptHeader.setJSEngine(m_bean.getJSEngine());
                promptHeader.init();
                try
                {
                    ((EngineServices) m_bean.getJSEngine().getServices()).readPrompt(ivBean.getId(), promptHeader);
                }
                catch (JSException jse)
                {
                    if (JSCTwsBeansLogger.TraceLog.isLogging())
                    {
                        JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, cClassName, "actionPerformed( ActionEvent )", jse.toString());
                        JSCTwsBeansLogger.TraceLog.throwing(cClassName, "actionPerformed( ActionEvent )", jse);
                    }
                    JcMessageService mss = new JcMessageService();
                    mss.showMessage("GJS0051E", "com.syrerio.jsc.resources.JSBaseMessages", true, new String [] {jse.getMessage()});
                    return;
                }
                // clone copies only id, name and description, so the engine is set again on the
                // copy on the next line.
                PromptHeader clonePromptHeader = (PromptHeader)promptHeader.clone();
                clonePromptHeader.setJSEngine(promptHeader.getJSEngine());
                try
                {
                    // If the "CopyOf" prefix is vetoed, the failure is only logged and the copy
                    // keeps the original name.
                    clonePromptHeader.setName(new StringBuffer(BASE_RES.getString("CopyOf")).
                        append(clonePromptHeader.getName()).toString());
                }
                catch (PropertyVetoException e)
                {
                    if (JSCTwsBeansLogger.TraceLog.isLogging())
                    {
                        JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, cClassName, "::actionPerformed( ActionEvent evt )", e.toString());
                        JSCTwsBeansLogger.TraceLog.throwing(cClassName, "::actionPerformed( ActionEvent evt )", e);
                    }
                }
                PromptHeaderPropertiesEditor alreadyOpen = (PromptHeaderPropertiesEditor)
                    JSAbstractEditor.getActiveInstance(ivBean.getJSEngine().getName() + ivBean.getId() + PromptHeaderPropertiesEditor.class.getName());
                if (alreadyOpen != null)
                {
                    alreadyOpen.toFront();
                }
                else
                {
                    PromptHeaderPropertiesEditor propertiesEditor = new PromptHeaderPropertiesEditor();
                    propertiesEditor.setEngine(clonePromptHeader.getJSEngine());
                    propertiesEditor.init(clonePromptHeader);
                    propertiesEditor.realLaunch(true);
                }
            }
        }
        /**
         * Sets the PromptHeader bean field of the action handler.
         *
         * @param promptHeader The PromptHeader bean.
         */
        public void setBean(PromptHeader promptHeader)
        {
            ivBean = promptHeader;
        }
        /**
         * Inner class that implements the <code>JSLongRunningOperationListener</code> interface
         * and handles all messages returned for start, stop and completion of long running 
         * operations.
         */
        class LongRunningActionListener implements JSLongRunningOperationListener
        {
            /** Reference to messages bundle. */
            private final ResourceBundle baseMessages = (ResourceBundle) (ListResourceBundle)
                 ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseMessages");
            /** Reference to the current action being performed. */
            int ivAction;
            /** reference to arguments to the current action */
            Object[] ivArgs = null;
            /** Generic text for start, progress and completion messages */
            String genericProgressMsgText = null;
            /**
             * Creates a <code>LongRunningActionListener</code>.
             */
            public LongRunningActionListener()
            {
            }
            /**
             * Creates a <code>LongRunningActionListener</code> with the specified arguments.
             *
             * @param args the arguments to the action.
             */
            public LongRunningActionListener(Object[] args)
            {
                this();
                ivArgs = args;
            }
            /**
             * Receives long running operation events notifying start, progress and completion of
             * actions.
             *
             * @param e the event object containing information about the start and/or completion of
             * long running operations.
             */
            public void longRunningOperationEvent (JSLongRunningEvent e)
            {
                // The action is refreshed from the event source on every event, so one listener
                // class serves both single and multiple operations.
                ivAction = ((LongRunningAction)e.getSource()).getAction();
                if (!((LongRunningAction)e.getSource()).isMultipleAction())
                    handleSingleAction(e);
                else
                    handleMultipleAction(e);
            }
            /**
             * Handles single actions that are executed from the menu.
             * <br>
             * @param event <code>JSLongRunningEvent</code> information about single action that has been performed.
             *
             */
            private void handleSingleAction(JSLongRunningEvent event)
            {
                switch (ivAction)
                {
                  case ACTION_DELETE:
                      if (event.isCompleted())
                      {
                          // A completed single delete tells observers to remove this bean, wrapped
                          // in a one-element vector under "EventPOUpdate". A failed delete never
                          // completes, so no removal is sent.
                          NsPOChangeEvent pce = new NsPOChangeEvent(m_bean, "EventRemove", null);
                          Vector evt = new Vector(1);
                          evt.add(pce);
                          try
                          {
                              m_bean.firePropertyChange("EventPOUpdate", null, evt);
                          }
                          catch (PropertyVetoException e)
                          {
                              if (JSCTwsBeansLogger.TraceLog.isLogging())
                              {
                                  JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, cClassName, "::actionPerformed( ActionEvent evt )", e.toString());
                                  JSCTwsBeansLogger.TraceLog.throwing(cClassName, "::actionPerformed( ActionEvent evt )", e);
                              }
                          }
                      }
                      break;
                }
            }
            /**
             * Handles action that are executed for multiple selected objects. Action 
             * calls and operations interruption requests are made here.
             * <br>
             * @param e <code>JSLongRunningEvent</code> information about the action that has been performed.
             *
             */
            private void handleMultipleAction(JSLongRunningEvent e)
            {
                String message = null;
                Object[] args = null;
                // handle global operation events
                if (e.isGlobalStart()) 
                {
                    switch (ivAction)
                    {
                        case ACTION_MULTIPLE_DELETE:
                          // The generic progress text is set once per run, at global start, and
                          // reused for every item's started message.
                          genericProgressMsgText = baseMessages.getString("GJS3028I");
                          break;
                    }
                }
                // handle START event
                else if (e.isStarted()) 
                {
                    message = "";
                    // At start, the topic is the prompt about to be processed. Its name fills the
                    // generic message; if no text was set at global start, an empty message is
                    // shown.
                    args = new Object[] { ((PromptHeader)((UFEvent)e).getTopic()).getName() };
                    if (genericProgressMsgText != null)
                        message = MessageFormat.format(genericProgressMsgText, args);
                    ivOperationsProgressDialog.operationStarted(message);
                }
                // handle COMPLETE event
                else if (e.isCompleted()) 
                {
                    ivOperationsProgressDialog.operationCompleted();
                }
                // handle END event
                else if (e.isGlobalEnd()) 
                {
                    // At global end the topic is the vector of prompts actually deleted, not the
                    // full selection.
                    Vector v = (Vector)((UFEvent)e).getTopic();
                    Vector tmp = new Vector(v.size());
                    switch (ivAction)
                    {
                        case ACTION_MULTIPLE_DELETE:
                            for (int i = 0 ; i < v.size() ; i++) 
                                tmp.add(new NsPOChangeEvent((PromptHeader)v.elementAt(i), "EventRemove", null));
                        	try
                        	{
                        	    m_bean.firePropertyChange("EventPOUpdate", null, tmp);
                        	}
                        	catch (PropertyVetoException exp)
                        	{
                        	    if (JSCTwsBeansLogger.TraceLog.isLogging())
                        	    {
                        	        JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, cClassName, "::handleMultipleAction( JSLongRunningEvent evt)", exp.toString());
                        	        JSCTwsBeansLogger.TraceLog.throwing(cClassName, "::handleMultipleAction( JSLongRunningEvent evt)", exp);
                        	    }
                        	}
                            break;
                    }
                    ivOperationsProgressDialog.stopProgressOperations();
                }
                // handle ABORT event
                else if (e.isAborted()) 
                {
                    // operation interrupted
                    // notify the running thread that it should interrupt
                    // stop progress dialog
                    synchronized (ivOperationInterrupted)
                    {
                        // The dialog is null if no multiple operation was prepared on this
                        // handler.
                        if (ivOperationsProgressDialog != null)
                            ivOperationsProgressDialog.stopProgressOperations();
                        // The loop in doMultipleAction checks this flag before each prompt, so
                        // setting it here stops any further deletions.
                        ivOperationInterrupted = new Boolean(true);
                    }
                }
            }
        }
        /**
         * Simple class that handles most of the logic required by the different long running actions
         * (used for multiple selection).
         */
        public static class LongRunningAction extends JSLongRunningOperation
        {
            /** Action to be performed on the prompts. */
            private int ivAction;
            /** Vector containing the instances to be used for actions on multiple instances. */
            private Vector ivObjVector = null;
            /** True if performing an action on multiple objects. */
            private boolean ivIsMultipleAction = false;
            private final ActionHandler m_actionHandler;
            /**
             * Creates a <code>LongRunningAction</code> to execute a single action (as opposed to a multiple action).
             *
             * @param action the action that will be performed.
             */
            LongRunningAction(ActionHandler actionHandler, int action)
            {
                m_actionHandler = actionHandler;
                ivAction = action;
            }
            /**
             * Creates a <code>LongRunningAction</code> to execute a multiple action with the
             * specified vector of action arguments.
             *
             * @param action the action to be performed.
             * @param objects a vector containing the instances that the specified action will be
             * executed on.
             */
            LongRunningAction(ActionHandler actionHandler, int action, Vector objects)
            {
                m_actionHandler = actionHandler;
                ivAction = action;
                ivObjVector = objects;
                ivIsMultipleAction = true;
            }
            /** 
             * Creates a <code>LongRunningAction</code> to execute a multiple action
             * with the provided arguments.
             *
             * @param action the action to be performed.
             * @param objects an array containing the instances that the action will be
             * executed on.
             */
            LongRunningAction(ActionHandler actionHandler, int action, MaeBaseHeader[] objects)
            {
                m_actionHandler = actionHandler;
                ivAction = action;
                // Copies the array into a new vector, so later changes to the array do not affect
                // the operation.
                ivObjVector = new Vector();
                for (int i = 0 ; i < objects.length ; i++)
                    ivObjVector.addElement(objects[i]);
                ivIsMultipleAction = true;
            }
            /**
             * Returns the action that is performed by this long running operation.
             *
             * @return the current action.
             */
            int getAction()
            {
                return ivAction;
            }
            /**
             * Returns true if executing a multiple action.
             *
             * @return true if this action is a multiple action.
             */
            boolean isMultipleAction()
            {
                return ivIsMultipleAction;
            }
            /**
             * Either execute a single action or multiple action depending on the value of
             * <code>ivIsMultipleAction</code>.
             */
            public void run()
            {
                // Single and multiple runs are chosen by which constructor was used. Only the
                // vector constructors set the multiple flag.
                if (!ivIsMultipleAction)
                    doSingleAction();
                else
                    doMultipleAction();
            }
            /**
             * Executes this action on the bean of the action handler.
             */
            private void doSingleAction()
            {
                switch (ivAction)
                {
                    // ACTION_DELETE is the only single action; any other code does nothing.
                    case ACTION_DELETE:
                        deletePrompt();
                }
            }
            /**
             * Executes a multiple action, stopping when the operation is interrupted.
             */
            private void doMultipleAction()
            {
                broadcastGlobalStartEvent();
                Vector vDel = new Vector();

                // The loop unboxes the shared Boolean before each item, so prepareProgressDialog
                // must have set it first. Once it turns true, the remaining prompts are skipped.
                for ( int i=0 ; i < ivObjVector.size() && !m_actionHandler.ivOperationInterrupted ; i++) 
                    synchronized (m_actionHandler.ivOperationInterrupted)
                    {
                        MaeBaseHeader mbh = null;
                        try
                        {
                            // Every element must be a PromptHeader. Any other type throws
                            // ClassCastException, which the JSException handler below does not
                            // catch.
                            mbh = (PromptHeader)ivObjVector.elementAt(i);
                            broadcastStartedEvent(mbh);
                            switch (ivAction)
                            {
                                case ACTION_MULTIPLE_DELETE:
                                    MaestroServices.removePrompt
                                        (DatabaseHelper.narrow(
                                            m_actionHandler.m_bean.getJSEngine().getServices().getDatabaseRep()), mbh.getId());
                                    break;
                            }
                      	    broadcastCompletedEvent(mbh);
                      	    // Only prompts whose removal did not throw are collected. The global
                      	    // end event reports just these, so failed prompts stay in the view.
                      	    vDel.addElement(mbh);
                        }
                        catch (JSException exp)
                        {
                            new JcMessageService().showMessage
                                ("GJS2056E", "com.syrerio.jsc.tws.resources.JSMaestroMessages", true, new String[] {exp.getMessage()});
                        	// A failed item broadcasts an abort. When the listener receives it, it
                        	// sets the interrupted flag, and the loop stops at the next check.
                        	broadcastAbortedEvent();
                        }
                    }
                // The vector passed here comes back as the topic of the global end event. The
                // listener reads it to build one EventRemove per deleted prompt.
                broadcastGlobalEndEvent(vDel);


            }
            /**
             * Deletes the prompt of the action handler's bean.
             */
            private void deletePrompt()
            {
                try
                {
                    // Start must precede the removal and completed must follow it. Listeners rely
                    // on this order to drive the UI.
                    broadcastStartedEvent();
                    MaestroServices.removePrompt(DatabaseHelper.narrow(m_actionHandler.m_bean.getJSEngine().getServices().getDatabaseRep()), m_actionHandler.m_bean.getId());
                    broadcastCompletedEvent();
                }
                catch (JSException exp)
                {
                    // show error to user
                    new JcMessageService().showMessage
                        ("GJS2058E", "com.syrerio.jsc.tws.resources.JSMaestroMessages", true, new String[] {exp.getMessage()});
                    broadcastAbortedEvent();
                    // The rethrow ends the operation thread after the error is shown. The
                    // completed event is never broadcast, so the view keeps the prompt.
                    throw new RuntimeException("DELETE action failed. Cause: " + exp.getMessage());        
                }
            }
        }
        
        class AsyncAction implements Runnable
        {
            /** Used to save the action being performed on this thread. */
            private int m_action;
            /** Used to save any vectors processed by this thread. */
            private Vector m_vectorDta;
            /** Boolean flag indicating if dealing with a multiple or single action. */
            private boolean m_isAction = false;
            /** Parent frame for the progress dialog. */
            private JFrame wspAssistantFrame = null;

            /**
             * Sets the action type and initializes the vector of headers
             * to the passed in array.
             *
             * @param action the type of action that will be performed by this thread.
             * @param objs the headers the action will be performed on.
             */
            AsyncAction(int action, MaeBaseHeader[] objs)
            {
                m_action = action;
                m_vectorDta = new Vector();
                for (int i = 0 ; i < objs.length ; i++)
                    m_vectorDta.addElement(objs[i]);
                m_isAction = true;
            }
            /**
             * Takes an array of objects specific to the task being passed into
             * the task.
             *
             * @param action the type of action that will be performed by this thread.
             * @param objs the arguments to be passed into the task.
             * @param frame the parent frame for the progress dialog. 
             */
            AsyncAction(int action, Object[] objs, JFrame frame)
            {
                // The array elements come from the selection list and must be PromptHeaders for
                // the delete loop.
                m_action = action;
                m_vectorDta = new Vector();
                for (int i = 0 ; i < objs.length ; i++)
                    m_vectorDta.addElement(objs[i]);
                m_isAction = true;
                wspAssistantFrame = frame;
            }
            /**
             * Sets the action type.
             *
             * @param action the type of action that will be performed by this thread.
             */
            AsyncAction(int action)
            {
                 // Used for a single delete; the vector and frame stay unset.
                 m_action = action;
            }
            /**
             * Handles action invocations. Possible actions are delete and multiple delete.
             */
            public void run()
            {
                switch (m_action)
                {
                    case ACTION_DELETE:
                        delete();
                        break;
                    case ACTION_MULTIPLE_DELETE:
                        deleteMultiple(m_vectorDta);
                        break;
                }
            }
            /**
             * Action: delete the prompt of the action handler's bean.
             */
            protected void delete()
            {
                String  answer = null;
                String msg = "GJS2092W";
                Object[] arg = new Object[1];
                // The prompt name fills the GJS2092W confirmation text.
                arg[0] = ((MaeBaseHeader)m_bean).getName();
                JcMessageService mss = new JcMessageService();
                // "OK" Cancel
                FmkMessageServiceButtonInfo [] selectionArray = new FmkMessageServiceButtonInfo[2];
                selectionArray[0] = new FmkMessageServiceButtonInfo(BASE_RES.getString("Ok"), BASE_RES.getString("Ok_mnemonic"), false);
                selectionArray[1] = new FmkMessageServiceButtonInfo(BASE_RES.getString("Cancel"), BASE_RES.getString("Cancel_mnemonic"), false);
                answer = mss.showDecisionMessage(msg, "com.syrerio.jsc.tws.resources.JSMaestroMessages", selectionArray, arg);
                // A null answer, as when the dialog is dismissed, is treated like Cancel. Only the
                // localized Ok label proceeds.
                if (answer != null)
                {
                    if (answer.equals(BASE_RES.getString("Ok")))
                    {
                        JSLongRunningOperation operation = new LongRunningAction(ActionHandler.this, ACTION_DELETE);
                        operation.addLongRunningOperationListener(new LongRunningActionListener());
                        operation.start();
                    }
                }
            }       
            /**
             * Action: delete the prompts specified in the vector.
             *
             * @param obj vector of prompt headers to be deleted.
             */
            private void deleteMultiple(Vector obj)
            {
                JcMessageService mss = new JcMessageService();
                String message = "GJS5067W";
                FmkMessageServiceButtonInfo [] actions = new FmkMessageServiceButtonInfo[2];
                FmkMessageServiceButtonInfo mbi = new FmkMessageServiceButtonInfo(BASE_RES.getString("Ok"),
                                                                             BASE_RES.getString("Ok_mnemonic"), false);
                actions[0] = mbi;
                mbi = new FmkMessageServiceButtonInfo(BASE_RES.getString("Cancel"), BASE_RES.getString("Cancel_mnemonic"), false);
                actions[1] = mbi;
                // This confirmation passes no arguments, so no prompt names are shown in it.
                String response = mss.showDecisionMessage(message, "com.syrerio.jsc.tws.resources.JSMaestroMessages", actions);
                if (response != null)
                {
                    if (response.equals(BASE_RES.getString("Ok")))
                    {
                        // The flag and dialog must exist before the runner starts. The listener
                        // and the loop use both as soon as events arrive.
                        prepareProgressDialog(ACTION_MULTIPLE_DELETE, obj.size());
                        LongRunningAction runner = new LongRunningAction(ActionHandler.this, ACTION_MULTIPLE_DELETE, obj);
                        runner.addLongRunningOperationListener(new LongRunningActionListener());
                        runner.start();
                        // This runs after the operation has started. A stop requested through the
                        // dialog is checked only once setVisible returns.
                        showProgressDialog();
                    }
                }
            }
            /**
             * Prepares the dialog that is used to show the progress of the current operations.
             *
             * @param action the current action being performed.
             * @param numberOfOperations the number of operations that will be performed.
             */
            private void prepareProgressDialog(int action, int numberOfOperations)
            {
                String title = null;
                switch (action) 
                {
                    case ACTION_MULTIPLE_DELETE:
                        // Any action other than multiple delete gets an empty title.
                        title = MAESTRO_RESOURCES.getString("DeletePrompts.TITLE");
                        break;
                    default:
                        title = "";
                }
                // Each multiple run resets the flag to false, so a stop from an earlier run does
                // not cancel this one.
                ivOperationInterrupted = new Boolean(false);
                ivOperationsProgressDialog = new JSOperationDialog(wspAssistantFrame, title, true);
                ivOperationsProgressDialog.initProgressOperations(numberOfOperations);
            }
            /**
             * Makes the progress dialog visible.
             */
            private void showProgressDialog()
            {
                ivOperationsProgressDialog.setVisible(true);
                // Verify if on request to stop. notify the thread performing the interruptible operations.
                if (ivOperationsProgressDialog != null && ivOperationsProgressDialog.stopped()) 
                    synchronized (ivOperationInterrupted)
                    {
                        ivOperationInterrupted = new Boolean(true);
                    }
            }
        }
    }
}
