/*
 * Lays out and wires the editors for an R3 batch task: a read-only task type field, a job name
 * chosen from a pick list, a job id taken from that choice, and BWIP, trace and debug check boxes.
 * Each editor reports changes to this panel, and propertyChange copies the new value into the
 * shared R3BATCH bean, so the bean is the model the panel edits. Callers must pass the bean with
 * setBean before buildEditor, because editor setup reads it and registers with it. removeWidget
 * undoes that registration and drops every reference.
 */
package com.syrerio.jsc.tws.editors;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.ibm.ps.uil.util.UilTitledPanelBean;
import com.syrerio.console.jc.wam.AbstractLayoutPanel;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssTaskOptions;
import com.syrerio.jsc.tws.beans.PickList;
import com.syrerio.jsc.tws.constraints.R3JobIdTextConstraints;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;
import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Task layout panel for an SAP R/3 batch job: job name picked from a pick list,
 * the matching job id, and the trace and debug options.
 */
public class R3BatchInfoPackageLayoutPanel extends AbstractLayoutPanel implements 
																		PropertyChangeListener,
																		R3BatchTaskLayoutPanel{

	
	/**
	 * Required copyright string.
	 */
	public static final String COPYRIGHT = "\nLicensed Materials - Property of IBM\n\n5698-TKS\n\nCopyright IBM Corp. 1999, 2001 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n";

	private static final String CLASS_REVISION = "@(#)35 1.6 twsgui/src/com/syrerio/jsc/tws/editors/R3BatchInfoPackageLayoutPanel.java, twsconsole_tws, jsc_1.3, dev20050218 6/14/04 17:16:46"; 

	
	
	private static final String CLASS_NAME = "R3BatchInfoPackageLayoutPanel";

	/**
	 * Task kind.
	 */
	private JTextField ivTaskTypeFiled = null;

	
	private TextPropertyEditor ivTextPropertyEditor = null;
	
	/**
	 * Job name.
	 */
	private PickListInfoPackageNameEditor ivPickListNameEditor = null;
	/**
	 * Job id.
	 */
	private R3JobIdPropertyEditor ivR3JobIdPropertyEditor = null;

	/**
	 * Debug.
	 */
	private R3DebugEditor ivR3DebugEditor = null;

	/**
	 * Trace.
	 */
	private R3TraceEditor ivR3TraceEditor = null;

	private BWIPEditor ivBWIPEditor = null;

	/**
	 * The task bean edited by this panel; it is set through setBean and must be present before
	 * buildEditor.
	 */
	private R3BATCH ivR3BATCH = null;
	
	private com.syrerio.jsc.beans.JSEngine ivEngine = null;

	private boolean ivWasModify = false;
	
	/**
	 * Standard resource bundle accessor.
	 */
	private static ResourceBundle NLS_TWS_RESOURCES = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	/**
	 * Constructor.
	 */
	public R3BatchInfoPackageLayoutPanel(JSEngine engine) {
	
		// Only the engine is stored; no components exist until buildEditor runs.
		ivEngine = engine;
		
	}

	/**
	 * Create the panel's components.
	 */
	public void buildEditor() {

		// The editors must exist before buildLayout, which attaches listeners to them and places
		// their components.
		initEditors();
		buildLayout();

	}


	/**
	 * Place the components on the panel.
	 */
	private void buildLayout() {

		setLayout(new GridBagLayout());

		UilGridBagHelper layoutHandler = new UilGridBagHelper(this,500,600);

		// Twenty columns wide and read-only; its text is set through setTaskField.
		ivTaskTypeFiled = new JTextField(20);
                ivTaskTypeFiled.setEditable(false);     
                
		layoutHandler.addItem(new UilLabelledComponentBean(
					  NLS_TWS_RESOURCES.getString("TaskType.LABEL"),
					  ivTaskTypeFiled), IUilConstants.LEFT_ITEM_BORDER);


		layoutHandler.nextRow();

		
		// The job name and job id rows go into this titled group through a second grid helper, and
		// the group itself sits in the outer grid.
		UilTitledPanelBean batchInputPanel = 
			new UilTitledPanelBean(NLS_TWS_RESOURCES.getString("Sapref.IDENT"), 0);	

		UilGridBagHelper layoutHandler2 = new UilGridBagHelper(batchInputPanel);
		
		
		ivPickListNameEditor.addPropertyChangeListener(this);

		layoutHandler2.addItem(new UilLabelledComponentBean(
					  NLS_TWS_RESOURCES.getString("SapJobName.LABEL"),
					  ivPickListNameEditor), IUilConstants.LEFT_ITEM_BORDER);

		layoutHandler.addItem(batchInputPanel, IUilConstants.LEFT_ITEM_BORDER);
		layoutHandler2.nextRow();
		
		// Job id field.
		ivR3JobIdPropertyEditor.addPropertyChangeListener(this);
		layoutHandler2.addItem(new UilLabelledComponentBean(
					  NLS_TWS_RESOURCES.getString("SapJobId.LABEL"),
					  ivR3JobIdPropertyEditor), IUilConstants.LEFT_ITEM_BORDER);

		layoutHandler2.nextRow();

		UilTitledPanelBean SAPDebuggingOptionsGroup =
			new UilTitledPanelBean(NLS_TWS_RESOURCES.getString("SapDebugOpt.LABEL"),
			0);
		
		// The BWIP check box is placed in the inner group, below the job id. The editor is cast to
		// its check-box base type to reach the component.
		ivBWIPEditor.addPropertyChangeListener(this); 
        JSCheckBooleanPropertyEditor BWIPEditorCheckBox = (JSCheckBooleanPropertyEditor)ivBWIPEditor;
		layoutHandler2.addItem((JComponent)BWIPEditorCheckBox.getCustomEditor(), 
							  IUilConstants.LEFT_ITEM_BORDER);

		layoutHandler2.nextRow();
		layoutHandler.nextRow();

		layoutHandler.addItem(SAPDebuggingOptionsGroup,
					              IUilConstants.LEFT_ITEM_BORDER);
		layoutHandler.nextRow();		              
	
		// The trace and debug check boxes share one row of the outer grid, below the debugging
		// options group.
		ivR3TraceEditor.addPropertyChangeListener(this);
        JSCheckBooleanPropertyEditor R3TraceEditor = (JSCheckBooleanPropertyEditor)ivR3TraceEditor;
		layoutHandler.addItem((JComponent)R3TraceEditor.getCustomEditor(),
							  IUilConstants.LEFT_ITEM_BORDER);
		
		ivR3DebugEditor.addPropertyChangeListener(this);
        JSCheckBooleanPropertyEditor R3DebugEditor = (JSCheckBooleanPropertyEditor)ivR3DebugEditor;
		layoutHandler.addItem((JComponent)R3DebugEditor.getCustomEditor(),
							  IUilConstants.LEFT_ITEM_BORDER);
							  
		layoutHandler.nextRow();	
		layoutHandler.nextRow();	
	
	}

	private void initEditors() {
	
		// Whether the engine's database is expanded decides the job id and job name input rules.
		// The engine extension is cast to EngineExtendedInfo, so it must be of that type.
		boolean expandedMode = 
			((EngineExtendedInfo)ivEngine.getExtension()).isDatabaseExpanded();
			
		R3JobIdTextConstraints r3JobIdContraints = 
			new R3JobIdTextConstraints(expandedMode, false);
		
		ivPickListNameEditor = new PickListInfoPackageNameEditor();
		ivPickListNameEditor.setJobSchedulingEngine(ivEngine);
		ivPickListNameEditor.setExpandedMode(expandedMode);
		ivPickListNameEditor.setRequiredField(true);
		
		// ivR3BATCH must already be set through setBean here. The bean gets the engine and keeps a
		// reference to the name editor, which removeWidget later removes.
		ivR3BATCH.setEngine(ivEngine);
		ivPickListNameEditor.setSAPTaskBean(ivR3BATCH);
		ivR3BATCH.addPickListInfoPackageNameEditor(ivPickListNameEditor);
 		
		ivPickListNameEditor.addPropertyChangeListener(this);

		ivR3JobIdPropertyEditor = new R3JobIdPropertyEditor();
		ivR3JobIdPropertyEditor.setConstraints(r3JobIdContraints);
		ivR3JobIdPropertyEditor.setRequiredField(true);  
		// The user does not type the job id; propertyChange fills it from the chosen pick list
		// entry.
		ivR3JobIdPropertyEditor.setEditable(false);
		
		ivR3DebugEditor = new R3DebugEditor();
		ivR3TraceEditor = new R3TraceEditor();
		ivBWIPEditor = new BWIPEditor();
		// The BWIP box starts from the bean's current flag, while trace and debug are set only
		// through their setters.
		ivBWIPEditor.setValue(Boolean.valueOf(ivR3BATCH.getBWIP()));

		
	}
	
    public void setTaskField(String field) {
        ivTaskTypeFiled.setText(field);            
            
    }

    public void setLoginField(String field) {
            
            
    }

    public void setRCExpreField(String field) {
        
    }

    public String getLoginField() {
            return "";
    }

    public String getRCExpreField() {
            return "";
    }

    
    /**
     * A bean of any other type is ignored, and the previous bean is kept.
     */
    public void setBean(JssTaskOptions bean) {
        if ( bean instanceof R3BATCH )
             ivR3BATCH = (R3BATCH) bean;
    }

	/**
	 * These accessors need buildEditor to have run first, because the editors are created only
	 * there.
	 */
	public void setPickListNameEditor(String pickListName) {
		ivPickListNameEditor.setValue(new String(pickListName));
	}

	public String getPickListNameEditor() {
		
		return ivPickListNameEditor.getAsText();
	}

	public void setR3JobIdPropertyEditor(String jobId) {
		ivR3JobIdPropertyEditor.setValue(new String(jobId));
	}

	public String getR3JobIdPropertyEditor() {
	
		return ivR3JobIdPropertyEditor.getAsText();
	}
	
	public void setR3TraceEditor(boolean value) {
		ivR3TraceEditor.setValue(new Boolean(value));
	}

	/**
	 * The trace editor's value must be a Boolean, or the cast fails.
	 */
	public boolean getR3TraceEditor() {
		
		return ((Boolean)ivR3TraceEditor.getValue()).booleanValue();
	}
	
	public void setR3DebugEditor(boolean value) {
		ivR3DebugEditor.setValue(new Boolean(value));
	}

	public boolean getR3DebugEditor() {
		
		return ((Boolean)ivR3DebugEditor.getValue()).booleanValue();
	}
	

	/**
	 * Any change sets ivWasModify first; the event source then decides which bean field to update.
	 */
	public void propertyChange(PropertyChangeEvent evt){
		
		ivWasModify = true;
	
		Object rc = null;
		Boolean boolRc = null;
		
		if (evt.getSource().equals(ivPickListNameEditor)) {
			
			PickList pickList = null;
		
			// The chosen pick list entry, not the event value, supplies both the job name and the
			// job id.
			rc = ((TextPropertySearchEditor)ivPickListNameEditor).getSearchResult();
			
			if ( rc != null && rc instanceof PickList ){		
				
				try{	
				
				pickList = ((PickList) rc);
				
					// The name and id go into the bean, and the id is also copied into the
					// read-only job id field; this is how that field is filled when the user picks
					// an entry.
					ivR3BATCH.setJobName(pickList.getJobName());
					ivR3BATCH.setJobId(pickList.getJobId());
					setR3JobIdPropertyEditor(pickList.getJobId());
					
					if ( pickList.getJobId().length() > 0  ) 
					{
					}
			
				} catch(Exception e) {
				
				}
			
			}		
		
		}	else if (evt.getSource().equals(ivR3JobIdPropertyEditor)) {
			
			// Copies the job id editor's value into the bean as a String.
			rc = ((BaseTextPropertyEditor)ivR3JobIdPropertyEditor).getValue();
			
			try {
				ivR3BATCH.setJobId((String)rc);
			}catch(PropertyVetoException vetoException){
		
				vetoException.fillInStackTrace();
		        
			}

		}	else if (evt.getSource().equals(ivR3TraceEditor)) {
			
			// The check box value is passed to the bean as a Boolean.
			rc = ((JSCheckBooleanPropertyEditor)ivR3TraceEditor).getValue();
			
			boolRc = ((Boolean)rc);
			
			try {
				ivR3BATCH.setTrace(boolRc);
			}catch(PropertyVetoException vetoException){
		
				vetoException.fillInStackTrace();
		        
			}

		}	else if (evt.getSource().equals(ivR3DebugEditor)) {
			
			rc = ((JSCheckBooleanPropertyEditor)ivR3DebugEditor).getValue();
			
			boolRc = ((Boolean)rc);
			
			try {
				ivR3BATCH.setDebug(boolRc);
			}catch(PropertyVetoException vetoException){
		
				vetoException.fillInStackTrace();
		        
			}

		}	else if (evt.getSource().equals(ivBWIPEditor)) {
			
			ivR3BATCH.setBWIP((Boolean)((JSCheckBooleanPropertyEditor)ivBWIPEditor).getValue());

		}	
		
	}

    public void disableRCField() {
                   
    }

	public boolean getError() {
		return false;
	}


	/**
	 * The panel detaches from the name editor and the bean before dropping its references. After
	 * this call it holds no engine, bean or editors, so none of its getters or setters can be
	 * used.
	 */
	public void removeWidget() {
		this.removeAll();
		ivPickListNameEditor.removePropertyChangeListener(this);
		ivR3BATCH.removePickListInfoPackageNameEditor(ivPickListNameEditor);
		ivTaskTypeFiled = null;
		ivTextPropertyEditor = null;
		ivPickListNameEditor = null;
		ivR3JobIdPropertyEditor = null;
		ivR3DebugEditor = null;
		ivR3TraceEditor = null;
		ivBWIPEditor = null;
		ivR3BATCH = null;
		ivEngine = null;
	}
}
