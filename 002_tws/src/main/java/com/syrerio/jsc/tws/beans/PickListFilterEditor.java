package com.syrerio.jsc.tws.beans;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.ibm.ps.uil.util.UilTitledPanelBean;
import com.syrerio.console.jc.wam.AbstractLayoutPanel;
import com.syrerio.jsc.tws.util.R3BatchTextField;
import com.syrerio.jsc.util.widgets.JSTextField;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 *  A PickListFilterEditor is the property editor of a PickListFilter.
 *  
 * It shows a user name field and, unless in reduced mode, an advanced
 * panel with the info source, data source and source system fields.
 */
public class PickListFilterEditor extends AbstractLayoutPanel 
implements PropertyChangeListener,
ItemListener,
FocusListener 
{

/**
 * Public constant text embedded in the class.
 */
public static final String COPYRIGHT = 
	"\nLicensed Materials - Property of IBM\n\n" + 
	"5698-TKS\n\n" +
	"Copyright IBM Corp. 1999, 2001 All Rights Reserved\n\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with IBM Corp.\n";



/**
 * Revision string for class history.
 */
   private static final String CLASS_REVISION = "@(#)34 1.10 twsgui/src/com/syrerio/jsc/tws/beans/PickListFilterEditor.java, twsconsole_tws, jsc_1.3, dev20050218 6/23/04 15:53:47";

/**
 * The class name for tracing use.
 */
   private static final String CLASS_NAME = "PickListFilterEditor";

   /**
 * The NLS resource bundle
 */
private static final ResourceBundle NLS_TWS_RESOURCES =
  ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
  

/**
 * is first time
 */
private boolean ivIsFirstTime = true;

/**
 * Is the editor in reduced mode or not.
 */
private boolean ivIsReduced = false;

/**
 * Contains the toggle button for advanced customizer
 */
private JCheckBox ivAdvanced = new JCheckBox(NLS_TWS_RESOURCES
    .getString("Advanced.LABEL"));
  
 /**
 * A textfield containing the user name filter
 */
  private JSTextField ivUserField = new JSTextField(16);
  

 /**
  * A textfield containing the name of the information source
  */
 private R3BatchTextField ivInfoSourceField = new R3BatchTextField(16);

 /**
  * A textfield containing the name of the data source
  */
 private R3BatchTextField ivDataSourceField = new R3BatchTextField(16);

 /**
  * A textfield containing the name of the source system
  */
 private R3BatchTextField ivSourceSystemField = new R3BatchTextField(16);
 

 /**
 * Filter
 */
 private PickListFilter ivFilter = null;
  
 
 // PickListType to see what kind of data we need to collect
 private int ivPickListType = 0;
  
  
  /**
   * Creates a new editor in reduced mode
   */
  public PickListFilterEditor() {
    // Delegates to reduced mode, so the default editor shows only the user name field.
    this(true);

    if (JSCTwsBeansLogger.TraceLog.isLogging()) {
      JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::"
          + CLASS_NAME + "()");
    }

    if (JSCTwsBeansLogger.TraceLog.isLogging()) {
      JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::"
          + CLASS_NAME + "()");
    }
  }

  /**
   * Creates a new editor; in reduced mode the advanced panel is not shown
   */
  public PickListFilterEditor(boolean isReduced) {
    super();

    if (JSCTwsBeansLogger.TraceLog.isLogging()) {
      JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::"
          + CLASS_NAME + "(boolean)");
    }

    ivIsReduced = isReduced;
    setName(CLASS_NAME);
    if (JSCTwsBeansLogger.TraceLog.isLogging()) {
      JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::"
          + CLASS_NAME + "(boolean)");
    }
  }

  
  /**
	 * Attach the editor to the filter it has to control. 
	 * 
	 * @param axFilter the filter edited by this editor
	 */
	public synchronized void setObject(PickListFilter axFilter) {
		
		// keep the edited filter
		ivFilter = axFilter;
	 
      // get the information of the pickList
      ivPickListType = ivFilter.getTypePickList();
	  
      // Layout runs once; later setObject calls change the filter and type but not which widgets
      // are shown or disabled.
      if (ivIsFirstTime) {
	  layoutCustomizer();
    }

    // Set after layout so a second call never adds the widgets twice.
    ivIsFirstTime = false;
	
	}
	
	
	/**
	* Gives the value that the user has inserted into the user field.
	* @returns the user filter 
	*/
    
    public String getUserFieldValue(){
    	return ivUserField.getText();
    }

    /**
	* This method changes the value of the user field and updates the filter
	* @param user the filtering user name
	*/
    
    public void setUserFieldValue(String user){
    	// Throws NullPointerException for a null user; an unchanged value does not touch the
    	// filter.
    	if (user.equals(getUserFieldValue())) {
    		return;
    	}
    	// update the filter string
    	ivUserField.setText(user);
    	// Reading back the field text keeps the filter equal to what the widget shows.
    	ivFilter.setUserFilter(ivUserField.getText());
    }
    
    /**
	 * method focusGained
	 */
	public void focusGained(FocusEvent fe) {
	}
    
 	/**
 	 * updates the filter when the user field loses focus
 	 */
 	public void focusLost(FocusEvent fe) {
 		// Only the user field registers this listener, but the source check keeps other focus
 		// sources from overwriting the filter.
 		if (fe.getSource() == ivUserField) {
 			ivFilter.setUserFilter(ivUserField.getText());
 		} 
 	}
 	
  /**
   * Builds filter panels user editor.
   */
  private void layoutCustomizer() {
	 
   //add listeners	
	ivUserField.addFocusListener(this);

    setLayout(new GridBagLayout());

    // The helper places items row by row into this panel; nextRow must follow each item to start a
    // new row.
    UilGridBagHelper lay = new UilGridBagHelper(this, 500, 600);

    // let the labelled component implicitly create the right width
    lay.addItem(new UilLabelledComponentBean(NLS_TWS_RESOURCES
        .getString("SapUserName.LABEL"), ivUserField),
        IUilConstants.LEFT_ITEM_BORDER);

    lay.nextRow();
   
    // the user field is not used for BW pick lists
    if ( (ivPickListType == PickListSearchEngine.BWPC) || (ivPickListType == PickListSearchEngine.BWIP) )  {
    	// BW pick lists ignore the user, so the field is disabled while the filter keeps its last
    	// value, "*" by default.
    	ivUserField.setEditable(false);
		  ivUserField.setEnabled(false);
    }
    
  	// In reduced mode the advanced check box is never laid out, so isAdvanced stays false.
  	if (!ivIsReduced) {
  	UilTitledPanelBean panel = new UilTitledPanelBean(NLS_TWS_RESOURCES
          .getString("Advanced.LABEL"), 0); //$NON-NLS-1$

      panel.setLayout(new GridBagLayout());

      UilGridBagHelper detailLay = new UilGridBagHelper(panel);


      detailLay.setDefaultFill(GridBagConstraints.NONE);
   
    
      detailLay.addItem(ivAdvanced, IUilConstants.LEFT_ITEM_BORDER);
      detailLay.nextRow();
      // The listener is added before setSelected(false); since the box starts unselected no event
      // is fired and the fields stay read-only.
      ivAdvanced.addItemListener(this);
      ivAdvanced.setSelected(false);	
      
      detailLay.addItem(new UilLabelledComponentBean(NLS_TWS_RESOURCES
          .getString("Infosource.Label"), ivInfoSourceField),
          IUilConstants.LEFT_ITEM_BORDER);
      detailLay.nextRow();
      // Advanced fields start read-only and become editable only when the check box is selected.
      ivInfoSourceField.setEditable(false);
      
      detailLay.addItem(new UilLabelledComponentBean(NLS_TWS_RESOURCES
              .getString("DataSource.LABEL"), ivDataSourceField),
              IUilConstants.LEFT_ITEM_BORDER);
      detailLay.nextRow();
      ivDataSourceField.setEditable(false);
      
      detailLay.addItem(new UilLabelledComponentBean(NLS_TWS_RESOURCES
              .getString("SourceSystem.LABEL"), ivSourceSystemField),
              IUilConstants.LEFT_ITEM_BORDER);
      detailLay.nextRow();
      ivSourceSystemField.setEditable(false);
      
      
     
      lay.addItem(panel, IUilConstants.LEFT_ITEM_BORDER);
      lay.nextRow();
      
    } 
  }
  
  /**
   * Method isAdvanced.
   * @return boolean
   */
  public boolean isAdvanced(){
	  
	  return ivAdvanced.isSelected();
  }

 /**
   * Makes the advanced fields editable only while the advanced box is selected
   */
  public void itemStateChanged(ItemEvent e) {
    
    // Any state other than DESELECTED, i.e. SELECTED, enables the three advanced fields.
    if ((e.getStateChange()) == ItemEvent.DESELECTED) {
           ivSourceSystemField.setEditable(false);
           ivDataSourceField.setEditable(false);
           ivInfoSourceField.setEditable(false);
              
     } else {
           ivSourceSystemField.setEditable(true);
           ivDataSourceField.setEditable(true);
           ivInfoSourceField.setEditable(true);
     }
      
    // Editable changes alter the look of the fields, so the panel is repainted and laid out again.
    repaint();
    revalidate();
  }

  /**
   * Method propertyChange.
   * @param evt
   */
  public void propertyChange(PropertyChangeEvent evt) {
  }

  /**
   * Gets the value of the field
   * @return java.lang.String the value of the field 
   */
  public String getDataSourceField() {
  	return ivDataSourceField.getText();
  }

  /**
   * set the value of the field
   * @param String the value of the field 
   */
  public void setDataSourceField(String value) {
  	ivDataSourceField.setText(value);
  }

  /**
   * Gets the value of the field
   * @return java.lang.String the value of the field 
   */
  public String getInfoSourceField() {
  	return ivInfoSourceField.getText();
  }

  /**
   * set the value of the field
   * @param String the value of the field 
   */
  public void setInfoSourceField(String value) {
  	ivInfoSourceField.setText(value);
  }
  /** Gets the value of the field
   * @return java.lang.String the value of the field 
   */
  public String getSourceSystemField() {
  	return ivSourceSystemField.getText();
  }

  /**
   * set the value of the field
   * @param String the value of the field 
   */
  public void setSourceSystemField(String value) {
  	ivSourceSystemField.setText(value);
  }
    
  /**
   * Always reports no error.
   * 
   * @return boolean false
   */
  public boolean getError() {
  	return false;
  }
  

	/**
	 * This method removes all widgets and sets the retrieved objects to null.
	 * After this method has been called, the PickListFilterEditor won't work any more.
	 */
	public void removeWidget() {
		// After this call all widget fields and the filter are null, so any getter or setter here
		// throws NullPointerException.
		this.removeAll();
			
		// Listeners are detached before the references are dropped so the widgets no longer hold
		// this editor.
		ivUserField.removeFocusListener(this);
		ivAdvanced.removeItemListener(this);
		 	
		ivAdvanced = null;
		ivUserField = null;
		ivInfoSourceField = null;
		ivDataSourceField = null;
		ivSourceSystemField = null;
		ivFilter = null;
	}
	
}
