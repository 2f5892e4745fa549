/*
 * Builds a form panel for a user-job task. It has a read-only task type field, a titled "user job"
 * group showing the custom editor of a boolean use-default editor, a "$USERJOB=" name field, and a
 * titled return-code mapping group. The panel listens to the boolean editor, and each change from
 * it makes the name field editable when the value is true and read-only when false. The
 * constructor stores the engine, then creates the editor, then builds the layout, since layout
 * registers the listener on that editor and places its component. removeWidget undoes the
 * registration and clears all references.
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
import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditorSupport;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class MPEJobUserTaskLayoutPanel
  extends AbstractLayoutPanel
  implements PropertyChangeListener, TaskLayoutPanelInterface {

  public final static String COPYRIGHT =
    "\nLicensed Materials - Property of IBM\n\n"
      + "5698-TKS\n\n"
      + "Copyright IBM Corp. 1999, 2001 All Rights Reserved\n\n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure\n"
      + "restricted by GSA ADP Schedule Contract with IBM Corp.\n";

  private static final String CLASS_REVISION =
    "@(#)83 1.4 twsgui/src/com/syrerio/jsc/tws/editors/MPEJobUserTaskLayoutPanel.java, twsconsole_tws, jsc_1.3, dev20050218 6/14/04 17:16:41";

  private static final String CLASS_NAME = "MPEJobUserTaskLayoutPanel";

  private JTextField ivTaskTypeFiled = null;

  private UserJobUseDefaultPropertyEditor ivLoginEditor = null;

  private JssTaskOptions ivDefTaskBean = null;

  private JSEngine ivEngine = null;

  private boolean ivWasModify = false;

  private JTextField ivRCExpreField = null;
  private JTextField ivUserJobNameField = null;

  private static final ResourceBundle NLS_TWS_RESOURCES =
    (ListResourceBundle) ResourceBundle
      .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  public MPEJobUserTaskLayoutPanel(final JSEngine engine) {

    super();

    // The engine must be set before initEditors, which calls into its extension and casts it to
    // EngineExtendedInfo.
    ivEngine = engine;
    initEditors();
    buildLayout();

  }

  public void setBean(JssTaskOptions comp) {

    ivDefTaskBean = comp;
  }

  private void initEditors() {

    ((EngineExtendedInfo) ivEngine.getExtension()).isDatabaseExpanded();

    // Created before buildLayout, which registers on it and shows its custom editor.
    ivLoginEditor = new UserJobUseDefaultPropertyEditor();

  }

  private void buildLayout() {

    this.setLayout(new GridBagLayout());

    UilGridBagHelper uilHelper = new UilGridBagHelper(this, 500, 600);

    ivTaskTypeFiled = new JTextField(20);
    ivTaskTypeFiled.setEditable(false);
    uilHelper.addItem(
      new UilLabelledComponentBean(
        NLS_TWS_RESOURCES.getString("TaskType.LABEL"),
        ivTaskTypeFiled),
      IUilConstants.LEFT_ITEM_BORDER);

    uilHelper.nextRow();
    //user job
    UilTitledPanelBean generalPanel =
      new UilTitledPanelBean(NLS_TWS_RESOURCES.getString("UserJob"), 0);
    UilGridBagHelper generalPane = new UilGridBagHelper(generalPanel);

    //  add Property Change Listener
    ((PropertyEditorSupport) ivLoginEditor).addPropertyChangeListener(this);

    // PropertyEditor.getCustomEditor returns a plain AWT Component, so it is cast to JComponent
    // before it is placed in the group.
    generalPane.addItem(
      (JComponent) (((JSCheckBooleanPropertyEditor) ivLoginEditor)
        .getCustomEditor()),
      IUilConstants.LEFT_ITEM_BORDER);

    //add this container to the main panel
    uilHelper.addItem(generalPanel, IUilConstants.LEFT_ITEM_BORDER);

    uilHelper.nextRow();
    // A new JTextField is editable by default, so this field stays editable until the first change
    // event arrives from the boolean editor.
    ivUserJobNameField = new JTextField(20);
    uilHelper.addItem(
      new UilLabelledComponentBean("$USERJOB=", ivUserJobNameField),
      IUilConstants.LEFT_ITEM_BORDER);

    uilHelper.nextRow();
    //rc mapping
    UilTitledPanelBean rcMapPanel =
      new UilTitledPanelBean(NLS_TWS_RESOURCES.getString("RCMapping"), 0);
    UilGridBagHelper rcMapPane = new UilGridBagHelper(rcMapPanel);
    rcMapPane.nextRow();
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

  /**
   * Two overloads pass a String or a Boolean to the same setValue on the boolean editor.
   */
  public void setLoginField(String value) {

    ((JSCheckBooleanPropertyEditor) ivLoginEditor).setValue(value);
  }

  public void setLoginField(Boolean value) {

    ((JSCheckBooleanPropertyEditor) ivLoginEditor).setValue(value);
  }

  public void setRCExpreField(String value) {

    ivRCExpreField.setText(value);

  }

  /**
   * Returns the boolean editor's value as text through getAsText.
   */
  public String getLoginField() {

    return ((JSCheckBooleanPropertyEditor) ivLoginEditor).getAsText();
  }

  /**
   * Every event marks the panel modified, but only events whose source is the boolean editor
   * change the name field.
   */
  public void propertyChange(PropertyChangeEvent pce) {

    ivWasModify = true;

    if (pce.getSource().equals(ivLoginEditor)) {
      // The editor's value must be a non-null Boolean. A null value would throw
      // NullPointerException on booleanValue. For example, a value of TRUE makes the name field
      // editable, and FALSE makes it read-only.
      if (((Boolean) ((JSCheckBooleanPropertyEditor) ivLoginEditor).getValue())
        .booleanValue()) {
        ivUserJobNameField.setEditable(true);
      } else {
        ivUserJobNameField.setEditable(false);
      }
    }
  }

  public String getRCExpreField() {

    return ivRCExpreField.getText();

  }

  public void disableRCField() {

    ivRCExpreField.setEnabled(false);
  }

  public boolean getError() {

    return false;
  }

  /**
   * The listener is detached before ivLoginEditor is nulled, so the editor keeps no reference back
   * to this panel. After this, every accessor throws NullPointerException.
   */
  public void removeWidget() {

    this.removeAll();

    ((PropertyEditorSupport) ivLoginEditor).removePropertyChangeListener(this);

    ivTaskTypeFiled = null;
    ivLoginEditor = null;
    ivDefTaskBean = null;
    ivEngine = null;

    ivRCExpreField = null;
    ivUserJobNameField = null;
  }
}
