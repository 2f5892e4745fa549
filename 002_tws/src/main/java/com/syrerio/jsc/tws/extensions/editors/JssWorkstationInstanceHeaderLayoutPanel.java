/*
 * Lays out seventeen read-only text fields for the plan's values of a workstation, with an
 * editable job limit and job fence inserted after the jobman-init row. Callers fill each field
 * through its own setter and set the limit and fence, which clears the modified flag; any later
 * change event from either editor sets it again. validateFields and getError report whether either
 * editor holds a value that is not valid.
 */
package com.syrerio.jsc.tws.extensions.editors;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.syrerio.console.jc.wam.AbstractLayoutPanel;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.editors.JSLimitPropertyEditor;
import com.syrerio.jsc.tws.extensions.FenceEditor;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JTextField;

/**
 * The general page of a workstation of the plan: what the plan tells of it, read only, and its
 * job limit and job fence, which can be changed.
 */
public class JssWorkstationInstanceHeaderLayoutPanel extends AbstractLayoutPanel implements PropertyChangeListener {

  private static final ResourceBundle NLS_RESOURCES =
      ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  // The message shown when the limit or the fence is not valid.
  private static final String INVALID_VALUE = "GJS0007E";

  /**
   * Indexes into LABELS and ivFields; each has to match the position of its label, for example
   * FIREWALL is 16, the last of the seventeen labels.
   */
  private static final int NAME = 0, LINK_STATUS = 1, JOBMAN_RUN = 2, JOBMAN_INIT = 3, WRITER_UP = 4,
      RUN = 5, START_TIME = 6, VERSION = 7, NODE = 8, NODE_NAME = 9, NODE_PORT = 10, TIMEZONE = 11,
      HOST = 12, DOMAIN = 13, METHOD = 14, NODE_INFO = 15, FIREWALL = 16;

  // The labels of the read-only fields, by field.
  private static final String[] LABELS = { "WorkstationName", "WSInstanceLinkStatus.COLUMN",
      "WSInstanceJobmanRun.COLUMN", "WSInstanceJobmanInit.COLUMN", "WSInstanceWriterUp.COLUMN",
      "WSInstanceRunNumber.COLUMN", "WSInstanceStartTime.COLUMN", "WSInstanceVersion.COLUMN",
      "WSInstanceNode.COLUMN", "WSInstanceNodeName.COLUMN", "WSInstanceNodeAddress.COLUMN",
      "WSInstanceTimeZone.COLUMN", "WSInstanceHost.COLUMN", "WSInstanceDomain.COLUMN",
      "WSInstanceMethod.COLUMN", "WSInstanceUserInfo.COLUMN", "WorkstationEncryption" };

  /**
   * One read-only field per label, so the array length follows LABELS.
   */
  private final JTextField[] ivFields = new JTextField[LABELS.length];
  private final JSLimitPropertyEditor ivLimitEditor = new JSLimitPropertyEditor();
  private final FenceEditor ivFenceEditor;
  /**
   * True once either editor has fired a change since the last setLimitValue or setFenceValue.
   */
  private boolean ivModified = false;

  public JssWorkstationInstanceHeaderLayoutPanel(JSEngine engine) {
    super();
    // The fence editor needs the engine, so it is made here rather than where it is declared.
    ivFenceEditor = new FenceEditor(engine);
    setLayout(new GridBagLayout());
    UilGridBagHelper helper = new UilGridBagHelper(this);
    for (int i = 0; i < LABELS.length; i++) {
      ivFields[i] = new JTextField(20);
      ivFields[i].setEditable(false);
      add(helper, LABELS[i], ivFields[i]);
      // The limit and fence rows go in right after jobman init (index 3), so the grid reads name,
      // link status, jobman run, jobman init, limit, fence, writer up and so on.
      if (i == JOBMAN_INIT) {
        add(helper, "WSInstanceLimit.COLUMN", ivLimitEditor.getCustomEditor());
        add(helper, "WSInstanceFence.COLUMN", ivFenceEditor.getCustomEditor());
      }
    }
    ivLimitEditor.addPropertyChangeListener(this);
    ivFenceEditor.addPropertyChangeListener(this);
  }

