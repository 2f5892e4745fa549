/*
 * Shows and edits an InetDependency in two fields: a network agent picked through a workstation
 * search editor, and a dependency text field. Both are built when setObject is called, starting
 * from the object's current values. Each String change a field reports is set back on that field
 * and written into the InetDependency. setEngine has to come before setObject, because building
 * the pane hands the engine to the agent field's search.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.CpuType;
import com.syrerio.Maestro.OSType;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.constraints.InetTextConstraints;
import com.syrerio.jsc.tws.constraints.WorkstationNameTextConstraints;
import com.syrerio.jsc.tws.extensions.InetDependency;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class MaestroInetDepEditor extends JPanel implements PropertyChangeListener {
  /**
   * Used only when initPane runs, so it must be set before setObject.
   */
  public void setEngine(JSEngine aEngine) {

    ivEngine = aEngine;
  }

  
  /**
   * Stores the dependency and builds the pane straight away, and the fields read their first
   * values from it.
   */
  public void setObject(InetDependency iNet) {

    ivINet = iNet;
  
    initPane();

  }

    public void propertyChange(PropertyChangeEvent pce) {


    // Only the text values of the fields are taken; the fields' other property changes (their
    // graphics configuration...) are left out.
    if (!(pce.getNewValue() instanceof String)) return;
    // A separate String copy of the new value is what gets stored.
    String value = new String((String)pce.getNewValue());

    // Sources are compared by identity with the two field references. An event from any other
    // source changes nothing.
    if (pce.getSource()==dependencyEntryField) {

      ((BaseTextPropertyEditor)dependencyEntryField).setValue(value);

      // Writes the dependency text into the edited object.
      ivINet.setDependency(value);

        }


    if (pce.getSource()==interNetTextField) {

        ((BaseTextPropertyEditor)interNetTextField).setValue(value);

      // Writes the agent name into the edited object.
      ivINet.setNetAgent(value);
    }
  }
  
  /**
   * Builds an inner GridBagLayout panel. Each label uses RELATIVE width and each field uses
   * REMAINDER, so a label and its field share one row. All cells fill horizontally with 5-pixel
   * insets.
   */
  private void initPane() {
    //---------------------------------------------------------
    // use a GridBagLayout to provide some line up of components.
    //---------------------------------------------------------
    boolean required = true;

    String labelString = null;
    Container parent = new JPanel();
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    parent.setLayout(layout);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.weightx = 1.0;
    constraints.insets = new Insets(5, 5, 5, 5);
    
    //Network agent
      constraints.gridwidth = GridBagConstraints.RELATIVE;
    JLabel label = new JLabel(nlsResources.getString("NetworkAgent.LABEL"));
    layout.setConstraints(label, constraints);
    parent.add(label);
      
    WorkstationNameTextConstraints nameC = new WorkstationNameTextConstraints(required, true);
      
   
      
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    // The agent editor gets name constraints, 16 columns, the engine for searching, its first text
    // from getNetAgent and this panel as listener. It is made non-editable, so typing into it is
    // off.
    interNetTextField=new WorkstationNameEditor();
 ((TextPropertyPopupEditor)interNetTextField).setConstraints(nameC);
        
     ((BaseTextPropertyEditor)interNetTextField).setColumns(16);
   
      ((TextPropertySearchEditor)interNetTextField).setJobSchedulingEngine(ivEngine);
     
      ((BaseTextPropertyEditor)interNetTextField).setAsText(ivINet.getNetAgent());
      ((BaseTextPropertyEditor)interNetTextField).addPropertyChangeListener(this);
      ((TextPropertyPopupEditor)interNetTextField).setEditable(false);
   
       // Search results are filtered by aggregation type, CPU type CPU_XAGENT and OS type
       // OS_OTHER.
       interNetTextField.setAggregationTypeSearchFilter(1, false, true);
       interNetTextField.setCpuTypeSearchFilter(CpuType.CPU_XAGENT, false, true);
       interNetTextField.setOSTypeSearchFilter(OSType.OS_OTHER.value(),false, true);
        
         layout.setConstraints(interNetTextField, constraints);
         // An AWT component has one parent at a time, so the later parent.add moves the field into
         // the inner panel.
         add(interNetTextField);
        
      parent.add(interNetTextField);
    
      //Dependency 
       
     constraints.gridwidth = GridBagConstraints.RELATIVE;
     JLabel hit = new JLabel(nlsResources.getString("InetDependency.LABEL"));
     layout.setConstraints(hit, constraints);
     parent.add(hit);
     
      
   InetTextConstraints hitC = new InetTextConstraints(required, true);
   constraints.gridwidth = GridBagConstraints.REMAINDER;
  
   // The dependency field is checked by InetTextConstraints, starts from getDependency and reports
   // its changes to this panel.
   dependencyEntryField= new TextPropertyEditor();
   dependencyEntryField.setConstraints(hitC);
    ((BaseTextPropertyEditor)dependencyEntryField).setColumns(16);

    ((BaseTextPropertyEditor)dependencyEntryField).setAsText(ivINet.getDependency());
    ((BaseTextPropertyEditor)dependencyEntryField).addPropertyChangeListener(this);
      
    layout.setConstraints(dependencyEntryField, constraints);
    // As with the agent field, the add to parent below leaves this field in the inner panel.
    add(dependencyEntryField);
   
    parent.add(dependencyEntryField);
  // The inner panel is the only child that stays in this panel.
  this.add(parent);
  }

//----------------------------------------------------------------------------
// Instance variables
//----------------------------------------------------------------------------
   private InetDependency ivINet = null;
   
   private JLabel interNetLabel;
   private WorkstationNameEditor interNetTextField;
   
   private TextPropertyEditor dependencyEntryField;
   
   /** The component Demension */
  private Dimension ivDemension = null;
  

  
  /** Resource bundle to obtain strings from */                        
  private ResourceBundle nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

    /**
     * Package-private. It is given to the agent field during initPane.
     */
    JSEngine ivEngine = null;
}
