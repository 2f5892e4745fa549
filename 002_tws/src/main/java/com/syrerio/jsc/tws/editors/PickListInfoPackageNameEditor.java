package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.beans.PickList;
import com.syrerio.jsc.tws.beans.PickListFilter;
import com.syrerio.jsc.tws.beans.PickListInfoPackageSearchEngine;
import com.syrerio.jsc.tws.beans.PickListLookInArea;
import com.syrerio.jsc.tws.constraints.R3JobNameTextConstraints;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;

/**
 * Text field editor whose search popup lists info packages for an R3BATCH task. The field is
 * read-only, so a value can only come from a search result.
 */
public class PickListInfoPackageNameEditor extends TextPropertySearchEditor
{
  /**
   * Creates an PickList NameEdit instance.
   * <p>
   */
  public PickListInfoPackageNameEditor()
  {
    PickListFilter lv_Filter = null;

    // Both constraint flags are false here. What they switch on or off is decided inside
    // R3JobNameTextConstraints.
    setConstraints(new R3JobNameTextConstraints(false, false));
    
    // Set the width of the text field
    setColumns(DEFAULT_COLUMN_WIDTH);
    
    // make sure the text field is not editable and the popup button is disabled
    setEditable(false);
    // The popup stays disabled until allowPickListSearch supplies a task bean, because
    // createSearchTool dereferences that bean.
    setPopupButtonEnabled(false);
  }
  
  /**
   * Method used only for a R3BATCH job definition PropertyEditor
   *
   * @param	pobjSAPTaskBean An instance of R3BATCH
   */
  public void allowPickListSearch(R3BATCH pobjSAPTaskBean)
  {
    // The bean must be stored before the getHostCpuId and getCpuName calls below, since both read
    // it.
    setSAPTaskBean(pobjSAPTaskBean);

    // enable the search (popup) button
    setPopupButtonEnabled(true);

    // getHostCpuId returns null when no bean is set, and getCpuName returns null for an unknown
    // context object. Either case is treated as empty here. The button has already been enabled
    // above, so this test cannot change the result.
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
    // Returns null, not an empty string, when no task bean has been set.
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
    // Unlike getHostCpuId, this method requires a task bean and throws if none is set. It returns
    // null when the context object is neither a job definition header nor a job instance.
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
    // Does nothing until createSearchTool has installed a search tool. The search criteria must be
    // a PickListFilter, or the cast fails.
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
    // Detach the old button first so it stops firing into this editor, then take it off the panel
    // before the new one replaces it.
    if (this.ivEditorButton != null)
    {
      // We previously created a button, but now they want
      // to use a different one!
      this.ivEditorButton.removeActionListener(this);
      // Lets remove that old button from the panel!
      PickListInfoPackageNameEditor.this.remove(ivEditorButton);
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
    // Events from the editor button are ignored here. Everything else, such as the search popup,
    // goes to the superclass handler.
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
    // Throws until setEditorButton has supplied a button. setEditorButtonLabel and
    // setEditorButtonEnabled behave the same way.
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
    
    // The look-in area and the search engine must share the task's engine. Both read
    // getSAPTaskBean(), so a bean is required before this method runs.
    lv_LookInArea = new PickListLookInArea();
    lv_LookInArea.setJSEngine(getSAPTaskBean().getEngine());
    PickListInfoPackageSearchEngine lv_SearchEngine = null;
   
      lv_SearchEngine = new PickListInfoPackageSearchEngine();
    
    lv_SearchEngine.setTask(getSAPTaskBean());
    lv_SearchEngine.setJSEngine(getSAPTaskBean().getEngine());
    lv_FTPickList = new TWSSearchToolGUI(
        lv_LookInArea,
        lv_SearchEngine, TextPropertyEditor.NLS_RESOURCES.getString("PickList.TITLE")
        );
    
    lv_FTPickList.setFindAreaVisible(true);
    setSearchTool(lv_FTPickList);
    // This must run after setSearchTool, because setSAPTaskInfo does nothing while no search tool
    // is set.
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
    // Null and non-PickList results both become an empty name rather than null.
    if (propResult == null)
      return new String(""); //$NON-NLS-1$

    if (!(propResult instanceof PickList))
    {
      return new String(""); //$NON-NLS-1$
    }
    return ((PickList) propResult).getJobName();
  }

 
  private R3BATCH ivSAPBean = null;

  private javax.swing.JButton ivEditorButton = null;

  private com.syrerio.jsc.tws.editors.R3DefinitionEditor ivEditor = null;


  private static ResourceBundle nlsMaestroResources = ResourceBundle
      .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
  
  /**
   * Width in columns of the text field. It is narrower than PickListNameEditor's 30.
   */
  private static final int DEFAULT_COLUMN_WIDTH = 16;
}
