package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.Maestro.DatabaseHelper;
import com.syrerio.Maestro.Parm;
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
import com.syrerio.jsc.tws.extensions.MaestroServices;
import com.syrerio.jsc.tws.extensions.editors.ParameterHeaderPropertiesEditor;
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

public class ParameterHeader extends MaeBaseHeader
{
   /************************************/
   /* String constants for Copyright   */
   /************************************/
   public static final String COPYRIGHT = 
      "\n" +
      "Licensed Materials - Property of Example Vendor\n" +
      "\n" +
      "5698-TKS\n" +
      "\n" +
      "Copyright Example Vendor 1999, 2001 All Rights Reserved\n" +
      "\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Example Vendor.\n";

   private static final String CLASS_NAME = "ParameterHeader";

   /***********************************/
   /* Class Constants                 */
   /***********************************/
   private static final String TWS_PAR_TYPE = "ParametersType";

   public static final String COLUMN_NAME = "COLUMN_NAME";
   public static final String COLUMN_VALUE = "COLUMN_VALUE";
   
   
   /**********************************/
   /* Private member variables for */
   /* the Parameter Header           */
   /**********************************/
   private String ivValue = BLANK;

   private String ivSaveValue = BLANK;
    
   protected String ivOwner = null;
   protected long ivLastModifiedTime = 0;
   protected String ivLastModifier = null;
   protected int ivIncludedInPlan = -1;
    

   /**
    * The cast makes class loading fail with ClassCastException if the bundle is not a
    * ListResourceBundle.
    */
   private static  final ResourceBundle BASE_RES =
      (ListResourceBundle)ResourceBundle.getBundle(
         "com.syrerio.jsc.resources.JSBaseResources"
         );
   private static final ResourceBundle MAESTRO_RESOURCES =
      (ListResourceBundle)ResourceBundle.getBundle(
         "com.syrerio.jsc.tws.resources.JSMaestroResources"
         );
   private static final ResourceBundle MAESTRO_MESSAGES =
      ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");


   private static final String BLANK = "";


   //-------------------------------------------------------------------------
   //  operation type
   //-------------------------------------------------------------------------
  /**
   * The operation DELETE
   */
   final static int ACTION_DELETE = 0;
   /**
   * The operation MULTIPLE_DELETE, used when deleting multiple variables
   */  
   final static int ACTION_MULTIPLE_DELETE = 1;


   //-------------------------------------------------------------------------
   //  public ParameterHeader()
   //-------------------------------------------------------------------------
   public ParameterHeader() {
      initPO(TWS_PAR_TYPE);
   }

