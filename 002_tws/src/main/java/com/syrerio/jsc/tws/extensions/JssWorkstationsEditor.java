/*
 * Extends the workstation list editor so it records whether the list was changed and carries a
 * hidden field that requires a value of at least 1. propertyChange sets the modified flag when the
 * search tool delivers a non-null selection, whose name is appended to the model, or when the
 * workstations table reports a changed value. isModify reports that flag. The constructor calls
 * setMandatory, which adds the hidden field in the south area.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssAWorkstation;
import com.syrerio.jsc.util.widgets.TextConstraints;
import com.syrerio.jsc.util.widgets.TextPropertyEditor;

import java.beans.PropertyChangeEvent;

/**
 * <pre>
 * <p>This class defines the editor for a list of workstations.
 * </p>
 * </pre>
 */
public class JssWorkstationsEditor 
    extends com.syrerio.jsc.editors.JssWorkstationsEditor {
  
  /**
   * Set to true by propertyChange and never reset within this class.
   */
  private boolean ivIsModify = false;
  private TextPropertyEditor ivWorkMandatory = null;
  private static final String SOUTH = "South";
  
  /**
   * Create a <code>JssWorkstationsEditor</code> instance.
   * 
   */
  public JssWorkstationsEditor() {
    super();
    setMandatory();
  }

  public void propertyChange(PropertyChangeEvent evt) {
    Object first = null;
    Object second = null;

    if (evt.getSource() == this.getSearchTool()) {
      Object newSelection = evt.getNewValue();
      if (newSelection != null) {
        ivIsModify =  true;
        // Assumes every search tool selection is a JssWorkstationHeader. Any other type throws
        // ClassCastException.
        JssAWorkstation ivWorkstationH = (JssWorkstationHeader) newSelection;
        getModel().addRow(ivWorkstationH.getName(), -1);
      }
    }
    // The comparison is by reference, so a new value equal to the old one but a distinct object
    // still marks the editor as modified.
    if ((evt.getSource() == ivWorkstationsTable) && (evt.getNewValue() != evt.getOldValue())) {
      ivIsModify =  true;
    }
  }
  
  public boolean isModify() {
    return ivIsModify;
  }
  
  public void setMandatory() {
    // hidden field requiring a value of at least 1
    ivWorkMandatory = new TextPropertyEditor();
    ivWorkMandatory.setValue("", 3); //$NON-NLS-1$

    TextConstraints constr = new TextConstraints();
    constr.min_int_value = 1;
    ivWorkMandatory.setConstraints(constr);
    ivWorkMandatory.setVisible(false);
    add(ivWorkMandatory, SOUTH);
  }

}
