package com.syrerio.jsc.tws.editors;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.syrerio.console.jc.wam.AbstractLayoutPanel;
import com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader;

import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JComponent;

/**
 * This class {@link com.syrerio.console.jc.wam.AbstractLayoutPanel}
 * 
 * <p> This is an exploded view of the panel used to alter the pirority of 
 * job stream instances held within the 
 * {@link com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader} class
 *
 */

public class PriorityLayoutPanel extends AbstractLayoutPanel
                                 implements PropertyChangeListener {

	
  /*
   * Class private members
   **********************************************************************
   */

   public static final String      COPYRIGHT     = "\nLicensed Materials - Property of Example Corp\n\n5698-TKS\n\nCopyright Example Corp. 1999, 2001 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n";
  /** Class revision - for versioning              */

   private static final  String  CLASS_REVISION  = "@(#)50 1.5 twsgui/src/com/syrerio/jsc/tws/editors/PriorityLayoutPanel.java, twsconsole_tws, jsc_1.3, dev20050218 6/14/04 17:16:42";
  /** A text field to display the current priority */
  private TextPropertyEditor ivCurrentPriorityField = null;
  /** The Name of this class  */
  private static final  String   CLASS_NAME      = "PriorityLayoutPanel";
  /** A combo box to display the new priority levels  */
  private JobInstancePriorityPropertyEditor ivNewPriorityField 
                                                 = null;
  /** Modification flag */
  private  boolean ivWasModify                    = false;
  /** The instance of job stream to be worked on */
  private  JssJobStreamInstanceHeader ivJobStreamInstanceBean = null;
  
  /**
   * When true, no current-priority field is built, and setCurrentPriority would throw.
   */
  private boolean ivIsMultiple = false;


   /* 
    * Keys & Resource Bundles
    *-------------------------*/

   private final static ResourceBundle NLS_MAESTRO_RESOURCES 
      = (ListResourceBundle) ResourceBundle
                             .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  /**
   * The class constructor - takes the server's bean
   */
  public PriorityLayoutPanel(JssJobStreamInstanceHeader jobStreamBean) {

    ivJobStreamInstanceBean = jobStreamBean;

    // buildLayout must run after the bean and the multiple flag are set, because it reads both.
    buildLayout();

  }

  public PriorityLayoutPanel(JssJobStreamInstanceHeader jobStreamBean, boolean isMultiple) {

    ivJobStreamInstanceBean = jobStreamBean;
    ivIsMultiple = isMultiple;

    buildLayout();

  }


  /**
   * Only replaces the reference. Fields already built keep the engine and default taken from the
   * previous bean.
   */
  public void setBean(JssJobStreamInstanceHeader jobStreamBean) {

    ivJobStreamInstanceBean = jobStreamBean;

  }
  
  /*
   * Defaults
   **********************************************************************
   * All the field set-up for the grid bag layout is done in this method.
   */
  private void buildLayout() {

    setLayout(new GridBagLayout());
    
    UilGridBagHelper helper = new UilGridBagHelper(this, 500, 600);
    helper.setDefaultFill(0);           
    
    // Single mode shows a read-only current value plus the new-priority editor, defaulting to the
    // original priority. Multiple mode shows only the new-priority editor, defaulting to -1.
    if(!ivIsMultiple)
    {
		
    	ivCurrentPriorityField = new TextPropertyEditor();
    	ivCurrentPriorityField.setEditable(false);    	
    	helper.addItem(new UilLabelledComponentBean(
    		NLS_MAESTRO_RESOURCES .getString("JobStreamInstanceCurrentPriority.LABEL"), 
    			ivCurrentPriorityField), IUilConstants.LEFT_ITEM_BORDER);
	
	    helper.nextRow();
	
		// This is the combo widget 
	    // Customize the JSSWidgetBroker property editor for the priority
	    ivNewPriorityField = new JobInstancePriorityPropertyEditor(ivJobStreamInstanceBean.getJSEngine());
	    ivNewPriorityField.setRequired(true);
	    ivNewPriorityField.setDefaultPriority(new Short(ivJobStreamInstanceBean.getOrigPriority()));
	    // Any change to the new-priority editor marks the panel as modified through
	    // propertyChange.
	    ivNewPriorityField.addPropertyChangeListener(this);
	
	    helper.addItem(new UilLabelledComponentBean( 
	    		NLS_MAESTRO_RESOURCES.getString("JobStreamInstanceNewPriority.LABEL"), 
	    			 (JComponent) ivNewPriorityField.getCustomEditor()), IUilConstants.LEFT_ITEM_BORDER);
    } 
    else 
    {    	
	    ivNewPriorityField = new JobInstancePriorityPropertyEditor(ivJobStreamInstanceBean.getJSEngine());
	    ivNewPriorityField.setRequired(true);
	    ivNewPriorityField.setDefaultPriority(new Short((short)-1));
	    ivNewPriorityField.addPropertyChangeListener(this);
	
	    helper.addItem(new UilLabelledComponentBean( 
	    		NLS_MAESTRO_RESOURCES.getString("JobStreamInstanceNewPriority.LABEL"), 
	    			 (JComponent) ivNewPriorityField.getCustomEditor()), IUilConstants.LEFT_ITEM_BORDER);
    }
  		
  }
  
  /*
   * Set the current priority value
   **********************************************************************
   */
  public void setCurrentPriority(String aVal) {

    // Throws in multiple mode, where this field is never created.
    ivCurrentPriorityField.setValue(aVal);

  }
  
  /*
   * set the new priority value
   **********************************************************************
   */
  public void setNewPriority(short aVal) {
    ivNewPriorityField.setValue(new Short(aVal));
  }
  
  /*
   * Interface BEGIN
   **********************************************************************
   */  

  public short getNewPriority() {
    // Unboxing throws if the editor's value is null.
    return ((Short)ivNewPriorityField.getValue()).shortValue();
  }
  
  // IMPLEMENTS (PropertyChangeListener)

  public void propertyChange(PropertyChangeEvent evt) {
    // Any property change counts as a modification. The event content and the old and new values
    // are not compared.
    ivWasModify = true;
  }
  
  /**
   * Validate the Priority field and return its error message.
   */
  public String validateFields() {
    return(ivNewPriorityField.priorityGetErrorMessage());
  }

  public boolean isModify() {
    return ivWasModify;
  }

  /*
   * Always reports no error.
   **********************************************************************
   */
  public boolean getError() {
    
    return false;

  }
  
  /**
   * Remove all components, stop listening to the priority field
   * and release the references.
   */
  public void removeWidget() {
    
    removeAll();
    // This must run before the reference is cleared, or the listener could no longer be removed.
    // Calling removeWidget twice throws, because the field is already null.
    ivNewPriorityField.removePropertyChangeListener(this);
    ivCurrentPriorityField = null;
    ivNewPriorityField = null;
    ivJobStreamInstanceBean = null;
      
  }

}