   //-------------------------------------------------------------------------
   //  public void init()
   //-------------------------------------------------------------------------
   public void init() {
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
         JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::init()");
      }
      super.init();
      // Resets the value after the base class resets its own fields.
      ivValue = BLANK;
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
         JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::init()");
      }
   }

   //-------------------------------------------------------------------------
   //  public void init(Parm parm)
   //-------------------------------------------------------------------------
  /**
   * Initializes the bean from the TWS structure.
   */
   public void init(Parm parm) {
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
         JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::init(Parm)");
      }
      trace();
      // Fields are traced before copying (bean state) and after (source structure).
      ivId = parm.id;
      ivName = parm.name;
      ivValue = parm.value;
      traceStruct(parm);
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
         JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::init(Parm)");
      }
   }

   //-------------------------------------------------------------------------
   //  public void toData(Parm parm)
   //-------------------------------------------------------------------------
  /**
   * Copies the bean into the TWS structure.
   */
   public void toData(Parm parm) {
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
         JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::toData(Parm)");
      }
      // The reverse of init(Parm): the structure is traced before it is overwritten.
      traceStruct(parm);
      parm.id = ivId;
      parm.name = ivName;
      parm.value = ivValue;
      trace();
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
         JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::toData(Parm)");
      }
   }

   public String getText() {
      return MAESTRO_RESOURCES.getString("ParameterHeader.TITLE");
   }

   //-------------------------------------------------------------------------
   //  public Object clone()
   //-------------------------------------------------------------------------
   public Object clone() {
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
         JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::clone()");
      }
      // Only id, name and value are copied. Owner, modification data, engine and listeners are
      // not.
      ParameterHeader clone = new ParameterHeader();
      clone.ivId = ivId;
      clone.ivName = ivName;
      clone.ivValue = ivValue;
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
         JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::clone()");
      }
      return clone;
   }

   public String getValue() {
      return ivValue;
   }

  /**
   * Sets the value, removing the trailing blanks.
   */
   public void setValue(String value) throws PropertyVetoException {
      if (value != null) {
         String oldValue = ivValue;
         String newValue = value;
         // index just past the last non blank character
         int end = value.trim().length() + value.indexOf(value.trim());
         if (end >= 0) {
            newValue = value.substring(0, end);
         }
         // Listeners may veto before anything changes; a veto throws PropertyVetoException and
         // leaves ivValue untouched. A null value is ignored without firing any event.
         vetoListeners.fireVetoableChange("Value", oldValue, newValue);
         ivValue = newValue;
         changeListeners.firePropertyChange("Value", oldValue, newValue);
      }
   }

  /**
   * The name of the parameter is mandatory.
   */
   public void validate() throws PropertyVetoException {
      // A null or empty name is rejected. The event's old and new values are both the current
      // name.
      if (ivName != null && !ivName.equals(BLANK)) {
         return;
      }
      PropertyChangeEvent evt = new PropertyChangeEvent(this, "Name", ivName, ivName);
      throw new PropertyVetoException(MAESTRO_MESSAGES.getString("GJS2021E"), evt);
   }

  /**
   * A saved parameter cannot be renamed.
   */
   public void checkRename() throws PropertyVetoException {
      // Renaming is refused only when a saved name exists. An empty saved name lets any new name
      // through.
      if (!ivName.equals(ivSaveName) && !ivSaveName.equals(BLANK)) {
         PropertyChangeEvent evt = new PropertyChangeEvent(this, "name", ivSaveName, ivName);
         throw new PropertyVetoException(MAESTRO_MESSAGES.getString("GJS2094E"), evt);
      }
   }

   public void saveSettings() {
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
         JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::saveSettings()");
      }
      super.saveSettings();
      // Captured after the base class saves its fields, so rollback can restore both.
      ivSaveValue = ivValue;
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
         JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::saveSettings()");
      }
   }

   public void rollbackSettings() {
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
         JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::rollbackSettings()");
      }
      super.rollbackSettings();
      // Restores the value captured by the last saveSettings(), after the base class restores its
      // own fields.
      ivValue = ivSaveValue;
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
         JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::rollbackSettings()");
      }
   }

   public void commitSettings() {
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
         JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::commitSettings()");
      }
      super.commitSettings();
      // After a commit the saved value is blank until the next saveSettings(), so a later rollback
      // restores an empty value.
      ivSaveValue = BLANK;
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
         JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::commitSettings()");
      }
   }

   //-------------------------------------------------------------------------
   //  public PresInfo getPresInfo()
   //-------------------------------------------------------------------------
  /**
   * Builds the menu items of the parameter.
   */
   public PresInfo getPresInfo() {
      ivPresInfo = super.getPresInfo();
      try {
         JSMenuItemInfo[] menuItems = new JSMenuItemInfo[4];
         JSMenuItemInfo properties = new JSMenuItemInfo("Properties.MENU_ITEM");
         properties.setEnabled(true);
         properties.setEnabledInMultipleCase(false);
         JSMenuItemInfo separator = new JSMenuItemInfo("", "com.syrerio.jsc.tws.extensions.JssJobInstance$ActionHandler");
         separator.setType(0);
         JSMenuItemInfo delete = new JSMenuItemInfo("DeleteMenuItem");
         delete.setEnabled(true);
         delete.setEnabledInMultipleCase(true);
         JSMenuItemInfo createAnother = new JSMenuItemInfo("CreateAnother.MENU_ITEM");
         createAnother.setEnabled(true);
         createAnother.setEnabledInMultipleCase(false);
         menuItems[0] = properties;
         menuItems[1] = separator;
         menuItems[2] = delete;
         menuItems[3] = createAnother;
         // Replaces the base PresInfo with these four items, in menu order: properties, separator,
         // delete, create another. Only delete is enabled for multiple selection.
         ivPresInfo = new PresInfo(null, null, null,
               "com.syrerio.jsc.resources.JSBaseResources", new byte[0], (MenuItemInfo[]) menuItems);
      } catch (Exception e) {
         // On failure the PresInfo from the base class is returned.
         if (JSCTwsBeansLogger.TraceLog.isLogging()) {
            JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, CLASS_NAME, "::getPresInfo()", e.toString());
            JSCTwsBeansLogger.TraceLog.throwing(CLASS_NAME, "::getPresInfo()", e);
         }
      }
      return ivPresInfo;
   }

   public void traceStruct(Parm parm) {
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
         JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::traceStruct(com.syrerio.Maestro.Parm)");
         // Runs only while logging, so a null parm fails only then.
         JSCTwsBeansLogger.TraceLog.logp(Level.DEBUG_MAX, CLASS_NAME, "TraceStructInfo",
               "   TWS Structure is: " + parm
               + System.getProperty("line.separator") + "   id              = " + parm.id
               + System.getProperty("line.separator") + "   name            = " + parm.name
               + System.getProperty("line.separator") + "   value           = " + parm.value);
         JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::traceStruct(com.syrerio.Maestro.Parm)");
      }
   }

   /**
    * The logging guard also keeps getText() from being called when tracing is off.
    */
   public void trace() {
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
         JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::trace()");
         super.trace();
         JSCTwsBeansLogger.TraceLog.logp(Level.DEBUG_MID, CLASS_NAME, "TraceBeanInfo",
               " ******************** ParameterHeader ********************"
               + System.getProperty("line.separator") + "   Object ID       = " + this
               + System.getProperty("line.separator") + "   Text            = " + getText()
               + System.getProperty("line.separator") + "   Value           = " + getValue());
         JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::trace()");
      }
   }

   public ActionListener getActionListener() {
      // Both the constructor and setBean get this bean, so ivHeader and ivBean name the same
      // parameter.
      ActionHandler handler = new ActionHandler(this);
      handler.setBean(this);
      return handler;
   }


  /**
   * The action handler for menu item properties
   */
   public static class ActionHandler implements ActionListener {
         //This is the BEAN (Parameter Header)
      private ParameterHeader ivBean = null;
      
      /**
       * Doubles as a lock and as the stop flag read by the worker loop. It is null until
       * prepareProgressDialog runs.
       */
      private Boolean ivOperationInterrupted = null;

      private JSOperationDialog ivOperationsProgressDialog = null;
       
      /**
       * Used by the delete path; ivBean is used by the menu actions. getActionListener sets both
       * to the same bean.
       */
      private final ParameterHeader ivHeader;
      
      public ActionHandler(ParameterHeader header) {
         ivHeader = header;
      }


     /**
      * This class implements the asynchronous run method of the long running operation
      * The run method behaves differently according to the action type.
      */
      class AsyncAction implements Runnable {
         private int ivAction;
         private Vector ivHeaders;
         private boolean ivIsMultipleAction = false;
         
         private JFrame ivFrame = null;


        /**
         * The AsyncAction constructor
         * @param int action, action type
         */
         AsyncAction( int action) {
            ivAction = action;
         }

        /**
         * The AsyncAction constructor for the multiple case
         * @param int action, action type
         * @param MaeBaseHeader[], the array of the selected nodes
         */
         AsyncAction(int action, MaeBaseHeader[] baseHeaders) {
            ivAction = action;

            // The selection is copied into a new Vector, so later changes to the caller's array
            // are not seen.
            ivHeaders = new Vector();

            for (int i=0; i< baseHeaders.length; i++) {
               ivHeaders.addElement(baseHeaders[i]);
            }
            ivIsMultipleAction = true;
         }

         /**
         * An alternative constructor for the multiple case.
         * @param int action, action type
         * @param Object [], array of the selected objects
         * @param JFrame, The frame where the progress dialog will stay on. 
         */
         AsyncAction(int action, Object[] baseHeaders, JFrame frame) {
            ivAction = action;

            ivHeaders = new Vector();

            for (int i=0; i< baseHeaders.length; i++) {
               ivHeaders.addElement(baseHeaders[i]);
            }
            ivIsMultipleAction = true;
            // Owner of the progress dialog; the other multiple constructor leaves it null.
            ivFrame=frame;
         }

        /**
         * The run method
         */
         public void run() {
            // Any other action value does nothing.
            switch (ivAction) {
               case ParameterHeader.ACTION_DELETE:
                  delete();
               break;
               case ParameterHeader.ACTION_MULTIPLE_DELETE:
                  deleteMultiple(ivHeaders);
               break;

            }
         }

         /**
         * This method provides the task for the ACTION_DELETE operation
         */      
         protected void delete() {
            Object[] args1 =
               new Object[] {
                  ((MaeBaseHeader)ivHeader).getName(),
               };
            JcMessageService messageService = new JcMessageService();
            //Create the dialog box buttons Ok and Cancel
            FmkMessageServiceButtonInfo ok = new FmkMessageServiceButtonInfo(
                     BASE_RES.getString("Ok"), BASE_RES
                        .getString("Ok_mnemonic"), false);
            FmkMessageServiceButtonInfo cancel = new FmkMessageServiceButtonInfo(
                     BASE_RES.getString("Cancel"), BASE_RES
                        .getString("Cancel_mnemonic"), false);
            // A null result (dialog closed) or any button other than Ok cancels the deletion.
            String result = messageService.showDecisionMessage("GJS2094W",
                        "com.syrerio.jsc.tws.resources.JSMaestroMessages", new FmkMessageServiceButtonInfo[] {
                           ok, cancel
                        }, args1);
            //If the result is Ok run the operation in long run mode
            if (result == null || !result.equals(BASE_RES.getString("Ok")))
               return;
            else {
               // The single-delete operation works on ivHeader, not on a list.
               JSLongRunningOperation longRunningOperation = new ActionHandler.LongRunningAction(ActionHandler.this, ParameterHeader.ACTION_DELETE);
               //Add the long running operation listener
               longRunningOperation
                     .addLongRunningOperationListener(new LongRunningActionListener());
               longRunningOperation.start();
            }
         }
         
         /**
          * This method provides the task for the ACTION_MULTIPLE_DELETE operation
          * @param The parameters to be deleted
          */
         private void deleteMultiple(Vector headers) {
            JcMessageService messageService = new JcMessageService();
            //Create the Ok and Cancel buttons for the dialog box
            FmkMessageServiceButtonInfo ok = new FmkMessageServiceButtonInfo(
                     BASE_RES.getString("Ok"), BASE_RES
                        .getString("Ok_mnemonic"), false);
            FmkMessageServiceButtonInfo cancel = new FmkMessageServiceButtonInfo(
                     BASE_RES.getString("Cancel"), BASE_RES
                        .getString("Cancel_mnemonic"), false);
            //Show the message and get the result
            String result = messageService.showDecisionMessage("GJS5066W",
                     "com.syrerio.jsc.tws.resources.JSMaestroMessages", new FmkMessageServiceButtonInfo[] {
                        ok, cancel
                     });
            //If the result is Ok perform the long running operation
            if (result != null && result.equals(BASE_RES.getString("Ok"))) {
               // The dialog and the interruption flag must exist before the operation starts,
               // because the worker loop and the listener read both.
               prepareProgressDialog(ParameterHeader.ACTION_MULTIPLE_DELETE,headers.size());   //prepare the progress dialog
               JSLongRunningOperation longRunningOperation = new ActionHandler.LongRunningAction(ActionHandler.this, ParameterHeader.ACTION_MULTIPLE_DELETE, headers);
               //Add the long running operation listener
               longRunningOperation
                     .addLongRunningOperationListener(new LongRunningActionListener());
               longRunningOperation.start();
               // Shown after start() so the deletion is already running. When setVisible returns
               // and the dialog reports it was stopped, the flag is raised so the loop skips the
               // remaining parameters.
               showProgressDialog();
            }
         }

        /**
         * This method initializes the progress dialog
         * @param action
         */
         private void prepareProgressDialog(int action,int maximumRange) {
            String operation = null;

            switch (action) {
               case ParameterHeader.ACTION_MULTIPLE_DELETE:
                  operation = MAESTRO_RESOURCES.getString("DeleteParameters.TITLE");
               break;
               default:
                  operation = BLANK;
               break;
            }
            ivOperationInterrupted = new Boolean(false);
            // An action other than ACTION_MULTIPLE_DELETE gets a blank title.
            ivOperationsProgressDialog = new JSOperationDialog(ivFrame, operation, true);
            ivOperationsProgressDialog.initProgressOperations(maximumRange);
         }
         
         /**
          *  This method set visible the progress dialog 
          */
         private void showProgressDialog() {
            ivOperationsProgressDialog.setVisible(true);
            //If the long running operation is aborted set to true the ivOperationInterrupted
            if (ivOperationsProgressDialog != null
                  && ivOperationsProgressDialog.stopped()) {
               synchronized (ivOperationInterrupted) {
                  ivOperationInterrupted = new Boolean(true);
               }
            }
         }
      }
      
      /**
       * This is the listener of the long running operation.
       * It updates the progress dialog and informs the listeners of the
       * parameter about the removed parameters, either globally (in case
       * of multiple items) or locally (in single item).
      */
      class LongRunningActionListener implements JSLongRunningOperationListener {
         private final ResourceBundle baseMessages = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseMessages");
         int ivAction;
         Object[] ivArgs = null;
         String genericProgressMsgText = null;
         
         
         //-------------------------------------------------------------------------
         //  public LongRunningActionListener()
         //-------------------------------------------------------------------------
         public LongRunningActionListener() {
         }
         
         //-------------------------------------------------------------------------
         //  public LongRunningActionListener(Object[] args)
         //-------------------------------------------------------------------------
        /**
         * Constructor with aditional arguments for parsing the message.
         * @param args, Object[], arguments for parsing the message
         */
         public LongRunningActionListener(Object[] args) {
            this();
            this.ivArgs = args;
         }
         
         //-------------------------------------------------------------------------
         //  public void longRunningOperationEvent(JSLongRunningEvent evt)
         //-------------------------------------------------------------------------
        /**
         * It is called to notify the listeners about the changes.
         * @param evt, JSLongRunningEvent, the event that has been fired
         */
         public void longRunningOperationEvent(JSLongRunningEvent evt) {
            ivAction = ((LongRunningAction) evt.getSource()).getAction();

            // Single and multiple operations report through different paths; only the multiple
            // path drives the progress dialog.
            if (!((LongRunningAction) evt.getSource()).isMultipleAction())
               handleSingleAction(evt);
            else
               handleMultipleAction(evt);
         }
         
         //-------------------------------------------------------------------------
         //  private void handleSingleAction(JSLongRunningEvent evt)
         //-------------------------------------------------------------------------
        /**
         * It is called to notify the listeners about the changes in case
         * of the delete action.
         * @param evt, JSLongRunningEvent, the event that has been fired
         */
         private void handleSingleAction(JSLongRunningEvent evt) {
            // Only a completed single delete is reported. An aborted one is already reported by
            // deleteParameter and needs no removal event.
            if ((ivAction == ParameterHeader.ACTION_DELETE)
                  && evt.isCompleted()) {
               //create the new poChangeEvent in order to notify the listeners
               NsPOChangeEvent poChangeEvent = new NsPOChangeEvent(ivHeader,
                        "EventRemove", null);
               Vector v = new Vector(1);
               v.add(poChangeEvent);
               try {
                  // it informs the listeners about the object changes
                  ivHeader.firePropertyChange(
                           "EventPOUpdate", null, v);
               } catch (PropertyVetoException e) {
                  if (JSCTwsBeansLogger.TraceLog.isLogging()) {
                     JSCTwsBeansLogger.TraceLog.logp(
                           Level.ERROR, CLASS_NAME, "::handleSingleAction(JSLongRunningEvent evt) )", e.toString());
                     JSCTwsBeansLogger.TraceLog.throwing( CLASS_NAME,
                        "::handleSingleAction(JSLongRunningEvent evt)",e);
                  }
               }
            }
         }
         
         //-------------------------------------------------------------------------
         //  private void handleMultipleAction(JSLongRunningEvent evt)
         //-------------------------------------------------------------------------
        /**
         * It is called to notify the listeners about the changes in case
         * of the multiple action.
         * @param evt, JSLongRunningEvent, the event that has been fired
         */
         private void handleMultipleAction(JSLongRunningEvent evt) {
            //The message text to display
            String genericProgressionText;
            Object[] messageArgument = null;
            
            //Global start in the long run
            if (evt.isGlobalStart()) {
               switch (ivAction) {
                  case ParameterHeader.ACTION_MULTIPLE_DELETE:
                     // The progress template is kept in a field because later started events
                     // format it with each parameter name. It is only set for
                     // ACTION_MULTIPLE_DELETE; otherwise the started text is blank.
                     genericProgressMsgText = this.baseMessages.getString("GJS3028I");
                  break;
               }
            } else if (evt.isStarted()) { //When a new functional operation starts
               // For a started event the topic is the ParameterHeader being processed.
               messageArgument = new Object[] { ((ParameterHeader) ((UFEvent) evt).getTopic())
                     .getName() };
               genericProgressionText = genericProgressMsgText != null?MessageFormat.format(
                        genericProgressMsgText, messageArgument):BLANK;
               ivOperationsProgressDialog.operationStarted(genericProgressionText);
            } else { // when a new functional operation are finished
               if (evt.isCompleted()) {
                  ivOperationsProgressDialog.operationCompleted();
               } else { //All the functional operations in the thread are finished
                  if (evt.isGlobalEnd()) {
                     // At global end the event topic is the Vector of parameters actually removed,
                     // as passed to broadcastGlobalEndEvent.
                     Vector objects = (Vector) ((UFEvent) evt).getTopic();
                     Vector poChangeEvents = new Vector(objects.size());
                     switch (ivAction) {
                        case ParameterHeader.ACTION_MULTIPLE_DELETE:
                           //fill in the poChangeEvents in order to fire the events
                           for (int j = 0; j < objects.size(); j++) {
                              poChangeEvents.add(new NsPOChangeEvent(
                                       (ParameterHeader) objects.elementAt(j),
                                       "EventRemove", null));
                           }
                           try {
                              // One EventPOUpdate carrying every removal event is fired on
                              // ivHeader, not one event per parameter. A veto is only logged.
                              ivHeader.firePropertyChange(
                                       "EventPOUpdate", null, poChangeEvents);
                           } catch (PropertyVetoException e) {
                              if (JSCTwsBeansLogger.TraceLog.isLogging()) {
                                 JSCTwsBeansLogger.TraceLog.logp(
                                       Level.ERROR, CLASS_NAME,"::handleMultipleAction( JSLongRunningEvent evt)", e.toString());
                                 JSCTwsBeansLogger.TraceLog.throwing( CLASS_NAME,"::handleMultipleAction( JSLongRunningEvent evt)",e);
                              }
                           }
                        break;
                     }
                     // The dialog is stopped only after listeners have been told about the
                     // removals.
                     ivOperationsProgressDialog.stopProgressOperations();
                  } else if (evt.isAborted()) { //The long running operation is aborted
                     synchronized (ivOperationInterrupted) {
                        if (ivOperationsProgressDialog != null) {
                           ivOperationsProgressDialog.stopProgressOperations();
                        }
                        ivOperationInterrupted = new Boolean(true);
                     }
                  }
               }
            }
         }
      }
      
      /**
      * The action listener for menu items for the ParameterHeader
      *    
      */
      public void actionPerformed(ActionEvent evt) {
         /******************************************/
         /* Get the name of the menu selected by   */
         /* the users.                             */
         /******************************************/
         String menuItemText = evt.getActionCommand();
         
         // Both the localized menu text and the raw resource key are accepted as the command.
         if ((menuItemText.equals(BASE_RES
            .getString("Properties.MENU_ITEM"))) ||
            (menuItemText.equals("Properties.MENU_ITEM"))) {
            //get the parameter editor
            ParameterHeaderPropertiesEditor editor =
               (ParameterHeaderPropertiesEditor)
               JSAbstractEditor.getActiveInstance(
                  ivBean.getJSEngine().getName() + ivBean.getId()
                  + (editorClass!=null?editorClass:(editorClass =loadClass("com.syrerio.jsc.tws.extensions.editors.ParameterHeaderPropertiesEditor"))).getName());
            // An open editor is reused and brought to front instead of opening a second one.
            if (editor != null) { //The editor is already open , make the editor window as front window
               editor.toFront();
               return;
            } else { //create the editor for the parameter
               editor = new ParameterHeaderPropertiesEditor();
               editor.setEngine(ivBean.getJSEngine());
               editor.init(ivBean);
               editor.realLaunch(false);
            }
         } else if ((menuItemText.equals(BASE_RES
            .getString("DeleteMenuItem"))) ||
            (menuItemText.equals("DeleteMenuItem"))) {
           // cast the object coming from the Action Model to a JcMenuItemInfo object
            JcMenuItemInfo menuItemInfo = (JcMenuItemInfo)evt.getSource();
            // More than one selected item takes the multiple path with a progress dialog. A null
            // list or a single item deletes only the bean this handler was built for.
            PfTypeSafeList headers = (PfTypeSafeList)menuItemInfo.getAdditionalInfo();
            // verify whether we are in single or multiple case
            if( headers != null && headers.size() > 1 )
            {
               // retrieve the Work Area Manager service
               JcWorkAreaManager wam = (JcWorkAreaManager)JcUserSession.getContext().getService(workAreaManagerClass!=null?workAreaManagerClass:(workAreaManagerClass = loadClass("com.syrerio.console.jc.external.IJcWorkAreaManager")));
               // schedule the deletion of the parameters
               SwingUtilities.invokeLater(new ActionHandler.AsyncAction( ACTION_MULTIPLE_DELETE, headers.toArray(), wam.getJcFrameManager().getJFrame() ));
            }
            else
            {
               // this is the case when only one parameter is selected or triggered from the
               // toolbar area
               SwingUtilities.invokeLater(new ActionHandler.AsyncAction( ACTION_DELETE ));
            }
            
         } else if ((menuItemText.equals(BASE_RES
            .getString("CreateAnother.MENU_ITEM"))) ||
            (menuItemText.equals("CreateAnother.MENU_ITEM"))) {
            //clone the ParameterHeader
            ParameterHeader clone = (ParameterHeader)ivBean.clone();
            clone.setJSEngine(ivBean.getJSEngine());
            try {
               /******************************************/
               /* Set the name of the ParameterHeader    */
               /* to Copy <X>                          */
              /******************************************/
               clone.setName(BASE_RES.getString("CopyOf") + clone.getName());
            } catch (PropertyVetoException e) {
               if (JSCTwsBeansLogger.TraceLog.isLogging()) {
                  JSCTwsBeansLogger.TraceLog.logp(
                     Level.ERROR, CLASS_NAME, "::actionPerformed( ActionEvent evt )", e.toString());
                  JSCTwsBeansLogger.TraceLog.throwing(CLASS_NAME,"::actionPerformed( ActionEvent evt )",e);
               }
            }
            /******************************************/
            /* Bring up the editor for the new header */
            /******************************************/
            ParameterHeaderPropertiesEditor editor =
               (ParameterHeaderPropertiesEditor) JSAbstractEditor
                  .getActiveInstance(ivBean.getJSEngine().getName()
                     + ivBean.getId()
                     + (editorClass!=null?editorClass:(editorClass =loadClass("com.syrerio.jsc.tws.extensions.editors.ParameterHeaderPropertiesEditor"))).getName());
            if (editor != null) {
               editor.toFront();
            } else {
               editor = new ParameterHeaderPropertiesEditor();
               editor.setEngine(clone.getJSEngine());
               editor.init(clone);
               // Launched with true, unlike the properties case, which passes false.
               editor.realLaunch(true);
            }
         }
      }
   
      /*************************************************************/
      /* Loads the class with the given name; a missing class is   */
      /* reported as a NoClassDefFoundError                        */
      /*************************************************************/
      static Class loadClass(String className) {
         // A missing class becomes a NoClassDefFoundError. Callers cache the result in editorClass
         // or workAreaManagerClass.
         try {
            return Class.forName(className);
         } catch (ClassNotFoundException e1) {
            throw new NoClassDefFoundError(e1.getMessage());
         }
      }

      public void setBean(ParameterHeader aBean) {
         ivBean = aBean;    
      }

      /************************************/
      /* Cached editor class              */
      /************************************/
    static Class editorClass;

      /***********************************/
      /* Cached work area manager class  */
      /***********************************/
   static Class workAreaManagerClass;

    
   /**
    * This class implements the asynchornous run method by invoking 
    * a different method according to the Action type specified by
    * the initialization argument of the constructor
    *    
    */
    public static class LongRunningAction extends JSLongRunningOperation {
   
       private int ivAction;
       private boolean ivIsMultipleAction = false;
       
       private Vector ivObjVector = null;

      private final ActionHandler ivHandler;
   
         //-------------------------------------------------------------------------
         //  LongRunningAction(ActionHandler handler, int action)
         //-------------------------------------------------------------------------
       /**
       * Creates the LongRunningAction for the single case.
         * @param action, int, the kind of action as defined in the constants of this class
       */  
         LongRunningAction(ActionHandler handler, int action) {
            ivHandler = handler;
            ivObjVector = null;
            ivIsMultipleAction = false;
            this.ivAction = action;
         }
       
        //-------------------------------------------------------------------------
        //  LongRunningAction(ActionHandler handler, int action, Vector objVector)
        //-------------------------------------------------------------------------
        /**
        * Creates a LongRunningAction for the multiple case.
           * @param action, int, the kind of action as defined in the constants of this class
        */
         LongRunningAction(ActionHandler handler, int action, Vector objVector) {
            ivHandler = handler;
            ivObjVector = null;
            ivIsMultipleAction = false;
            this.ivAction = action;
            // Keeps the caller's Vector itself; the header-array constructor copies into a new
            // one.
            this.ivObjVector = objVector;
            ivIsMultipleAction = true;
         }
         
        //-------------------------------------------------------------------------
        //  LongRunningAction(ActionHandler handler, int action, MaeBaseHeader[] headers)
        //-------------------------------------------------------------------------
        /**
        * Creates an LongRunningAction for the multiple case.
           * @param action, int, the kind of action as defined in the constants of this class
        */
         LongRunningAction(ActionHandler handler, int action, MaeBaseHeader[] headers) {
            ivHandler = handler;
            ivObjVector = new Vector();
            ivIsMultipleAction = false;
            this.ivAction = action;
                                                                         
            for (int i=0; i< headers.length; i++) {
               ivObjVector.addElement(headers[i]);
            }
            ivIsMultipleAction = true;
         }

       
        //-------------------------------------------------------------------------
        //  int getAction()
        //-------------------------------------------------------------------------
       /**
       * Returns the type of the action 
       */         
         int getAction() {
            return ivAction;
         }

        //-------------------------------------------------------------------------
        //  boolean isMultipleAction()
        //-------------------------------------------------------------------------
       /**
       * return true for the multiple case and false for the single case  
       */        
         boolean isMultipleAction() {
            return ivIsMultipleAction;
         }


        //-------------------------------------------------------------------------
        //  public void run()
        //-------------------------------------------------------------------------
       /**
       * The run method of the long running operation.
       */        
         public void run() {
            if (!ivIsMultipleAction)
               doSingleAction();
            else
               doMultipleAction();
         }

        //-------------------------------------------------------------------------
        //  private void doSingleAction()    
        //-------------------------------------------------------------------------
       /**
       * It only invokes for each kind of action the corresponding method.
       */        
         private void doSingleAction() {
            // Only ACTION_DELETE has a single-item task; other values do nothing.
            switch (ivAction) {
               case ParameterHeader.ACTION_DELETE:
                  deleteParameter();
               break;
            }
         }
         
        //-------------------------------------------------------------------------
        //  private void doMultipleAction()    
        //-------------------------------------------------------------------------
       /**
       * It only invokes for each kind of action the corresponding method for each 
         * parameter in the set of the input parameters.
       */        
         private void doMultipleAction() { 
            
            // Listeners take the progress template from this event, so it must precede any started
            // event.
            broadcastGlobalStartEvent();
            
            Vector objs = new Vector();
            
            // The interruption flag is checked before each element, so a stop from the progress
            // dialog or an abort lets the current removal finish and skips the rest.
            // ivOperationInterrupted must already be set by prepareProgressDialog, or
            // booleanValue() throws.
            for (int i=0; (i<ivObjVector.size()) 
               && !ivHandler.ivOperationInterrupted.booleanValue(); i++) {
               synchronized(ivHandler.ivOperationInterrupted) {
                  try {
                     ParameterHeader currentElement =
                        (ParameterHeader) ivObjVector.elementAt(i);
               
                     broadcastStartedEvent(currentElement);
               
                     switch (ivAction) {
                        case ParameterHeader.ACTION_MULTIPLE_DELETE:
                           MaestroServices.removeParm(
                              DatabaseHelper.narrow(
                                 ivHandler.ivHeader.getJSEngine().
                                    getServices().getDatabaseRep()),
                              currentElement.getId());
                        break;
                     }
               
                     broadcastCompletedEvent( currentElement );
                                                                                           
                     // Only parameters whose removal did not throw are collected, so the global
                     // end event reports EventRemove for successful deletions only.
                     objs.addElement(currentElement);
                  }
                  catch (JSException e) {
                     JcMessageService messageService = new JcMessageService();
                     messageService.showMessage("GJS2051E",
                        "com.syrerio.jsc.tws.resources.JSMaestroMessages", true, new String[] {
                              e.getMessage()
                           });
                     // The listener's abort branch sets ivOperationInterrupted to true, which ends
                     // this loop at its next check.
                     this.broadcastAbortedEvent();
                  }
               }
            }
            // Sent even after an interruption, with the parameters removed so far.
            broadcastGlobalEndEvent(objs);
         }

        //-------------------------------------------------------------------------
        //  private void deleteParameter()
        //-------------------------------------------------------------------------
       /**
       * Deletes the parameter from the database.
         * If the process fails a message is shown in the console and the
         * operation is aborted.
       */
         private void deleteParameter() {
            try {
               broadcastStartedEvent();
               MaestroServices.removeParm(DatabaseHelper.narrow(ivHandler.ivHeader.getJSEngine().getServices().getDatabaseRep()), ivHandler.ivHeader.getId());
               broadcastCompletedEvent();
            } catch (JSException e) {
                  JcMessageService messageService = new JcMessageService();
               //Show the message in the console
                  messageService.showMessage("GJS2053E",
                     "com.syrerio.jsc.tws.resources.JSMaestroMessages", true, new String[] {
                           e.getMessage()
                        });
                  this.broadcastAbortedEvent();
                  // After the message and the aborted event, the failure is rethrown unchecked so
                  // the run does not end normally.
                  throw new RuntimeException ("DELETE action failed. Cause: " + e.getMessage());
            }
         }
    }
   }

   //-------------------------------------------------------------------------
   //  public Object getAttributeValue(IFmkContext context, String attribute)
   //-------------------------------------------------------------------------
  /**
   * Returns the value shown in the given column.
   */
   public Object getAttributeValue(IFmkContext context, String attribute) {
      // Matched by reference, not equals(): only the COLUMN_NAME and COLUMN_VALUE constants
      // themselves match. Any other attribute yields null.
      if (attribute == COLUMN_NAME) {
         return getName();
      }
      if (attribute == COLUMN_VALUE) {
         return getValue();
      }
      return null;
   }
}
