package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.beans.PickList;
import com.syrerio.jsc.tws.beans.PickListFilter;
import com.syrerio.jsc.tws.beans.PickListInfoPackages;
import com.syrerio.jsc.tws.beans.PickListLookInArea;
import com.syrerio.jsc.tws.beans.PickListProcessChain;
import com.syrerio.jsc.tws.beans.PickListSearchEngine;
import com.syrerio.jsc.tws.constraints.R3JobNameTextConstraints;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;

/**
 * Text field editor whose search popup offers an info package, process chain or plain job list,
 * chosen by the task's BW flags.
 */
public class PickListNameEditor extends TextPropertySearchEditor
{
  /**
   * Creates an PickList NameEdit instance.
   * <p>
   */
  public PickListNameEditor()
  {
    PickListFilter lv_Filter = null;

    
    // A "NEW" button gets grid constraints for column 3 with no stretching. It is never added to
    // the panel or given a listener here.
    JButton btnNew = new JButton(PickListNameEditor.nlsMaestroResources.getString("SapJobNew.BUTTON"));
    btnNew.setMargin(new Insets(1,1,1,1));
    btnNew.setActionCommand("NEW");
    
    PickListNameEditor.this.gbConstr.gridx = 3;     
    PickListNameEditor.this.gbConstr.weightx = 0;
    PickListNameEditor.this.gbConstr.fill = GridBagConstraints.NONE;
    gbl.setConstraints(btnNew, PickListNameEditor.this.gbConstr);
    
    // The field is read-only and the popup starts disabled. allowPickListSearch must supply a task
    // bean before any search can be made.
    setConstraints(new R3JobNameTextConstraints(false, false));
    
    // Set the width of the text field
    setColumns(DEFAULT_COLUMN_WIDTH);
    
    // make sure the text field is not editable and the popup button is disabled
    setEditable(false);
    setPopupButtonEnabled(false);
  }
  
  /**
   * Method used only for a R3BATCH job definition PropertyEditor
   *
   * @param	pobjSAPTaskBean An instance of R3BATCH
   */
  public void allowPickListSearch(R3BATCH pobjSAPTaskBean)
  {
    setSAPTaskBean(pobjSAPTaskBean);

    // enable the search (popup) button
    setPopupButtonEnabled(true);

    // A null host CPU id or CPU name counts as empty here. The
    // button is already enabled, so this test has no other effect.
    if ((getHostCpuId() != null && getHostCpuId().length() != 0)
        || (getCpuName() != null && getCpuName().length() != 0))
    {
      setPopupButtonEnabled(true);
    }

    if (pobjSAPTaskBean.getJobId().length() > 0)
    {
    }
  }

  /**
   * Returns the NewSapTaskBean
   *
   * @return R3BATCH
   */
  public R3BATCH getSAPTaskBean()
  {
    return ivSAPBean;
  }

  /**
   * Sets the value of the SAP task bean
   *
   * @param	pobjSAPTaskBean - SapBean
   */
  public void setSAPTaskBean(R3BATCH pobjSAPTaskBean)
  {
    ivSAPBean = pobjSAPTaskBean;
  }

  /**
   * Returns the IDs for the SAP Host Cpu
   *
   * @return String The HostCpuId
   */
  public String getHostCpuId()
  {
    if (getSAPTaskBean() != null)
    {
      return getSAPTaskBean().getCpuId();
    }
    return null;
  }

  /**
   * Returns the name of the workstation for the job definition
   *
   * @return String the name of the workstation
   */
  public String getCpuName()
  {
    // Throws when no task bean is set. Returns null for context objects other than a job
    // definition header or a job instance.
    JssModelComp lv_ModeComponent = (JssModelComp) getSAPTaskBean().getJssContextObject();
    if (lv_ModeComponent != null && lv_ModeComponent instanceof JssJobDefHeader)
        return ((JssJobDefHeader) lv_ModeComponent).getWorkstation();
    else
      if (lv_ModeComponent!=null && lv_ModeComponent instanceof JssJobInstance)
        return ((JssJobInstance) lv_ModeComponent).getJobCpuName();
      else
        return null;
  }

  /**
   * This method pass the SAPJob information the PickListFT and Search object
   */
  public void setSAPTaskInfo()
  {
    PickListFilter lv_PickListFilter = null;
    // Only takes effect once a search tool exists. Its criteria must be a PickListFilter.
    if (getSearchTool() != null)
    {
      //Obtain the search criteria of the search tool
      lv_PickListFilter = (PickListFilter) getSearchTool().getSearchCriteria(); 
      
      if (getSAPTaskBean() != null)
        lv_PickListFilter.setSAPBean(getSAPTaskBean());	
    }
  }

  /**
   * Get the button (for editing) used to display the editor.
   * @return JButton. The button for editing.
   */
  public JButton getEditorButton()
  {
    return(ivEditorButton);
  }

  /**
   * Set the button (for editing) used to display the editor. This
   * method sets the button to be used by THIS editor, not to be
   * confused with the getEditorButtom() method which is included
   * for the benefit of the PropertyEditors framework.
   * @param editorButton. The button to be set for editing.
   */
  public synchronized void setEditorButton(JButton editorButton)
  {
    // Nothing to do, they gave us a null button!
    if (editorButton == null)
      return;
    // Nothing to do, they gave us the existing button!
    if (editorButton == this.ivEditorButton)
      return;
    // Unhook the old button's listener and remove it from the panel, so only one editor button is
    // ever wired to this editor.
    if (this.ivEditorButton != null)
    {
      // We previously created a button, but now they want
      // to use a different one!
      this.ivEditorButton.removeActionListener(this);
      // Lets remove that old button from the panel!
      PickListNameEditor.this.remove(ivEditorButton);
    }
    this.ivEditorButton = editorButton;
    
    // Listen to the new button and add it to the panel
    this.ivEditorButton.addActionListener(this);
    this.add(this.ivEditorButton);
  }

