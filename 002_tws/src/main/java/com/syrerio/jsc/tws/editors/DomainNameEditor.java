/*
 * A text editor for a domain name that requires at least one character and shows 16 columns, plus
 * a button that fills the field with the master domain read from the engine. The constructor
 * builds that button and sets its grid bag constraints, then setMasterButton adds it and registers
 * this editor as its listener. actionPerformed routes events from that button to
 * masterButtonActivated and every other event to the superclass. createSearchTool builds a domain
 * search window bound to the current engine, and getSearchResultValue turns a search result into
 * the text string, the domain name or an empty string.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.tws.beans.DomainHeader;
import com.syrerio.jsc.tws.beans.DomainSearchEngine;
import com.syrerio.jsc.tws.constraints.DomainNameTextConstraints;
import com.syrerio.jsc.tws.extensions.EngineInfo;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;

/**
 * The <b>DomainNameEditor</b> class is a text editor for the domain property
 * of a Scheduling Workstation.
 * <p>
 */

public class DomainNameEditor extends TextPropertySearchEditor
{

  // /////////////////////////////////////////////////////////////////////   //
  //                     -- Variables and Constants --                        //
  // /////////////////////////////////////////////////////////////////////   //

  /** Column width (in characters)of the editor field */
  private static final int    DEFAULT_COLUMN_WIDTH        = 16;

  /** Command string of the event that is firedwhen the button is pressed */
  private static final String MASTER_BUTTON_ACTION_COMMAND = "AddMaster";
  
  /**
   * Constructs a new editor of a Workstation domain.
   */
  public DomainNameEditor()
  {
    DomainNameTextConstraints txtCnstrns =
            new DomainNameTextConstraints(false, false);
    
    txtCnstrns.min_length = 1; // mandatory value
    setConstraints(txtCnstrns);
    setColumns(DEFAULT_COLUMN_WIDTH);
    
    JButton newOne = new JButton(NLS_RESOURCES.getString("UseMaster"));
                                    
    newOne.setMargin(new Insets(1,1,1,1));
    newOne.setActionCommand(MASTER_BUTTON_ACTION_COMMAND);
                                     
    // Row 0, column 3 of the inherited grid bag layout, kept at its preferred size; the
    // constraints are stored on gbl before setMasterButton adds the button.
    gbConstr.gridx      = 3;
    gbConstr.gridy      = 0;
    gbConstr.fill       = GridBagConstraints.NONE;
    gbConstr.anchor     = GridBagConstraints.NORTHWEST;
    gbConstr.insets     = new Insets(0,3,0,0);
    gbl.setConstraints(newOne, gbConstr);
                                     
    setMasterButton(newOne);
  } // DomainNameEditor()
  
  /**
   * Returns the <code>MASTER</code> button of this editor 
   */
  public JButton getMasterButton()
  {
    return ivMasterButton;
  } // getMasterButton()
  
  /**
   * Sets the button to be added
   */
  public synchronized void setMasterButton(JButton button)
  {
    // A null button is ignored, and passing the current button returns early, so this editor is
    // never registered twice on the same button.
    if (button == null) return ;
    if (button == ivMasterButton) return ; // nothing more to do
    
    // The previous button is unhooked and removed before the swap, so it stops calling this editor
    // and does not stay on the panel.
    if (ivMasterButton != null)
    {
      ivMasterButton.removeActionListener(this);
      remove(ivMasterButton);
    }
    
    ivMasterButton = button;
    ivMasterButton.addActionListener(this);
    add(ivMasterButton);
  } // setMasterButton()
  
  /**
   * Invoked when an action occurs.
   */
  public void actionPerformed(ActionEvent event)
  {
    // The source is compared by identity with the current master button.
    if (event.getSource() == getMasterButton() )
    {
      masterButtonActivated(event);
    }
    else
    {
       super.actionPerformed(event);
    }
  } // actionPerformed()

  /**
   * Each call builds a new DomainSearchEngine bound to this editor's engine, and the find field
   * uses the same 16-column width as the editor.
   */
  protected synchronized void createSearchTool()
  {
    DomainSearchEngine 	dnd 				= new DomainSearchEngine();
    
    dnd.setJSEngine(getJobSchedulingEngine()); 
    
    String titleString = NLS_RESOURCES.getString("FindDomain.TITLE");
    
    JSSearchToolGUI 			findGUI = new TWSSearchToolGUI(null, dnd, titleString);
    
    
    findGUI.setHelpMapIdOption("FindDomainEditorProperties.HELP");
    findGUI.setFindAreaVisible(true);
    findGUI.setFindFieldColumns(DEFAULT_COLUMN_WIDTH);
    
    setSearchTool(findGUI);
    
  } // createSearchTool()
  
  /**
   * A null result or one that is not a DomainHeader gives an empty string rather than null.
   */
  protected String getSearchResultValue(Object searchResult)
  {
    String	value		= null;
    
    if (searchResult == null)
    {
      value = new String("");
    }
    else if (searchResult instanceof DomainHeader == false)
    {
        value = new String("");
    }
    else
        value = ((DomainHeader)searchResult).getName();
    
    return  value;
  } // getSearchResultValue()
  
  /**
   * Overwrites whatever is in the field with the master domain that EngineInfo reports for the
   * editor's engine.
   */
  protected void masterButtonActivated(ActionEvent event)
  {
    JSEngine engine = getJobSchedulingEngine();    
    String domain =EngineInfo.getMasterDomain(engine);
    
    setAsText(domain);
  }
  

  // /////////////////////////////////////////////////////////////////////   //
  //                           -- Instance Data --                           //
  // /////////////////////////////////////////////////////////////////////   //

  private JButton ivMasterButton = null;
}
