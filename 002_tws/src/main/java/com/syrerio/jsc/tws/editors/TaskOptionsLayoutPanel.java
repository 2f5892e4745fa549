package com.syrerio.jsc.tws.editors;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.ibm.ps.uil.util.UilStatusContainer;
import com.ibm.ps.uil.util.UilTitledPanelBean;
import com.syrerio.console.jc.wam.AbstractLayoutPanel;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssTaskOptions;
import com.syrerio.jsc.tws.constraints.JobCommandTextConstraints;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JTextField;

/**
 * TaskOptions panel.
 * 
 */
public class TaskOptionsLayoutPanel extends AbstractLayoutPanel implements PropertyChangeListener, TaskLayoutPanelInterface{

    private JTextField ivTaskTypeFiled = null;
    private TextPropertyEditor ivLoginEditor = null;
    private JssTaskOptions ivDefTaskBean = null;
    private JSEngine ivEngine = null;
    private boolean ivWasModify = false;
    private boolean isCommandEditable = true;
    private JTextField ivRCExpreField = null;
    private static final ResourceBundle NLS_TWS_RESOURCES;
	private static final String CLASS_REVISION = "@(#)21 1.12 twsgui/src/com/syrerio/jsc/tws/editors/TaskOptionsLayoutPanel.java, twsconsole_tws, jsc_1.3, dev20050218 6/14/04 17:17:21";

    /**
     * Constructor with an editable command field.
     * @param engine
     */
    public TaskOptionsLayoutPanel(JSEngine engine) {
    	super();
        ivEngine = engine;
        initEditors();
        buildLayout();
    }

    /**
     * The flag chooses the command editor: true gives an editable search editor bound to the
     * engine, false gives a read-only plain text editor.
     */
    public TaskOptionsLayoutPanel(JSEngine engine, boolean showlogin) {
    	super();
    	isCommandEditable = showlogin;
        ivEngine = engine;
        initEditors();
        buildLayout();
    }

    
    /**
     * Set the bean that binds with the panel
     * @param bean
     */
    public void setBean(JssTaskOptions bean) {
    	ivDefTaskBean = bean;
    }
    
    /**
     * Initialize all the components
     * 
     */
    private void initEditors() {
    	// Must run before buildLayout, which casts and registers on ivLoginEditor and would fail
    	// on null.
    	if(isCommandEditable){
            // The cast assumes the engine extension is an EngineExtendedInfo; another extension
            // type throws ClassCastException here.
            boolean expandedMode = ((EngineExtendedInfo)ivEngine.getExtension()).isDatabaseExpanded();
		    ivLoginEditor = new JobCommandEditor();
		    ((JobCommandEditor)ivLoginEditor).setJobSchedulingEngine(ivEngine);
		    ((JobCommandEditor)ivLoginEditor).setExpandedMode(expandedMode);
		    // A required, editable command field; the empty value set below starts it with no
		    // command.
		    ivLoginEditor.setRequiredField(true);
	        ((BaseTextPropertyEditor)ivLoginEditor).setValue("", 3);
    	}
    	else {
    		// Read-only case: constraints are set before the field is made non-editable.
    		ivLoginEditor = new TextPropertyEditor();
    		ivLoginEditor.setConstraints(new JobCommandTextConstraints(false, false));
    		((BaseTextPropertyEditor)ivLoginEditor).setEditable(false);
    	}
    }
    