  /**
   * Helper method to easily set the label on the <b>editor</b>
   * button (as opposed to the search button).
   * @param label. The label to set.
   */

  public void setEditorButtonLabel(String label)
  {
    getEditorButton().setText(label);
  }

  /**
   * Override of ActionListener method (see TextPropertySearchEditor),
   * so that when processing actionPerformed events, we can check
   * the source of event.
   * @param e. The ActionEvent as passed back from the Swing framework.
   */
  public void actionPerformed(ActionEvent e)
  {
    // Editor button clicks are swallowed. All other sources go to the superclass.
    if (e.getSource() != getEditorButton())
    {
      super.actionPerformed(e);
    }
  }

  /**
   * Helper method to determine if the <b>editor</b> button is enabled.
   */

  public boolean isEditorButtonEnabled()
  {
    // Throws until setEditorButton has supplied a button.
    return getEditorButton().isEnabled();
  }
  
  

  /**
   * Helper method to set if the <b>editor</b> button is enabled.
   * @param enabled. The enabled(true)/disabled(false) value to set.
   */

  public void setEditorButtonEnabled(boolean enabled)
  {
    getEditorButton().setEnabled(enabled);
  }
  
  
  
  /**
   * Called when the value of the nested property editor changes.
   * Only required to support bound editors - here the change in
   * value is fired to objects taking part in bound editing.
   * @param event. The PropertyChangeEvent that describes what happened.
   */
  public void propertyChange(PropertyChangeEvent event)
  {
    JssModelComp lv_ModeComponent = null;

    // Propogate the change up to other interested objects
    super.propertyChange(event);
  }

  /**
   * Create the internal search tool.
   * 
   */
  protected synchronized void createSearchTool()
  {
    PickListFilter lv_Filter = null;

    PickListLookInArea lv_LookInArea = null;
    JSSearchToolGUI lv_FTPickList = null;
    
    lv_LookInArea = new PickListLookInArea();
    // Needs a task bean. The engine is passed to both the look-in area and the search engine.
    lv_LookInArea.setJSEngine(getSAPTaskBean().getEngine());
    PickListSearchEngine lv_SearchEngine = null;
    int lv_picklisttype=0;
    // BWIP is checked before BWPC, so a task with both flags set is treated as BWIP. The BWIP case
    // alone builds its property editor with false. When neither flag is set, the TWS type is used.
    if(getSAPTaskBean().getBWIP()==true){
       
        lv_picklisttype=PickListSearchEngine.BWIP;
        lv_LookInArea.setTypePickList(lv_picklisttype);
        lv_LookInArea.createPropertyEditor(false);
        
    }else
    if(getSAPTaskBean().getBWPC()==true){
      
      lv_picklisttype=PickListSearchEngine.BWPC;
      lv_LookInArea.setTypePickList(lv_picklisttype);
      lv_LookInArea.createPropertyEditor(true);
      
    }else{
      lv_picklisttype=PickListSearchEngine.TWS;
      lv_LookInArea.setTypePickList(lv_picklisttype);
      lv_LookInArea.createPropertyEditor(true);
    }
      // The search engine must get the same type as the look-in area, or the results would not
      // match the area's editor.
      lv_SearchEngine = new PickListSearchEngine(lv_picklisttype);
    
    lv_SearchEngine.setTask(getSAPTaskBean());
    lv_SearchEngine.setJSEngine(getSAPTaskBean().getEngine());
    lv_FTPickList = new TWSSearchToolGUI(
        lv_LookInArea,
        lv_SearchEngine, TextPropertyEditor.NLS_RESOURCES.getString("PickList.TITLE")
        );
    
    lv_FTPickList.setFindAreaVisible(true);
    setSearchTool(lv_FTPickList);
    // This must come after setSearchTool so the filter receives the task bean.
    setSAPTaskInfo();
  }
  
   /**
   * Gets the actual search result value.
   * <p>
   * @param	propResult - the search result
   * @see TextPropertySearchEditor#getSearchResultValue(java.lang.Object)
   * @return String
   */
  protected String getSearchResultValue(Object propResult)
  {
    if (propResult == null)
      return new String(""); //$NON-NLS-1$

    // Each accepted result type yields its job name. Null or any other type yields an empty
    // string.
    if (propResult instanceof PickList)
    {
      return ((PickList) propResult).getJobName();
    }
    else if (propResult instanceof PickListInfoPackages)
    {
      return ((PickListInfoPackages) propResult).getJobName();
    }
    else if (propResult instanceof PickListProcessChain)
    {
      return ((PickListProcessChain) propResult).getJobName();
    } 
    else
    {
      return new String(""); //$NON-NLS-1$
    }
  }

 
  private R3BATCH ivSAPBean = null;

  private javax.swing.JButton ivEditorButton = null;

  private com.syrerio.jsc.tws.editors.R3DefinitionEditor ivEditor = null;

  private static ResourceBundle nlsMaestroResources = ResourceBundle
      .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
  
  /**
   * Width in columns of the text field.
   */
  private static final int DEFAULT_COLUMN_WIDTH = 30;

}
