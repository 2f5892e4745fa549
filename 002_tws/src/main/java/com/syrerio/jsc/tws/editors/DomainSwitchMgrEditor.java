/*
 * Shows a properties dialog in which the user picks a workstation to become the manager of a
 * domain, then asks the plan to switch the domain to it. The caller sets the engine and then calls
 * init with the domain, which builds a panel around a workstation search field preloaded with the
 * current manager name. realLaunch wraps that panel in a dialog and registers the editor as an
 * active instance. Pressing Ok runs saveBean, which reads the searched workstation's id and, when
 * one was chosen, calls the switch service and disposes the dialog. windowClosed unregisters the
 * instance and nulls every instance field.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.Plan;
import com.syrerio.Maestro.PlanHelper;
import com.syrerio.console.jc.external.IJcWorkAreaManager;
import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.console.jc.session.JcUserSession;
import com.syrerio.console.jc.wam.IJcWorkAreaManagerServices;
import com.syrerio.console.jc.wam.JcFrameManager;
import com.syrerio.console.jc.wam.JcWorkAreaManager;
import com.syrerio.console.jc.wam.PropertiesDialog;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.editors.JSAbstractEditor;
import com.syrerio.jsc.tws.beans.DomainInstanceHeader;
import com.syrerio.jsc.tws.beans.MaeBaseHeader;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssWorkstationInstanceHeader;
import com.syrerio.jsc.tws.extensions.MaestroServices;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Editor used to switch the manager of a domain.
 */
