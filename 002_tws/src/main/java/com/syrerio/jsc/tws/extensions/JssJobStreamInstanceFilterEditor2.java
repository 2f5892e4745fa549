/*
 * Provides a Swing panel that edits a JssJobStreamInstanceFilter2 through two text fields, one for
 * the job stream name and one for the workstation name. setObject copies the filter's current
 * values into the fields and, on its first call only, builds the grid. When a field loses focus,
 * focusLost writes that field's text back into the filter. Writing the workstation name makes the
 * filter fire a cpuName change to its listeners. When constructed with search false, only the
 * workstation row exists, and the name field is never filled or read.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssPlanFilter;
import com.syrerio.jsc.util.widgets.JSTextField;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.EventListener;
import java.util.ListResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * implements the GUI editor for the <em>JobStream Instance Filter</em>
 * model component.
 * <p>
 * 
 * @see		JssJobStreamInstanceFilter2
 * 
 */
public class JssJobStreamInstanceFilterEditor2 extends JPanel implements FocusListener, EventListener {

  private static ListResourceBundle nlsResources = UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
  private JssJobStreamInstanceFilter2 ivFilter;
  private boolean reduced = false;
  /**
   * Guards layoutCustomizer so that later setObject calls reuse the components already added
   * rather than adding the labels and fields a second time.
   */
  private boolean isFirstTime = true;
  private JSTextField jobStreamNameField  = new JSTextField(16);
  private JSTextField workstationNameField = new JSTextField(16);
  private boolean duringSetObjectMode = false;
  
  /**
   * empty class constructor
   * 
   */
  public JssJobStreamInstanceFilterEditor2() {
    // Defaults to search mode, so both the name row and the workstation row are built.
    this(true);
  }
  
  /**
   * class constructor; when search is false only the workstation
   * field is shown.
   * 
   */
  public JssJobStreamInstanceFilterEditor2(boolean search) {
    super();
    // For example, new JssJobStreamInstanceFilterEditor2(false) gives reduced true, and only the
    // workstation row is shown.
    reduced = !search;

    setSize(20, 40);
    setFont(new Font("Dialog", Font.PLAIN, 12));
    setForeground(new Color(0));
    setBackground(new Color(-3355444));
    new DefaultListModel();
  }

  /**
   * sets the filter object to be used as the bean to be customized
   * 
   * @param theFilter the new filter object
   */
  void setObject(JssJobStreamInstanceFilter2 theFilter) {
    JTextComponent jobNameComp = null;
    JTextComponent jobWSNameComp = null;
    Object obj = null;
    duringSetObjectMode = true;
    this.ivFilter = theFilter;    
    // The grid is built here rather than in the constructor, so the panel stays empty until a
    // filter is set; the filter's getPropertyEditor always calls setObject right after
    // constructing the editor.
    if (isFirstTime) {
      layoutCustomizer();
    }
    // Skipped in reduced mode, which matches the name field never being laid out there.
    if (!reduced) {
      obj = ((JssPlanFilter) this.ivFilter).getJobStreamNameCriteria();
      this.jobStreamNameField.setText(obj == null ? "" : (String) obj);
    }
    obj = this.ivFilter.getCpuNameFilter();
    this.workstationNameField.setText(obj == null ? "" : (String) obj);
    isFirstTime = false;
    duringSetObjectMode = false;
  }

  public void focusGained(FocusEvent e) {
  }

  /**
   * Values reach the filter only on focus loss, so text typed into a field that never loses focus
   * is not copied into the filter.
   */
  public void focusLost(FocusEvent e) {
    if (!reduced && e.getSource() == jobStreamNameField)
      ((JssPlanFilter)this.ivFilter).setJobStreamNameCriteria(this.jobStreamNameField.getText());
    if (e.getSource() == workstationNameField)
      this.ivFilter.setCpuNameFilter(this.workstationNameField.getText());
  }
  
  private void layoutCustomizer() {    
    // Builds two rows, each with a right-aligned label in column 0 and a field in column 1. The
    // field's weightx of 1 gives it all the extra width, and its REMAINDER width ends the row.
    GridBagLayout layout = new GridBagLayout();
    setLayout(layout);
    GridBagConstraints gbc = new GridBagConstraints();
    JLabel label = null;
    if (!reduced) {
      // name
      gbc.insets     = new Insets(2, 0, 2, 0);
      gbc.gridx      = 0; gbc.gridy      = 0;
      gbc.weightx    = 0; gbc.weighty    = 0;
      gbc.fill       = GridBagConstraints.NONE;
      gbc.anchor  = GridBagConstraints.EAST;
      // REMAINDER is 0 in GridBagConstraints, so this evaluates to -1, which is RELATIVE: the
      // label is placed next-to-last in its row.
      gbc.gridwidth = GridBagConstraints.REMAINDER-1;
      label = new JLabel(UFResourceLoader.getString(nlsResources, "JobInstanceEditorJSName.Label"));
      layout.setConstraints(label, gbc);
      add(label);
      
      gbc.insets     = new Insets(2, 10, 2, 0);
      gbc.gridx      = 1; gbc.gridy      = 0;
      gbc.weightx    = 1; gbc.weighty    = 0;
      gbc.fill       = GridBagConstraints.HORIZONTAL;
      gbc.anchor  = GridBagConstraints.WEST;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      layout.setConstraints(this.jobStreamNameField, gbc);
      add(this.jobStreamNameField);
      // Without this registration, edits to the name field would never reach the filter.
      this.jobStreamNameField.addFocusListener(this);
    }
 
    
      // workstation
    gbc.insets     = new Insets(2, 0, 2, 0);
    // Stays at row 1 even in reduced mode; row 0 then holds no components and takes no height, so
    // the workstation row sits at the top.
    gbc.gridx      = 0; gbc.gridy      = 1;
    gbc.weightx    = 0; gbc.weighty    = 0;
    gbc.fill       = GridBagConstraints.NONE;
    gbc.anchor  = GridBagConstraints.EAST;
    gbc.gridwidth = GridBagConstraints.REMAINDER-1;
    label = new JLabel(UFResourceLoader.getString(nlsResources, "JobInstanceEditorWSName.Label"));
    layout.setConstraints(label, gbc);
    add(label);
    
    gbc.insets     = new Insets(2, 10, 2, 0);
    gbc.gridx      = 1; gbc.gridy      = 1;
    gbc.weightx    = 1; gbc.weighty    = 0;
    gbc.fill       = GridBagConstraints.HORIZONTAL;
    gbc.anchor  = GridBagConstraints.WEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    layout.setConstraints(this.workstationNameField, gbc);
    add(this.workstationNameField);
    // Registering the panel as listener lets focusLost copy the typed workstation name into the
    // filter.
    this.workstationNameField.addFocusListener(this);
  }
}
