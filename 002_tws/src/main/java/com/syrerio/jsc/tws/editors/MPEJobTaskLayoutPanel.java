/*
 * Builds a form panel for a task: a read-only task type field, a titled "job file" group holding a
 * required file editor tied to the engine, and a titled return-code mapping group with an
 * expression field. The constructor stores the engine first, then creates the editor, then lays
 * out the panel, because layout adds that editor and registers this panel as its listener. Callers
 * fill the fields through the setters and read them back through the getters. A change event from
 * the file editor marks the panel as modified, and removeWidget detaches the listener and drops
 * every reference.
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

import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JTextField;

public class MPEJobTaskLayoutPanel extends AbstractLayoutPanel implements PropertyChangeListener, TaskLayoutPanelInterface {

  public final static String COPYRIGHT =
    "\nLicensed Materials - Property of IBM\n\n"
      + "5698-TKS\n\n"
      + "Copyright IBM Corp. 1999, 2001 All Rights Reserved\n\n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure\n"
      + "restricted by GSA ADP Schedule Contract with IBM Corp.\n";

  private static final String CLASS_REVISION =
    "@(#)82 1.4 twsgui/src/com/syrerio/jsc/tws/editors/MPEJobTaskLayoutPanel.java, twsconsole_tws, jsc_1.3, dev20050218 6/14/04 17:16:39";

  private static final String CLASS_NAME = "MPEJobTaskLayoutPanel";

  private JTextField ivTaskTypeFiled = null;

  private MPEJobFileEditor ivLoginEditor = null;

  private JssTaskOptions ivDefTaskBean = null;

  private JSEngine ivEngine = null;

  private boolean ivWasModify = false;

  private JTextField ivRCExpreField = null;

  private static final ResourceBundle NLS_TWS_RESOURCES =
    (ListResourceBundle) ResourceBundle
      .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  /**
   * The engine must be non-null, because initEditors reads its extension and casts it to
   * EngineExtendedInfo, which throws ClassCastException for any other type.
   */
  public MPEJobTaskLayoutPanel(final JSEngine engine) {

    super();

    ivEngine = engine;
    initEditors();
    buildLayout();
  }

  /**
   * Keeps the task options bean until removeWidget clears it.
   */
  public void setBean(JssTaskOptions comp) {

    ivDefTaskBean = comp;
  }

  private void initEditors() {

    // The file editor's expanded mode follows whether the engine's database is expanded.
    boolean isExtend =
      ((EngineExtendedInfo) ivEngine.getExtension()).isDatabaseExpanded();

    // The casts reach setters declared on the editor's supertypes. The editor gets the engine for
    // searching, is marked required and starts with an empty value.
    ivLoginEditor = new MPEJobFileEditor();
    ((TextPropertySearchEditor) ivLoginEditor).setJobSchedulingEngine(ivEngine);
    ((TextPropertyEditor) ivLoginEditor).setExpandedMode(isExtend);

    ((TextPropertyPopupEditor) ivLoginEditor).setRequiredField(true);
    ((BaseTextPropertyEditor) ivLoginEditor).setValue(
      "",
      3);
  }

  private void buildLayout() {

    // Rows are added through UilGridBagHelper, and each nextRow call starts a new row.
    this.setLayout(new GridBagLayout());

    UilGridBagHelper uilHelper = new UilGridBagHelper(this, 500, 600);

    // Read-only, so its text changes only through setTaskField.
    ivTaskTypeFiled = new JTextField(20);
    ivTaskTypeFiled.setEditable(false);
    uilHelper.addItem(
      new UilLabelledComponentBean(
        NLS_TWS_RESOURCES.getString("TaskType.LABEL"),
        ivTaskTypeFiled),
      IUilConstants.LEFT_ITEM_BORDER);

    uilHelper.nextRow();
    //job file
    UilTitledPanelBean generalPanel =
      new UilTitledPanelBean(NLS_TWS_RESOURCES.getString("JobFile"), 0);
    UilGridBagHelper generalPane = new UilGridBagHelper(generalPanel);

    //  add Property Change Listener
    ((BaseTextPropertyEditor) ivLoginEditor).addPropertyChangeListener(this);

    // The file editor sits inside its titled group, and the group is then added to the main panel
    // as one item on its own row.
    generalPane.addItem(ivLoginEditor, IUilConstants.LEFT_ITEM_BORDER);

    //add this container to the main panel
    uilHelper.addItem(generalPanel, IUilConstants.LEFT_ITEM_BORDER);

    uilHelper.nextRow();
    //rc mapping
    UilTitledPanelBean rcMapPanel =
      new UilTitledPanelBean(NLS_TWS_RESOURCES.getString("RCMapping"), 0);
    UilGridBagHelper rcMapPane = new UilGridBagHelper(rcMapPanel);
    rcMapPane.nextRow();
    // Enabled at first; disableRCField can turn it off for good, since nothing here enables it
    // again.
    ivRCExpreField = new JTextField(16);
    ivRCExpreField.setEnabled(true);

    rcMapPane.addItem(
      new UilLabelledComponentBean(
        NLS_TWS_RESOURCES.getString("RCExpression"),
        ivRCExpreField),
      IUilConstants.LEFT_ITEM_BORDER);
    uilHelper.addItem(rcMapPanel, IUilConstants.LEFT_ITEM_BORDER);
  }

  public void setTaskField(String type) {

    ivTaskTypeFiled.setText(type);
  }

  public void setLoginField(String value) {

    ((BaseTextPropertyEditor) ivLoginEditor).setValue(value);
  }

  public void setRCExpreField(String value) {

    ivRCExpreField.setText(value);

  }

  /**
   * Returns the file editor's current text as its getAsText gives it.
   */
  public String getLoginField() {

    return ((BaseTextPropertyEditor) ivLoginEditor).getAsText();
  }

  /**
   * Any event this panel receives sets the flag, whatever property or value it carries.
   */
  public void propertyChange(PropertyChangeEvent pce) {
    ivWasModify = true;
  }

  public String getRCExpreField() {

    return ivRCExpreField.getText();

  }

  public void disableRCField() {

    ivRCExpreField.setEnabled(false);
  }

  /**
   * Returns false in every case, because this panel runs no checks of its own.
   */
  public boolean getError() {

    return false;
  }

  /**
   * Children are removed and the listener is detached before the fields are nulled, since the
   * detach call needs ivLoginEditor. After this, any setter or getter throws NullPointerException.
   */
  public void removeWidget() {

    this.removeAll();

    ((BaseTextPropertyEditor) ivLoginEditor).removePropertyChangeListener(this);

    ivTaskTypeFiled = null;
    ivLoginEditor = null;
    ivDefTaskBean = null;
    ivEngine = null;

    ivRCExpreField = null;

  }

}