public class DomainSwitchMgrEditor
  extends JSAbstractEditor
  implements PropertyChangeListener, ActionListener
{
	/**
	  * The COPYRIGHT constant.
	  */
	public static final String COPYRIGHT =
		 "\nLicensed Materials - Property of Example Vendor\n\n5698-TKS\n\n"
		             + "Copyright Example Vendor Corp. 1999, 2001 All Rights Reserved\n\n"
		             + "US Government Users Restricted Rights - Use, duplication or disclosure\n"
		             + "restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n";

  // region private members
  /**
   * The class revision.
   */
  private static final String
    CLASS_REVISION             =
      "@(#)54 1.8 twsgui/src/com/syrerio/jsc/tws/editors/DomainSwitchMgrEditor.java,"
      + " twsconsole_tws, jsc_1.3, dev20050218 6/14/04 17:16:29";

  /**
   * The class name.
   */
  private static final String
    CLASSNAME                  = "DomainSwitchMgrEditor";

  /**
   * Variable containin the reference to the engine.
   */
  private JSEngine          ivEngine           = null;

  /**
   * Variable containing the edited domain.
   */
  private DomainInstanceHeader
    ivDomainInstanceBean    = null;

  /**
   * The layout panel to use
   */
  private JPanel            ivInternalPanel   = null;

  /**
   * The frame managert to get the properties dialog.
   */
  private JcFrameManager      ivFrameManager   = null;

  /**
   * The dialogue itself
   */
  private PropertiesDialog    ivDialog        = null;

  /**
   * The TextPropertyEditor to input the workstation name.
   */
  private WorkstationInstanceNameEditor ivDomainMgrField = null;

  /**
   * The resource bundle.
   */
  private final static ResourceBundle
    NLS_TWS_RESOURCES      =
      (ListResourceBundle) ResourceBundle.getBundle(
        "com.syrerio.jsc.tws.resources.JSMaestroResources");

  // endregion

  	/**
  	 * Initializes the editor with the domain to edit.
  	 */
    public void init(DomainInstanceHeader aDomBean)  {
         
    	// Stored before the panel is built because fillLayoutPanel reads the current domain
    	// manager from it; setEngine must already have run, since fillLayoutPanel also reads the
    	// engine's extension.
    	ivDomainInstanceBean = aDomBean;
    	
        fillLayoutPanel();
      }

  /**
   * (non-Javadoc)
   * @see
   * com.syrerio.jsc.editors.JSAbstractEditor#setEngine(com.syrerio.jsc.beans.JSEngine)
   */
  public void setEngine(JSEngine anEngine) {
    // Must be called before init: fillLayoutPanel passes this engine to the search field and reads
    // its plan-expanded flag from it, so a null engine there would throw.
    ivEngine = anEngine;
    
  }
  
  // region Private methods
  /**
   * Insert the components in the layout panel.
   */
  private void fillLayoutPanel(){

	  // A fresh panel is built on every init; its only child is the workstation field, which the
	  // one-argument add places in the BorderLayout center.
	  ivInternalPanel = new JPanel();
    
	  ivInternalPanel.setLayout(new BorderLayout());
    
	  // The same field object is cast to several editor types below, so it must be an instance of
	  // each of them or the casts throw ClassCastException. Typing is turned off, and registering
	  // this editor as listener lets propertyChange copy a search result into the shown value.
	  ivDomainMgrField = new WorkstationInstanceNameEditor();

      ((TextPropertySearchEditor) ivDomainMgrField).setJobSchedulingEngine(ivEngine);
      ((TextPropertyEditor) ivDomainMgrField).setExpandedMode(((EngineExtendedInfo)ivEngine.getExtension()).isPlanExpanded());
     
      ((TextPropertyPopupEditor)ivDomainMgrField).setRequiredField(true);

      ((BaseTextPropertyEditor) ivDomainMgrField).addPropertyChangeListener(this);

      ((TextPropertyPopupEditor)ivDomainMgrField).setEditable(false);
      
      ((BaseTextPropertyEditor) ivDomainMgrField).setValue(ivDomainInstanceBean.getDomainManager());
      ivInternalPanel.add((Component) ivDomainMgrField);
      
    
  }
  
  /**
   * Runs on any property change of the field, whatever its name; it replaces the shown value with
   * the found workstation's name only when a search result exists, otherwise it leaves the
   * preloaded current manager name in place.
   */
  public void propertyChange(PropertyChangeEvent aChange) {

      Object tempSearchedJob = ((TextPropertySearchEditor) ivDomainMgrField).getSearchResult();
      
 
      if (tempSearchedJob != null) {
              ((BaseTextPropertyEditor) ivDomainMgrField).setValue(((JssWorkstationInstanceHeader)tempSearchedJob).getName());
      }
  }

  // region Public methods

   /*
    * (non-Javadoc)
    * @see com.syrerio.jsc.editors.JSAbstractEditor#realLaunch()
    */
   public void realLaunch() {
       
     // createUI must run first because ivFrameManager, used just below to obtain the dialog, is
     // only set there.
     createUI();

     JcWorkAreaManager        tempWAM      = (JcWorkAreaManager)
       JcUserSession.getContext().getService(
         IJcWorkAreaManager.class);

     // The main work-area frame becomes the parent of the properties dialog.
     JFrame                   tempWorkArea = tempWAM.getJcFrameManager().getJFrame();
     
     ivDialog = ivFrameManager.getPropertiesDialog(
         tempWorkArea, NLS_TWS_RESOURCES.getString("SwitchingMgr.TITLE"));
           
     // Registering this editor as window listener is what makes windowClosed run its cleanup when
     // the dialog closes.
     ivDialog.addWindowListener(this);
     
     ivDialog.setCloseActionCallback(this);
     
     ivDialog.addSingleTab(
         NLS_TWS_RESOURCES.getString("General.TAB"),
         ivInternalPanel,"DomainSwMgrDialog.HELP");
     
  
     ivDialog.createButtonPanel(0);    
     
     ivDialog.setSize(600,800);
     
     ivDialog.pack();
 
     ((Window)ivDialog).setVisible(true);

     // Centering is done after pack, when the dialog's size is final.
     ivDialog.centeredOnScreen();

     // Add instance only at the end
     
     addActiveInstance(ivEngine.getName() + ivDomainInstanceBean.getId() + getClass().getName());
     
   }
   
   public void actionPerformed(ActionEvent evt)
   {

     // Only the Ok command triggers a save; any other command does nothing here.
     if(evt.getActionCommand().equals("Ok")) {
         

	 try {

           saveBean();
         }
         catch(Exception except)
         {
           // Exceptions that escape the save are only traced, and only when tracing is on; no
           // message reaches the user from this path and the dialog stays open.
           if(JSCTwsEditorsLogger.TraceLog.isLogging())
               JSCTwsEditorsLogger.TraceLog.throwing(CLASSNAME,
                 "actionPerformed()", except);
         }
     }
   }
   
   public void saveBean()
     throws Exception
   { 
     switchDomainManager();
   }
   
   
  private void switchDomainManager() 
  {
	  
	  // The plan reference is fetched and narrowed outside the try, so a failure here is not shown
	  // through the GJS0007E message below but reaches actionPerformed.
	  Plan planRep =
		 PlanHelper.narrow(((EngineServices)ivEngine.getServices()).getPlanRep());
	  
	  try {		  
		
	        // If no workstation was searched, getDomainManagerId returns an empty string and no
	        // switch is requested.
	        String tempMgrId = getDomainManagerId();
	        if (tempMgrId.length() == 0) {
	            return;
	        }
	        MaestroServices.switchDomainManager(
		    planRep, ((MaeBaseHeader) ivDomainInstanceBean).getId(), tempMgrId);
	         // The dialog is disposed only after a successful switch, which in turn leads to
	         // windowClosed; after an empty selection or a failed call it stays open.
	         ivDialog.dispose();
	      }
	      catch (JSException except)
	      {
	        // The message GJS0007E is shown with the domain name and the exception text as its two
	        // arguments.
	        new JcMessageService().showMessage("GJS0007E",
	          "com.syrerio.jsc.resources.JSBaseMessages", true, 
	            new String[]{((MaeBaseHeader) ivDomainInstanceBean).getName(), except.getMessage()});
	      }
}

  protected void createUI() {
	    // Looks up the frame manager through the session's work-area service; realLaunch depends
	    // on this field being set.
	    ivFrameManager = ((IJcWorkAreaManagerServices)JcUserSession.getContext()
	      .getService(IJcWorkAreaManager.class)).getJcFrameManager();
	      
	  }
  
	  /**
	   * Returns the id of the selected domain manager workstation.
	   *
	   * @return the id, or an empty string if none is selected
	   */
	  public String getDomainManagerId() {
	      String manager = "";
	      // The id comes from the search result, not from the displayed text, so the preloaded
	      // current manager name alone never counts as a selection.
	      Object tempSearchedWorkstation = ((TextPropertySearchEditor) ivDomainMgrField).getSearchResult();

	      if (tempSearchedWorkstation != null) {
	            manager = ((JssWorkstationInstanceHeader)tempSearchedWorkstation).getId();
	      }
	      return manager;
	    }
	  
	  /**
	   * Returns the name of the selected domain manager workstation.
	   *
	   * @return the name, or an empty string if none is selected
	   */
	  public String getDomainManagerName() {
	      String manager = "";
	      Object tempSearchedWorkstation = ((TextPropertySearchEditor) ivDomainMgrField).getSearchResult();

	      if (tempSearchedWorkstation != null) {
	            manager = ((JssWorkstationInstanceHeader)tempSearchedWorkstation).getName();
	      }
	      return manager;
	    }

  // endregion

  // region Window methods
  /**
   * Brings the dialog to the front, if it is open.
   */
  public void toFront() {

          if(ivDialog != null)
          {

        	  ((Window)ivDialog).toFront();
          }
   }

  public void windowClosed(WindowEvent anEvent) {
        
    // The active-instance key is rebuilt from the engine and domain here, before those fields are
    // nulled below.
    anEvent.getWindow().removeWindowListener(this);
    removeActiveInstance(ivEngine.getName() + ivDomainInstanceBean.getId() + getClass().getName());

    // After this cleanup the editor holds no components or beans; it cannot be launched again
    // until setEngine and init run anew.
    ivInternalPanel.removeAll();
    ((com.syrerio.jsc.util.widgets.TextPropertyEditor) ivDomainMgrField).removeWidget();
    ivEngine = null;
     ivDomainInstanceBean = null;
     ivInternalPanel = null;
     ivFrameManager = null;
     ivDialog = null;
     ivDomainMgrField = null;
    
  }

  // endregion
 
}
