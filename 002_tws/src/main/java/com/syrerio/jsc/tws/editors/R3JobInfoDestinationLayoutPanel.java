/*
 * Shows four read-only check boxes for destination load options, set from the first string of the
 * vector handed to buildEditor. buildEditor stores the vector and then calls three steps in order.
 * initEditors creates the disabled boxes with labels from the resource bundle. buildLayout stacks
 * them one per row on this panel, and initValue ticks each box whose field is "X". initEditors has
 * to run before initValue, which calls setSelected on the boxes. Any property change reported to
 * this listener marks the panel as modified.
 */
package com.syrerio.jsc.tws.editors;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilTitledPanelBean;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.tws.util.StringVariantUtility;

import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class R3JobInfoDestinationLayoutPanel extends JPanel implements PropertyChangeListener
{

  /**
	 * JSEngine
	 */
  private JSEngine ivEngine = null;

  /**
	 * True if this object has been modifed. False otherwise
	 */
  private boolean ivWasModify = false;
  private R3BATCH ivR3BATCH = null;
  /**
   * Vector passed to buildEditor; its first string holds the four destination flags, read as
   * fields 0 to 3.
   */
  private Vector ivVector = null;
  
  
  /**
  	 * The LoadDataOnlyAtTheStartNoSubSequestProcessing check box field.
  	 */
  private JCheckBox ivLoadDataOnlyAtTheStartNoSubSequestProcessing = null;

  /**
  	 * The LoadDataOnlyInTheRelevantDataTargetWithoutPSA check box field.
  	 */
  private JCheckBox ivLoadDataOnlyInTheRelevantDataTargetWithoutPSA = null;
  
  /**
  	 * The UpdateDataInPSAAndDataTargetInParallel check box field.
  	 */
  private JCheckBox ivUpdateDataInPSAAndDataTargetInParallel = null;
  
  /**
  	 * The UPdateDataAutomaticallyInTheDataTargetIsAvailableInThePSA check box field.
  	 */
  private JCheckBox ivUPdateDataAutomaticallyInTheDataTargetIsAvailableInThePSA = null;

  /**
	 * The resource
	 */
  private static ResourceBundle nlsMaestroResources =
	  ListResourceBundle
		  .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	/**
	 * Class Constructor.
	 *
	 * @param pEngine   An <code>JSEngine</code> for communicating with the
	 *                  engine.
	 */
  public R3JobInfoDestinationLayoutPanel(JSEngine pEngine)
	{
		this.ivEngine = pEngine;
  }
  
  /**
	 * Set bean
	 * @param pR3BATCH
	 *            R3BATCH
	 */
  public void setBean(R3BATCH pR3BATCH) {
  this.ivR3BATCH = pR3BATCH;
  }

  /**
  	 * Construct all the newly created fields.
  	 */
   public void buildEditor(Vector pVector) {
	// Stored before the steps below because initValue reads its first element; an empty vector
	// makes elementAt(0) throw.
	this.ivVector = pVector;
	initEditors();
	buildLayout();
	initValue();
   }
   
   /**
  	 * Initialize the check boxes from the first entry of the vector
  	 */
	private void initValue()
	{	    
	  // Only the first string is read. Fields 0 to 3 map in order to the four boxes, and only an
	  // exact uppercase "X" ticks a box, so "x" or " " leaves it clear.
	  String aStringItem = (String) ivVector.elementAt(0); // destination
	  if(StringVariantUtility.getField(aStringItem, 0).equals("X")){
	  	ivLoadDataOnlyAtTheStartNoSubSequestProcessing.setSelected(true);
	  	}else{
	  	ivLoadDataOnlyAtTheStartNoSubSequestProcessing.setSelected(false);
	  }

	if(StringVariantUtility.getField(aStringItem, 1).equals("X")){
		  	ivLoadDataOnlyInTheRelevantDataTargetWithoutPSA.setSelected(true);
		  	}else{
		  	ivLoadDataOnlyInTheRelevantDataTargetWithoutPSA.setSelected(false);
		  	  }
		  	
   if(StringVariantUtility.getField(aStringItem, 2).equals("X")){
		  	ivUpdateDataInPSAAndDataTargetInParallel.setSelected(true);					  
		  	}else{
		  	ivUpdateDataInPSAAndDataTargetInParallel.setSelected(false);					  
		  	  }					  	    
   if(StringVariantUtility.getField(aStringItem, 3).equals("X")){
		  	ivUPdateDataAutomaticallyInTheDataTargetIsAvailableInThePSA.setSelected(true);					  
		  	}else{
		  	ivUPdateDataAutomaticallyInTheDataTargetIsAvailableInThePSA.setSelected(false);					  
		  	  }		  	    
   
	}   
	 
	
	/**
  	 * Instantiate all the fields
  	 */
	private void initEditors()
	{    
	  ivLoadDataOnlyAtTheStartNoSubSequestProcessing = new JCheckBox(nlsMaestroResources.getString("LoadDataOnlyAtTheStartNoSubSequestProcessing.Label"));
	  ivLoadDataOnlyInTheRelevantDataTargetWithoutPSA = new JCheckBox(nlsMaestroResources.getString("LoadDataOnlyInTheRelevantDataTargetWithoutPSA.Label"));
	  ivUpdateDataInPSAAndDataTargetInParallel  = new JCheckBox(nlsMaestroResources.getString("UpdateDataInPSAAndDataTargetInParallel.Label"));
	  ivUPdateDataAutomaticallyInTheDataTargetIsAvailableInThePSA = new JCheckBox(nlsMaestroResources.getString("UPdateDataAutomaticallyInTheDataTargetIsAvailableInThePSA.Label"));
		 
	  // Disabled so the user can see the options but not change them.
	  ivLoadDataOnlyAtTheStartNoSubSequestProcessing.setEnabled(false);
	  ivLoadDataOnlyInTheRelevantDataTargetWithoutPSA.setEnabled(false);
	  ivUpdateDataInPSAAndDataTargetInParallel.setEnabled(false);
	  ivUPdateDataAutomaticallyInTheDataTargetIsAvailableInThePSA.setEnabled(false);

	}

 
  /**
   * Build the layout for the non optional part of the panel
   */
  private void buildLayout() {

	 setLayout(new GridBagLayout());
    
	 // Each check box goes on its own row of this panel, in the same order as fields 0 to 3 of the
	 // source string.
	 UilGridBagHelper aHelper = new UilGridBagHelper(this, 500, 600);    
	UilTitledPanelBean aDestionationTititePanelBean
			= new UilTitledPanelBean(nlsMaestroResources.getString("Destination.Tab"), 0);
	UilGridBagHelper aDestHelper = new UilGridBagHelper(aDestionationTititePanelBean);

	
	// first row
	aHelper.nextRow();
	aHelper.addItem(ivLoadDataOnlyAtTheStartNoSubSequestProcessing, IUilConstants.LEFT_ITEM_BORDER);
	// second row
	aHelper.nextRow();
	aHelper.addItem(ivLoadDataOnlyInTheRelevantDataTargetWithoutPSA, IUilConstants.LEFT_ITEM_BORDER);
	// third row
	aHelper.nextRow();
	aHelper.addItem(ivUpdateDataInPSAAndDataTargetInParallel, IUilConstants.LEFT_ITEM_BORDER);
	// fourth row
	aHelper.nextRow();    
	aHelper.addItem(ivUPdateDataAutomaticallyInTheDataTargetIsAvailableInThePSA, IUilConstants.LEFT_ITEM_BORDER);
	aHelper.nextRow(); 
  }

  public void propertyChange(PropertyChangeEvent evt)
  {
	// Set on any property change event, whatever its source or value, and never reset in this
	// class.
	ivWasModify = true;
  }
  
     /**
      * Always returns an empty string, as the disabled boxes take no input.
      */
     public String validateFields() {
      return "";
    }
    
}