  /**
   * Each call adds one labelled component and moves to the next row, so every field takes a row of
   * its own.
   */
  private void add(UilGridBagHelper helper, String labelKey, Component field) {
    helper.addItem(new UilLabelledComponentBean(NLS_RESOURCES.getString(labelKey), field),
        IUilConstants.LEFT_ITEM_BORDER);
    helper.nextRow();
  }

  private void show(int field, Object value) {
    // A null value shows as an empty field.
    ivFields[field].setText(value == null ? "" : value.toString());
  }

  public void setNameField(Object value) {
    show(NAME, value);
  }

  public void setLinkstatusField(Object value) {
    show(LINK_STATUS, value);
  }

  public void setJobmanRunField(Object value) {
    show(JOBMAN_RUN, value);
  }

  public void setJobmanInitField(Object value) {
    show(JOBMAN_INIT, value);
  }

  public void setWriterUpField(Object value) {
    show(WRITER_UP, value);
  }

  public void setRunField(Object value) {
    show(RUN, value);
  }

  public void setStartTimeField(Object value) {
    show(START_TIME, value);
  }

  public void setVersionField(Object value) {
    show(VERSION, value);
  }

  public void setNodeField(Object value) {
    show(NODE, value);
  }

  public void setNodeNameField(Object value) {
    show(NODE_NAME, value);
  }

  public void setNodePortField(Object value) {
    show(NODE_PORT, value);
  }

  public void setTimezoneField(Object value) {
    show(TIMEZONE, value);
  }

  public void setHostField(Object value) {
    show(HOST, value);
  }

  public void setDomainField(Object value) {
    show(DOMAIN, value);
  }

  public void setMethodField(Object value) {
    show(METHOD, value);
  }

  public void setNodeInfoField(Object value) {
    show(NODE_INFO, value);
  }

  public void setFirewallField(Object value) {
    show(FIREWALL, value);
  }

  // ****************************************************************************
  // * Description : The job limit of the workstation, a number.
  // ****************************************************************************
  public void setLimitValue(Object limit) {
    // The limit has to be a Number: null throws NullPointerException and another type
    // ClassCastException. A value outside the short range wraps, e.g. 40000 becomes -25536.
    ivLimitEditor.setValue(new Short(((Number) limit).shortValue()));
    // Cleared after the value is set, so whatever event that setValue fires, a freshly loaded
    // limit does not count as a change.
    ivModified = false;
  }

  public Short getLimitValue() {
    return (Short) ivLimitEditor.getValue();
  }

  // ****************************************************************************
  // * Description : The job fence of the workstation, a priority.
  // ****************************************************************************
  public void setFenceValue(Object fence) {
    ivFenceEditor.setValue(new Short(((Number) fence).shortValue()));
    // Cleared after the value is set, as for the limit, so a freshly loaded fence does not count
    // as a change.
    ivModified = false;
  }

  public Short getFenceValue() {
    return (Short) ivFenceEditor.getValue();
  }

  // ****************************************************************************
  // * Description : Whether the limit or the fence was changed.
  // ****************************************************************************
  public boolean isModify() {
    return ivModified;
  }

  public void propertyChange(PropertyChangeEvent event) {
    // Any event from either editor counts, even one that leaves the value the same or holds a
    // value not valid.
    ivModified = true;
  }

  // ****************************************************************************
  // * Description : The key of the message that tells of a limit or fence not valid, or null
  // * when both are.
  // ****************************************************************************
  public String validateFields() {
    // The limit is checked first through its text editor's error state; both kinds of error return
    // the same key, so the caller cannot tell which field failed.
    if (((BaseTextPropertyEditor) ivLimitEditor.getCustomEditor()).isInError())
      return INVALID_VALUE;
    String fenceError = ivFenceEditor.fenceGetErrorMessage();
    // A null or empty fence message means the fence is valid.
    return fenceError != null && fenceError.length() > 0 ? INVALID_VALUE : null;
  }

  public boolean getError() {
    // True exactly when validateFields returns a message key.
    return validateFields() != null;
  }

  public void removeWidget() {
    // The listeners are removed before the components, so a later change of either editor no
    // longer marks this page modified.
    ivLimitEditor.removePropertyChangeListener(this);
    ivFenceEditor.removePropertyChangeListener(this);
    removeAll();
  }
}
