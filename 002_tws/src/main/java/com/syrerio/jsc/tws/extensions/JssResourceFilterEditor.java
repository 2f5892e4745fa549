package com.syrerio.jsc.tws.extensions;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.ibm.ps.uil.util.UilTitledPanelBean;
import com.syrerio.jsc.editors.JssFilterEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.util.widgets.TextConstraints;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ListResourceBundle;

import javax.swing.JLabel;

/**
 * Resource filter editor. This is used to customize the resource filter.
 */
public class JssResourceFilterEditor 
extends JssFilterEditor
implements FocusListener, PropertyChangeListener {
  
  public static final String COPYRIGHT =
      "\nLicensed Materials - Property of IBM\n\n"
          + "5698-TKS\n\n"
          + "Copyright IBM Corp. 1999, 2001 All Rights Reserved\n\n"
          + "US Government Users Restricted Rights - Use, duplication or disclosure\n"
          + "restricted by GSA ADP Schedule Contract with IBM Corp.\n";
             
  // The following variable holds the revision information for the file.
  
  private static final String CLASS_REVISION = "@(#)16 1.12 twsgui/src/com/syrerio/jsc/tws/extensions/JssResourceFilterEditor.java, twsconsole_tws, jsc_1.3, dev20050218 6/23/04 15:53:57"; //$NON-NLS-1$

  // The following variable holds the name of the class.
  
  private final static String CLASS_NAME = "JssResourceFilterEditor"; //$NON-NLS-1$

  /**
   * Construct a new instance of resource filter editor.
   */
  public JssResourceFilterEditor() {
  
    // Default constructor. This will create the resource filter
    // editor. The filter must be set after this constructor has
    // been run to complete the creation of the filter editor.
    
  }

  /**
   * Construct a new instance of resource filter editor.
   * 
   * @param isResourceFieldVisible visible
   */
  public JssResourceFilterEditor(final boolean isResourceFieldVisible) {
  
    // This will create the resource filter editor. The filter must be
    // set after this constructor has been run to complete the creation
    // of the filter editor.
    
    ivIsResourceFieldVisible = isResourceFieldVisible;
    
  }

  /**
   * Set {@link JssResourceFilter} object.
   * 
   * @param object The Object to be edited
   */
  public void setObject(final JssResourceFilter object) {

    // Set the filter being edited.
    
    ivFilter = object;
    
    // Perform default layout - once only.
    
    if (ivIsFirstTime) {
      // The fields are created here, so layout must run before the field values below are read or
      // set; a second call would skip it and reuse the fields already built.
      layoutCustomizer();
      // Only the first filter gets this listener; a filter passed in a later call is edited
      // without being listened to, and removeNotify and removeWidget remove the listener only from
      // the current filter.
      ivFilter.addPropertyChangeListener(this);
    }
    
    // Show the current filter values in the fields.
    
    ((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivWorkstationField).setValue(ivFilter.getWorkstationCriteria());
 
    // The resource field exists only when the editor was built with the resource field visible, so
    // every use of it is guarded for null.
    if (ivResourceField != null) {
      ((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivResourceField).setValue(ivFilter.getResourceNameFilter());
    }

    // Cleared after the values are shown, so a later call reuses the existing fields and skips
    // layout.
    ivIsFirstTime = false;
    
  }

  /**
   * Gets value of Workstation field.
   * 
   * @return String
   */
  public String getWorkstationValue() {
  
    // Return the workstation name value.
    
    return (String)((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivWorkstationField).getValue();
    
  }

  /**
   * sets value of Workstation field.
   * 
   * @param newValue value to be set for Workstation field
   */
  public void setWorkstationValue(final String newValue) {

    // Set the workstation name value only if it is different.
     
    String newVal = newValue;
    // A null value is treated as an empty string, so clearing the field with null compares and
    // stores "" rather than null.
    if (newVal == null) {
      newVal = new String("");  //$NON-NLS-1$
    }
      
    // Returning early when the text is unchanged avoids a redundant setWorkstationCriteria call on
    // the filter.
    if (newVal.equals(getWorkstationValue())) {
      
      // Do nothing.
      
      return;

    }

    // Set the new value in the field.
    
    ((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivWorkstationField).setValue(newVal);   

    // Update the filter workstation criteria.
    
    ivFilter.setWorkstationCriteria(
        (String)((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivWorkstationField).getValue());

  }

  /**
   * checks if Workstation field is editable or not.
   * 
   * @return boolean
   */
  public boolean isWorkstationEditable() {

    // Return whether the workstation name field is editable.
    
    return ivWorkstationField.isEditable();
    
  }

  /**
   * sets the editable state of Workstation field.
   * 
   * @param newState new state to be set for Workstation field
   */
  public void setWorkstationEditable(final boolean newState) {

    // Set the editable state of the workstation name field only if it
    // is different.
    
    if (newState == isWorkstationEditable()) {
      
      // Do nothing.
      
      return;
      
    }
    
    // Set the new state.
    
    ((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivWorkstationField).setEditable(newState);
    
  }

  /**
   * checks if Workstation field is visible or not.
   * 
   * @return boolean
   */
  public boolean isWorkstationVisible() {

    // Return whether the workstation name field is visible.
    
    return ((Component)ivWorkstationField).isVisible();
    
  }

  /**
   * sets the visible state of Workstation field.
   * 
   * @param newState new state to be set for Workstation field.
   */
  public void setWorkstationVisible(final boolean newState) {

    // Set the visible state only if different.
    
    if (newState == isWorkstationVisible()) {
      
      // Do nothing.
      
      return;
      
    }
    
    // Set the new state.
    
    if (newState) {
      ((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivWorkstationField).addFocusListener(this);
    } else {
      ((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivWorkstationField).removeFocusListener(this);
    }
    
    // The label, when one has been set, and the field are hidden together so no orphan label stays in the layout.
    if (ivWorkstationLabel != null) {
      ivWorkstationLabel.setVisible(newState);
    }
    ((javax.swing.JComponent)ivWorkstationField).setVisible(newState);
    
  }

  /**
   * focusGained implementation, does nothing.
   * 
   * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
   * @param e event
   */
  public void focusGained(final FocusEvent e) {
  
    // This is a null implementation.
    
  }

  /**
   * sets the value to the JSSResource filter object.
   * 
   * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
   * @param e focus event
   */
  public void focusLost(final FocusEvent e) {
    
    // Update the filter from the resource name field.
    
    if (ivResourceField != null &&
        e.getSource() == ((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivResourceField).getFormattedText()) {
  
      // The resource name field has lost focus. Update the filter
      // resource criteria with the field's value.
      
      final String newValue = (String)((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivResourceField).getValue();
      
      ivFilter.setResourceNameFilter(newValue);
      
    }
    
    // Update the filter from the workstation name field.
    
    if (e.getSource() ==  
        ((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivWorkstationField).getFormattedText()) {
  
      // The workstation name field has lost focus. Update the filter 
      // workstation criteria with the field's value.
      
      final String newValue = (String)((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivWorkstationField).getValue();
      // The workstation criteria are written to the filter only when focus leaves the field, not
      // on each keystroke; setWorkstationValue is the other path that writes them.
      ivFilter.setWorkstationCriteria(newValue);
      
    }
        
  }

  /**
   * PropertyChange method implementation to verify if the filter
   * default values have been changed and displays the new values accordingly.
   * 
   * @param evt
   *          The property change event
   */
  public void propertyChange(final PropertyChangeEvent evt) {
  
    // Refresh the fields if the resource filter has changed.
    
    if (evt.getSource() != ivFilter) {
      
      // Let the superclass update its state.
      
      super.propertyChange(evt);

    } else {
         
      // Set the resource field value
      
      if (ivResourceField != null) {
        ((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivResourceField).setValue(ivFilter.getResourceNameFilter());
      }
      
      // Set the workstation field value
      
      ((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivWorkstationField).setValue(ivFilter.getWorkstationCriteria());
      
    }

  }

  // NLS resources.
  
  private static final ListResourceBundle NLS_TWS_RESOURCES = UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  // Allocate fields. These are for internal layout of the filter dialog.
  
  private TextPropertyEditor ivResourceField = null;
  /**
   * Assigned nowhere in this class, so the setVisible call on it in setWorkstationVisible depends
   * on a value set elsewhere.
   */
  private JLabel ivWorkstationLabel = null;
  private TextPropertyEditor ivWorkstationField = null;
  
  // Attribute to hold the current resource filter that is being edited.
  
  private JssResourceFilter ivFilter = null;
  
  // Flag indicating whether the name field should be displayed.
  
  private boolean ivIsResourceFieldVisible = true;
  
  // Flag indicating whether this is the first time the filter is being
  // set up.
  
  private boolean ivIsFirstTime = true;

  /**
   * Layout the customizer.
   */
  public void layoutCustomizer() {

    // Let the base class layout its widgets.
    
    super.layoutCustomizer(!ivIsResourceFieldVisible);
    // extend with own data
    
   UilTitledPanelBean panel =
        new UilTitledPanelBean(nlsResources.getString("TypeText"),
        0);
    
    UilGridBagHelper gbh = new UilGridBagHelper(panel);
   
    gbh.setDefaultFill(java.awt.GridBagConstraints.NONE);
    
    //allowed characters

    final String extraChars = "-_?*"; //$NON-NLS-1$
    // Hyphen and underscore are accepted inside a name but not as its first character; ? and * may
    // also start it.
    final String excludeCharsAtStart = "-_"; //$NON-NLS-1$

    // Allocate the resource name field.
    if (ivIsResourceFieldVisible) {
      // The resource name takes at most 8 characters and may be empty, with no spaces.
      TextConstraints constraints = new TextConstraints();

      // The first character uses mask 1 and the rest mask 2, the same masks as the workstation
      // field below.
      constraints.firstCharMask = 1;
      constraints.charMask = 2;
      constraints.min_length = 0;
      constraints.max_length = 8;
      constraints.allowsSpaces = false;
      constraints.includeExtraChars = extraChars;
      constraints.excludeStartExtraChars = excludeCharsAtStart;
      ivResourceField = new TextPropertyEditor();
      ivResourceField.addPropertyChangeListener(this);
      ivResourceField.addFocusListener(this);
      ivResourceField.setConstraints(constraints);
      ((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivResourceField).setColumns(16);
      // The labelled resource field goes into the titled panel, above the workstation field.
      gbh.addItem(new
          UilLabelledComponentBean(
          JssResourceFilterEditor.NLS_TWS_RESOURCES.
                                   getString("FilterResource.LABEL"),
                                   ivResourceField), IUilConstants.LEFT_ITEM_BORDER
     
          );

    }
    
    // Allocate the workstation name field.
    
    TextConstraints constraints = new TextConstraints();

    // Same rules as the resource name except the length, which may reach 16 characters here.
    constraints.firstCharMask = 1;
    constraints.charMask = 2;
    constraints.min_length = 0;
    constraints.max_length = 16;
    constraints.allowsSpaces = false;
    constraints.includeExtraChars = extraChars;
    constraints.excludeStartExtraChars = excludeCharsAtStart;
    
    // Both listeners are attached at creation, so focusLost and propertyChange see this field from
    // the start.
    ivWorkstationField = new TextPropertyEditor();
    ivWorkstationField.addPropertyChangeListener(this);
    ivWorkstationField.addFocusListener(this);
    ivWorkstationField.setConstraints(constraints);
    
    ((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivWorkstationField).setColumns(16);
    
    // Always added, whether or not the resource field is shown.
    gbh.addItem(new
        UilLabelledComponentBean(
        
        JssResourceFilterEditor.NLS_TWS_RESOURCES.
                                 getString("FilterWorkstation.LABEL"),
                                 ivWorkstationField), IUilConstants.LEFT_ITEM_BORDER

       
        );
    // The titled panel is appended to the base class layout built by super.layoutCustomizer.
    super.gridBagHelper.addItem(panel,
        IUilConstants.LEFT_ITEM_BORDER);
  }

  /**
   * Clean up the customizer.
   */
  public void removeNotify() {
  
    // Remove the listener from the filter.
    
    ivFilter.removePropertyChangeListener(this);
    
  }

  /**
   * validation logic of JssResourceFilterEditor, checks for error conditions.
   * 
   * @return String.
   */
  public String validateFields() {
    // The base result is returned only when neither local field reports an error; a resource field
    // error takes priority over a workstation field error.
    String messageString =  super.validateFields();

    // Make sure the new resource settings are correct.

    if ((ivResourceField != null)
        && (((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivResourceField).isInError())) {

      return ((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivResourceField).getErrorMessage();
    }

    if ((ivWorkstationField != null)
        && (((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivWorkstationField).isInError())) {

      return ((com.syrerio.jsc.util.widgets.BaseTextPropertyEditor)ivWorkstationField)
          .getErrorMessage();
    }
    return messageString;
  }

  /**
   * Remove the listener from the filter when widget is removed.
   */
  public void removeWidget() {

    // Let the base class clean up its state.

    super.removeWidget();
    
    // Remove the listener from the filter.
    
    ivFilter.removePropertyChangeListener(this);

    // Clean up the fields objects.

    if (ivResourceField != null) {
      // Listeners are removed before removeWidget so no focus or change event reaches this editor
      // while the field is torn down.
      ivResourceField.removePropertyChangeListener(this);
      ivResourceField.removeFocusListener(this);
      ivResourceField.removeWidget();
      ivResourceField = null;
    }

    ivWorkstationField.removePropertyChangeListener(this);
    ivWorkstationField.removeFocusListener(this);
    ivWorkstationField.removeWidget();
    // Fields are set to null afterwards, so this editor must not be used again without a new
    // layout.
    ivWorkstationLabel = null;
    ivWorkstationField = null;

    // Other state.

    ivFilter = null;
  }
  
}