	/** 
	* <p>
	* Instantiate a new job options notebook adding a 
	* description of the task type -at top level to the right-,
	* a section for the command -in the center- and
	* a section for the return code mapping -at bottom level-.
	* </p>
	*/
    private void buildLayout() {
		setLayout(new GridBagLayout());
		// The helper lays out children of this panel in a grid; nextRow calls below stack task
		// type, command and return code sections top to bottom.
		UilGridBagHelper helper = new UilGridBagHelper((Container)this, 500, 600);
		ivTaskTypeFiled = new JTextField(20);
		ivTaskTypeFiled.setEditable(false);
		UilLabelledComponentBean lab = new UilLabelledComponentBean(
				NLS_TWS_RESOURCES.getString("TaskType.LABEL"), ivTaskTypeFiled);
		helper.addItem(lab, IUilConstants.LEFT_ITEM_BORDER);

		helper.nextRow();
		
		UilTitledPanelBean command = new UilTitledPanelBean(NLS_TWS_RESOURCES.getString("Command"), 0);
		UilGridBagHelper commhelp = new UilGridBagHelper(command);
		((BaseTextPropertyEditor)ivLoginEditor).addPropertyChangeListener(this);
		commhelp.addItem(ivLoginEditor, IUilConstants.LEFT_ITEM_BORDER);
		// A non-editable or disabled command field is not shown in error, since the user cannot
		// correct it.
		if (!ivLoginEditor.isEditable() || !((Component)ivLoginEditor).isEnabled()) {
			((UilStatusContainer)ivLoginEditor).setError(false);
		}
		helper.addItem(command, IUilConstants.LEFT_ITEM_BORDER);

		helper.nextRow();

		UilTitledPanelBean rcurn = new UilTitledPanelBean(NLS_TWS_RESOURCES.getString("RCMapping"), 0);
		UilGridBagHelper rchelp = new UilGridBagHelper(rcurn);
		// The return code section starts on a fresh row inside its own titled panel.
		rchelp.nextRow();
		ivRCExpreField = new JTextField(16);
		ivRCExpreField.setEnabled(true);
		UilLabelledComponentBean rcexpr = new UilLabelledComponentBean(NLS_TWS_RESOURCES.getString("RCExpression"), ivRCExpreField);
		rchelp.addItem(rcexpr, IUilConstants.LEFT_ITEM_BORDER);
		helper.addItem(rcurn, IUilConstants.LEFT_ITEM_BORDER);
    
    }
    
    /** Set the text in the field displaying the task type
     * @param value text to show
     */
    public void setTaskField(String value) {
		ivTaskTypeFiled.setText(value);
    }
    
    /** Set the text in the command field
     * @param value text to show
     */
    public void setLoginField(String value) {
    	((BaseTextPropertyEditor)ivLoginEditor).setValue(value);
    }
    
    /** Set the text in the field for showing the return code mapping
     * expression
     * @param value text to show
     */
    public void setRCExpreField(String value) {
		ivRCExpreField.setText(value);
    }
    
    /** Get the text in the command field
     * @return the command text 
     */
    public String getLoginField() {
    	return ((BaseTextPropertyEditor)ivLoginEditor).getAsText();
    }
    
    /** Marks the panel as modified
     * @param event event describing the changing
     */
	public void propertyChange(final PropertyChangeEvent event) {
		// Any change from the command editor marks the panel modified; the flag is never reset
		// here.
		ivWasModify = true;
	}
	
	/**
	 * @return the return code mapping expression
	 */
	public String getRCExpreField() {
		return ivRCExpreField.getText();
	}

    /** Disable the return code mapping field
     */
	public void disableRCField() {
		ivRCExpreField.setEnabled(false);
	}

	/**
	 * @return always false
	 */
	public boolean getError() { 
	    // The panel never reports an error, whatever the command field holds.
	    return false;
	}

	/**
	 * Remove all the widgets of the panel and the bean bound with it.
	 */
	public void removeWidget() {
		// After this call every field is null, so any setter or getter on the panel throws
		// NullPointerException; the listener is removed before the editor reference is dropped.
		removeAll();
		((BaseTextPropertyEditor)ivLoginEditor).removePropertyChangeListener(this);
		ivEngine = null;
		ivTaskTypeFiled = null;
		ivLoginEditor = null;
		ivDefTaskBean = null;
		ivRCExpreField = null;
	}

    // NLS resources bundle
	static {
		// The cast requires the bundle to be a ListResourceBundle; a properties-based bundle would
		// make class loading fail.
		NLS_TWS_RESOURCES = (ListResourceBundle)java.util.ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	}
    
}
