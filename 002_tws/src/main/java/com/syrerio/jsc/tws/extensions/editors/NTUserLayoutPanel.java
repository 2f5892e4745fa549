package com.syrerio.jsc.tws.extensions.editors;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.ibm.ps.uil.util.UilTitledPanelBean;
import com.syrerio.Maestro.OSType;
import com.syrerio.console.jc.wam.AbstractLayoutPanel;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.constraints.NTUserDomainTextConstraints;
import com.syrerio.jsc.tws.constraints.NTUserNameTextConstraints;
import com.syrerio.jsc.tws.constraints.NTUserPasswordTextConstraints;
import com.syrerio.jsc.tws.editors.PasswordPropertyEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.tws.editors.WorkstationNameEditor;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;
import com.syrerio.jsc.util.widgets.FormattedPassword;
import com.syrerio.jsc.util.widgets.JSPropertyEditor;
import com.syrerio.jsc.util.widgets.TextConstraints;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * This panel contains the fields of an NT user: name, domain, workstation,
 * password and password confirmation.
 */
public class NTUserLayoutPanel extends AbstractLayoutPanel implements
    PropertyChangeListener {

  /**
   * This value is not the class's own name, so log output using it will show that other name.
   */
  private static final String CLASS_NAME = "NTUserLayoutPanelTemplate";
  // NLS message catalogue - Maestro resources
  private static final ResourceBundle NLS_TWS_RESOURCES = (ListResourceBundle) ResourceBundle
      .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
  // Widgets
  private TextPropertyEditor ivNameField = null;
  private TextPropertyEditor ivDomainField = null;
  private WorkstationNameEditor ivWorkstationEditor = null;
  private PasswordPropertyEditor ivPasswordEditor = null;
  private PasswordPropertyEditor ivConfirmPasswordEditor = null;
  // Engine
  private JSEngine ivEngine = null;
  // Bean status
  private boolean ivWasModify = true;
  // Field error
  private Vector widgetsInError = null;

  // Static section
  public static final String COPYRIGHT = "\nLicensed Materials - "
      + "Property of Example Corp\n\n5698-TKS\n\nCopyright Example Corp. 1999, 2001"
      + " All Rights Reserved\n\nUS Government Users Restricted Rights"
      + " - Use, duplication or disclosure\nrestricted by GSA ADP "
      + "Schedule Contract with Example Corp.\n";

  // ****************************************************************************
  // * Description : Default constructor
  // ****************************************************************************
  public NTUserLayoutPanel() {
    // With no engine the editors are built in the non-expanded mode and have no engine to search.
    super();
    initEditor();
    buildLayout();
  }

  // ****************************************************************************
  // * Description : Constructor specifying the Jss engine
  // ****************************************************************************
  // * Parameters : jse (JSEngine) - Jss engine
  // ****************************************************************************
  public NTUserLayoutPanel(JSEngine jse) {
    super();
    ivEngine = jse;
    // initEditor must run before buildLayout, which places the editors that initEditor creates.
    initEditor();
    buildLayout();
  }

  // ****************************************************************************
  // * Description : Method to initialize the different fields
  // ****************************************************************************
  private void initEditor() {
    // Keeps an existing list so any entries already in it are not lost.
    if (widgetsInError == null) {
      widgetsInError = new Vector();
    }
    // Engine status in edit mode
    boolean isExpandedModeForWsEdixplicitTo = ivEngine != null
        && ((EngineExtendedInfo) ivEngine.getExtension()).isDatabaseExpanded();
    // Name
    Integer mode = null;
    ivNameField = new TextPropertyEditor();
    NTUserNameTextConstraints conGeneric = new NTUserNameTextConstraints(
        isExpandedModeForWsEdixplicitTo, true);
    ivNameField.setConstraints(conGeneric);
    ivNameField.setColumns(16);
    ivNameField.addPropertyChangeListener(this);
    // An editor may be in error from its first state, for example a required empty field, so it is
    // recorded before any change event arrives.
    if (ivNameField.isInError()) widgetsInError.add(ivNameField);
    // Domain
    ivDomainField = new TextPropertyEditor();
    // The second constructor argument is false here and true for the name and password rules.
    NTUserDomainTextConstraints conDomain = new NTUserDomainTextConstraints(
        isExpandedModeForWsEdixplicitTo, false);
    ivDomainField.setConstraints(conDomain);
    ivDomainField.setColumns(16);
    ivDomainField.addPropertyChangeListener(this);
    // Workstation
    ivWorkstationEditor = new WorkstationNameEditor();
    ivWorkstationEditor.setJobSchedulingEngine(ivEngine);
    ivWorkstationEditor.setExpandedMode(isExpandedModeForWsEdixplicitTo);
    ((TextConstraints) ivWorkstationEditor.getConstraints()).min_length = 0;
    ivWorkstationEditor.setRequired(false);
    // The workstation search lists only Windows NT workstations.
    ivWorkstationEditor.setOSTypeSearchFilter(OSType.OS_WNT.value(),
        false, true);
    ivWorkstationEditor.setAggregationTypeSearchFilter(
        0x0001, false, true);
    ivWorkstationEditor.addPropertyChangeListener(this);
    // Password
    ivPasswordEditor = new PasswordPropertyEditor();
    NTUserPasswordTextConstraints con = new NTUserPasswordTextConstraints(
        isExpandedModeForWsEdixplicitTo, true);
    ivPasswordEditor.setConstraints(con);
    if (ivPasswordEditor.isInError()) widgetsInError.add(ivPasswordEditor);
    // Confirm password
    ivConfirmPasswordEditor = new PasswordPropertyEditor();
    // Both password editors share one constraints object, so they follow the same rules.
    ivConfirmPasswordEditor.setConstraints(con);
    // The password editors get no property change listener; validateFields checks them directly.
    if (ivConfirmPasswordEditor.isInError())
      widgetsInError.add(ivConfirmPasswordEditor);
  }

  // ****************************************************************************
  // * Description : Definition of the layout that splits the panel in three
  // * different areas where the common fields is added.
  // ****************************************************************************
  private void buildLayout() {
    setLayout(new GridBagLayout());

    // Layout hints of 500 by 600 for the panel area.
    UilGridBagHelper hlpPanel = new UilGridBagHelper(this, 500, 600);

    // Name
    hlpPanel.addItem(
        new UilLabelledComponentBean(NLS_TWS_RESOURCES
            .getString("Name.LABEL"), ivNameField),
        IUilConstants.LEFT_ITEM_BORDER);

    // Domain
    hlpPanel.addItem(
        new UilLabelledComponentBean(NLS_TWS_RESOURCES
            .getString("NTUserDomain.LABEL"), ivDomainField),
        IUilConstants.LEFT_ITEM_BORDER);
    // Name and domain share the first row, and the workstation gets a row of its own.
    hlpPanel.nextRow();

    // Workstation
    hlpPanel
        .addItem(
            new UilLabelledComponentBean(NLS_TWS_RESOURCES
                .getString("NTUserWorkstation.LABEL"), ivWorkstationEditor),
            IUilConstants.LEFT_ITEM_BORDER);
    hlpPanel.nextRow();

    // Password
    UilTitledPanelBean pssPanel = new UilTitledPanelBean(NLS_TWS_RESOURCES
        .getString("NTUserSetPasswordGroup.LABEL"),
        0);
    // Setting the layout for the password area
    UilGridBagHelper hlpPssPanel = new UilGridBagHelper(pssPanel);

    // Password
    hlpPssPanel
        .addItem(
            new UilLabelledComponentBean(NLS_TWS_RESOURCES
                .getString("NTUserPassword.LABEL"),
                (JComponent) ivPasswordEditor.getCustomEditor()),
            IUilConstants.LEFT_ITEM_BORDER);

    // Confirm Password
    hlpPssPanel
        .addItem(
            new UilLabelledComponentBean(NLS_TWS_RESOURCES
                .getString("NTUserConfirmationPassword.LABEL"),
                (JComponent) ivConfirmPasswordEditor.getCustomEditor()),
            IUilConstants.LEFT_ITEM_BORDER);

    // The password group is placed spanning two columns, with anchor code 17 and fill code 2.
    hlpPanel.addItem(pssPanel, 2, 1, 0, 0, new Insets(0, 0, 0, 0),
        0, 17,
        2, 1);

  }

  // ****************************************************************************
  // * Description : Setting of the Name field
  // ****************************************************************************
  // * Parameters : field (String) - The Name
  // ****************************************************************************
  public void setNameField(String field) {
    ivNameField.setValue(field);
  }

  // ****************************************************************************
  // * Description : Setting of the domain field
  // ****************************************************************************
  // * Parameters : field (String) - The domain
  // ****************************************************************************
  public void setDomainField(String field) {
    ivDomainField.setValue(field);
  }

  // ****************************************************************************
  // * Description : Setting of the workstation field
  // ****************************************************************************
  // * Parameters : strWorkstation (String) - The workstation
  // ****************************************************************************
  public void setWorkstationField(String strWorkstation) {
    ivWorkstationEditor.setValue(strWorkstation);
  }

  // ****************************************************************************
  // * Description : Setting of the password field
  // ****************************************************************************
  // * Parameters : strPwd (String) - The password
  // ****************************************************************************
  public void setPasswordField(String strPwd) {
    ivPasswordEditor.setValue(strPwd);
  }

  // ****************************************************************************
  // * Description : Setting of the Confirm password field
  // ****************************************************************************
  // * Parameters : strPwd (String) - The confirm password
  // ****************************************************************************
  public void setConfirmPasswordField(String strPwd) {
    ivConfirmPasswordEditor.setValue(strPwd);
  }

  // ****************************************************************************
  // * Description : Getting Name field
  // ****************************************************************************
  // * Returns : An String that contains name
  // ****************************************************************************
  public String getNameField() {
    return ivNameField.getAsText();
  }

  // ****************************************************************************
  // * Description : Getting of the domain field
  // ****************************************************************************
  // * Returns : An String that contains domain name
  // ****************************************************************************
  public String getDomainField() {
    return ivDomainField.getAsText();
  }

  // ****************************************************************************
  // * Description : Getting of the workstation field
  // ****************************************************************************
  // * Returns : An String that contains workstation name
  // ****************************************************************************
  public String getWorkstationField() {
    return ivWorkstationEditor.getAsText();
  }

  // ****************************************************************************
  // * Description : Getting of the password field
  // ****************************************************************************
  // * Returns : An String that contains password
  // ****************************************************************************
  public String getPasswordField() {
    // Returns the password as plain text.
    return String.valueOf(((FormattedPassword) ivPasswordEditor
        .getFormattedText()).getPassword());
  }

  // ****************************************************************************
  // * Description : Getting of the confirm passwofd field
  // ****************************************************************************
  // * Returns : An String that contains confirm password
  // ****************************************************************************
  public String getConfirmPasswordField() {
    return String.valueOf(((FormattedPassword) ivConfirmPasswordEditor
        .getFormattedText()).getPassword());
  }

  // ****************************************************************************
  // * Description : This method return status of the panel
  // ****************************************************************************
  // * Returns : An boolean that indicates the status
  // ****************************************************************************
  public boolean isModify() {
    return ivWasModify;
  }

  // ****************************************************************************
  // * Description : This is the method used to manage the widget changes
  // ****************************************************************************
  // * Parameters : event (PropertyChangeEvent) - Change event
  // ****************************************************************************
  public void propertyChange(PropertyChangeEvent event) {
    // Events from sources that are not JSPropertyEditor still mark the panel as modified.
    if (!(event.getSource() instanceof JSPropertyEditor)) {
      // DO NOTHING
    } else {
      JSPropertyEditor field = (JSPropertyEditor) event.getSource();
      if (field.isInError()) {
        // Each editor is added to the error list at most once.
        if (widgetsInError != null && !widgetsInError.contains(field)) {
          widgetsInError.add(field);
        } else if (widgetsInError == null) {
          widgetsInError = new Vector();
          widgetsInError.add(field);
        }
      } else if (!field.isInError()) {
        if (widgetsInError != null && widgetsInError.contains(field)) {
          widgetsInError.remove(field);
        }
      }
    }
    // Any event sets the modified flag, even one that only clears an error, and nothing here
    // resets it.
    ivWasModify = true;
  }

  // ****************************************************************************
  // * Description : Method to validate the fields
  // ****************************************************************************
  // * Returns : Returns null if the manage is successful else returns the error
  // * message generated
  // ****************************************************************************
  public String validateFields() {
    // Check if password widget is valid
    ivPasswordEditor.validate();
    // Password errors take priority over all other fields and are checked fresh on each call.
    if (ivPasswordEditor.isInError()) {
      return ivPasswordEditor.getErrorMessage();
    }
    // Check if confirm password widget is valid
    ivConfirmPasswordEditor.validate();
    if (ivConfirmPasswordEditor.isInError())
      return ivConfirmPasswordEditor.getErrorMessage();
    if (widgetsInError != null) {
      widgetsInError.remove(ivPasswordEditor);
      widgetsInError.remove(ivConfirmPasswordEditor);
    }
    // Check any other widget
    if (widgetsInError != null && !widgetsInError.isEmpty()) {
      // Only the first recorded error is reported, in the order the fields went into error.
      return ((JSPropertyEditor) widgetsInError.elementAt(0)).getErrorMessage();
    }
    return null;
  }

  // ****************************************************************************
  // * Description : Overriding of this method. The manage of the fields in error
  // * is a responsibility of the client (Editor)
  // ****************************************************************************
  public boolean getError() {
    // Always false, because this editor reports field errors through validateFields instead.
    return false;
  }

  // ****************************************************************************
  // * Description : Remove all the members of this container and all subclass
  // ****************************************************************************
  public void removeWidget() {
    // removing objects from this container
    removeAll();
    // The password editors never had this panel added as a listener, so only three listeners are
    // removed.
    ivNameField.removePropertyChangeListener(this);
    ivDomainField.removePropertyChangeListener(this);
    ivWorkstationEditor.removePropertyChangeListener(this);
    ivNameField.removeWidget();
    ivDomainField.removeWidget();
    ivWorkstationEditor.removeWidget();
    ivPasswordEditor.removeWidget();
    ivConfirmPasswordEditor.removeWidget();
    // Removing the one in widgetsInError
    if (widgetsInError != null) {
      widgetsInError.removeAllElements();
      // The list is cleared and set to null; a later propertyChange would make a new list.
      widgetsInError = null;
    }
    // Freeing allocated widgets
    ivNameField = null;
    ivDomainField = null;
    ivWorkstationEditor = null;
    ivPasswordEditor = null;
    ivConfirmPasswordEditor = null;
    // After this the panel cannot be used again, because every field is null.
    ivEngine = null;
  }
}
