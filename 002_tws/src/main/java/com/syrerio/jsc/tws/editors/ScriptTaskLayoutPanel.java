/*
 * Swing panel for editing a script task: a read-only task type field, a script editor inside a
 * titled panel, and a return-code expression field inside a second titled panel, stacked in a
 * grid. The constructor needs the engine, because the script editor's expanded mode comes from the
 * engine's extension. Callers push values in through the set methods and read them back through
 * the get methods. Any change event from the script editor marks the panel as modified.
 * removeWidget tears the panel down and must be the last call made on it.
 */
package com.syrerio.jsc.tws.editors;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.ibm.ps.uil.util.UilTitledPanelBean;
import com.syrerio.console.jc.wam.AbstractLayoutPanel;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssTaskOptions;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;

import java.awt.Container;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JTextField;

/**
 * This is an overriding of the layout template abstract class to provide
 * the visual layout for a script task.
 */
public class ScriptTaskLayoutPanel extends AbstractLayoutPanel
                                  implements PropertyChangeListener
                                    ,TaskLayoutPanelInterface
{
  /** Copyright statement */
  public static final String COPYRIGHT = 
  "\nLicensed Materials - Property of IBM\n"+
  "\n5698-TKS\n"+
  "\nCopyright IBM Corp. 1999, 2001 All Rights Reserved\n"+
  "\nUS Government Users Restricted Rights - Use, duplication or disclosure\n"+
  "restricted by GSA ADP Schedule Contract with IBM Corp.\n";
  /** Class revision message unique to each version file */
  private static final String CLASS_REVISION =
    "@(#)84 1.4 twsgui/src/com/syrerio/jsc/tws/editors/ScriptTaskLayoutPanel.java, twsconsole_tws, jsc_1.3, dev20050218 6/14/04 17:17:10";
  /**
   * Class name.
   * Statically defined to prevent runtime invocation.
   */
  private static final String CLASS_NAME = "ScriptTaskLayoutPanel";
  // ----- Controls declared here.
  private JTextField ivTaskTypeFiled = null; 
  /**
   * Holds the script text, which setLoginField and getLoginField read and write despite their
   * names.
   */
  private JobScriptEditor ivScriptEditor = null;
  private JssTaskOptions ivDefTaskBean = null;
  private JSEngine ivEngine = null;
  /**
   * Becomes true on the first change event from the script editor and then stays true.
   */
  private boolean ivWasModify = false;
  private JTextField ivRCExpreField = null;
  ///////////////////////////////////////////////////////////////
  // The following is the resource bundle reference.
  ///////////////////////////////////////////////////////////////
  private static final ResourceBundle NLS_TWS_RESOURCES = 
    (ListResourceBundle)java.util.ResourceBundle.getBundle
          ("com.syrerio.jsc.tws.resources.JSMaestroResources"); // NON-NLS-1
  /**
   * Simple constructor.
   */
  public ScriptTaskLayoutPanel(JSEngine engine)
  {
    super();
    ivEngine = engine;
    // Must run before buildLayout, which adds ivScriptEditor to the grid and registers this panel
    // as its listener; in the reverse order both would act on null.
    initEditors();
    buildLayout();
  }

  public void setBean(JssTaskOptions bean)
  {
	  ivDefTaskBean = bean;
  }
  
  private void initEditors()
  {
	  // The engine's extension is cast to EngineExtendedInfo, so a different extension type throws
	  // ClassCastException while the panel is being constructed.
	  boolean exp = ((EngineExtendedInfo) ivEngine.getExtension()).isDatabaseExpanded();
	  ivScriptEditor = new JobScriptEditor();
	  ivScriptEditor.setJobSchedulingEngine(ivEngine);
	  ivScriptEditor.setExpandedMode(exp);
	  ((TextPropertyPopupEditor) ivScriptEditor).setRequiredField(true);
	  // The script starts out empty, so a fresh panel shows a blank required field.
	  ivScriptEditor.setValue("", 3);
  }
 
  /**
   * Do the build of the layout.
   * This is the primary layout elements.
   */
  private void buildLayout()
  {
    
    setLayout(new GridBagLayout());
    UilGridBagHelper ivPanelHelper =
      new UilGridBagHelper
                  (
                   this,
                   500,
                   600
                  );
    
	//  type of the task
    ivTaskTypeFiled = new JTextField(20);
    ivTaskTypeFiled.setEditable(false);
    ivPanelHelper.addItem(
    			new UilLabelledComponentBean(
    				NLS_TWS_RESOURCES.getString("TaskType.LABEL"),
    				ivTaskTypeFiled),
    				IUilConstants.LEFT_ITEM_BORDER);
    	
    // Ends the task type row so the script panel starts on a new row below it.
    ivPanelHelper.nextRow();
    
    //script editor
    UilTitledPanelBean scriptPanel =
      			new UilTitledPanelBean(
      					NLS_TWS_RESOURCES.getString("Script"),
        				0);

    UilGridBagHelper ivPanelHelper1 = new UilGridBagHelper(scriptPanel);

    ((BaseTextPropertyEditor)ivScriptEditor).addPropertyChangeListener(this);

    //Add the script editor
    ivPanelHelper1.addItem(ivScriptEditor, IUilConstants.LEFT_ITEM_BORDER);
    // The script panel goes into the outer grid only after the script editor has been placed
    // inside it.
    ivPanelHelper.addItem(scriptPanel, IUilConstants.LEFT_ITEM_BORDER);
    ivPanelHelper.nextRow();
    
    //RC expression
    UilTitledPanelBean RCExpresionPanel = new UilTitledPanelBean(
    		NLS_TWS_RESOURCES.getString("RCMapping"), 0);
    
    UilGridBagHelper RCMappingPanelHeler= new UilGridBagHelper(RCExpresionPanel);
	RCMappingPanelHeler.nextRow();
    ivRCExpreField = new JTextField(16);
    ivRCExpreField.setEnabled(true);
    RCMappingPanelHeler.addItem(new UilLabelledComponentBean(
    		NLS_TWS_RESOURCES.getString("RCExpression"),ivRCExpreField),IUilConstants.LEFT_ITEM_BORDER);
    
	// The return-code panel is the last item, so no nextRow call follows it.
	ivPanelHelper.addItem(RCExpresionPanel, IUilConstants.LEFT_ITEM_BORDER);
 
  }

  public void setTaskField(String field)
  {
	  ivTaskTypeFiled.setText(field);
  }
  
  public void setLoginField(String field)
  {
	  ((BaseTextPropertyEditor)ivScriptEditor).setValue(field);
  }
  
  public void setRCExpreField(String field)
  {
	  ivRCExpreField.setText(field);
  }
  
  public String getLoginField()
  {
	  // Returns the script editor's text form of the script, which is not a login value.
	  return ((BaseTextPropertyEditor)ivScriptEditor).getAsText();
  }

  public void propertyChange(PropertyChangeEvent event)
  {
    // Fires on any property event from the script editor, whatever the property name and whether
    // or not the value actually differs.
    ivWasModify = true;
  }
  
  public String getRCExpreField()
  {
	  return ivRCExpreField.getText();
  }

  public void disableRCField()
  {
	  ivRCExpreField.setEnabled(false);
  }
  
  public boolean getError()
  {
    // Always false, so this panel never reports a validation error.
    return false;
  }
  
  public void removeWidget()
  {
	  removeAll();
	  ((BaseTextPropertyEditor)ivScriptEditor).removePropertyChangeListener(this);
	  // Once these fields are nulled, the set and get methods throw NullPointerException, so no
	  // other method may be called on the panel afterwards.
	  ivTaskTypeFiled = null;
	  ivScriptEditor = null;
	  ivDefTaskBean = null;
	  ivEngine = null;
	  ivRCExpreField = null;
	  
  }
  
}
