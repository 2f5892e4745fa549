/*
 * Extends the base job-instance editor. init casts the job and builds one page per aspect, each
 * bound to the job or to its time restriction, and when isLocked reports the job locked it
 * disables the form pages and makes the tables read only. getDialog puts those already built pages
 * into a tabbed dialog, so init has to run before it. updateBean ends any table edit in progress
 * so the last typed cell reaches the job.
 */
package com.syrerio.jsc.tws.extensions.editors;

import com.syrerio.console.jc.wam.PropertiesDialog;
import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.jsc.tws.editors.FileDependencyEditorDialog;
import com.syrerio.jsc.tws.editors.JssJobDependencyInstanceEditor;
import com.syrerio.jsc.tws.editors.JssJobInstanceInetPredEditor;
import com.syrerio.jsc.tws.editors.JssJobSuccessorEditor;
import com.syrerio.jsc.tws.editors.PromptDependencyEditorDialog;
import com.syrerio.jsc.tws.extensions.JSResourceDependencyEditor;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.widgets.JSGenericTableEditor;

import java.awt.Component;
import java.awt.Window;
import java.util.ResourceBundle;

/**
 * The properties editor of a job of the plan: its general values, its time restrictions, the
 * files, prompts and resources it waits for, its predecessors, inter-network predecessors and
 * successors. A locked job is shown read only.
 */
public class JssJobInstancePropertiesEditor extends com.syrerio.jsc.editors.JssJobInstancePropertiesEditor {

  private static final ResourceBundle NLS_BASE = ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

  /**
   * Set by init; this and every page field stay null until init has run.
   */
  private JssJobInstance ivJob = null;
  private JSGenericCustomizer ivGeneralPage = null;
  private JSGenericCustomizer ivTimePage = null;
  private FileDependencyEditorDialog ivFilesPanel = null;
  private PromptDependencyEditorDialog ivPromptPanel = null;
  private JSResourceDependencyEditor ivResourcesPanel = null;
  private JssJobDependencyInstanceEditor ivPredecessorsPanel = null;
  private JssJobInstanceInetPredEditor ivInetPredecessorsPanel = null;
  private JssJobSuccessorEditor ivSuccessorsPanel = null;

  // ****************************************************************************
  // * Description : Builds the pages of the job instance.
  // ****************************************************************************
  public void init(Object job) {
    // A job of any other type fails here with a ClassCastException.
    ivJob = (JssJobInstance) job;
    ivGeneralPage = new JSGenericCustomizer();
    ivGeneralPage.setObject(ivJob);
    ivTimePage = new JSGenericCustomizer();
    // This page edits the time-restriction object of the job, not the job itself.
    ivTimePage.setObject(ivJob.getTimeRestriction());
    ivFilesPanel = new FileDependencyEditorDialog();
    ivFilesPanel.setObject(ivJob);
    ivPromptPanel = new PromptDependencyEditorDialog();
    ivPromptPanel.setObject(ivJob);
    ivResourcesPanel = new JSResourceDependencyEditor();
    ivResourcesPanel.setObject(ivJob);
    ivResourcesPanel.setType("Resources");
    ivPredecessorsPanel = new JssJobDependencyInstanceEditor();
    // These three panels take the base type of job instance, so the job is cast to it.
    ivPredecessorsPanel.setObject((com.syrerio.jsc.beans.JssJobInstance) ivJob);
    ivInetPredecessorsPanel = new JssJobInstanceInetPredEditor();
    ivInetPredecessorsPanel.setObject((com.syrerio.jsc.beans.JssJobInstance) ivJob);
    ivSuccessorsPanel = new JssJobSuccessorEditor();
    ivSuccessorsPanel.setObject((com.syrerio.jsc.beans.JssJobInstance) ivJob);
    // When locked, the general and time pages have their views disabled and five tables are set
    // read only; the successors panel is not in that list and is left as it is.
    if (isLocked()) {
      disable(ivGeneralPage);
      disable(ivTimePage);
      JSGenericTableEditor[] tables = { ivFilesPanel, ivPromptPanel, ivResourcesPanel, ivPredecessorsPanel,
          ivInetPredecessorsPanel };
      for (int i = 0; i < tables.length; i++)
        tables[i].setReadOnly();
    }
  }

  /**
   * Disables every non-null view of the customizer; null entries are skipped.
   */
  private static void disable(JSGenericCustomizer page) {
    Component[] views = page.getViews();
    for (int i = 0; i < views.length; i++)
      if (views[i] != null)
        views[i].setEnabled(false);
  }

  // ****************************************************************************
  // * Description : The dialog of the pages; its owner may be null.
  // ****************************************************************************
  public PropertiesDialog getDialog(Window owner) {
    // Tabs appear in the order added. The files and prompts tabs get the help id "JobInstance"
    // followed by the panel's own help map id, while the inter-network tab uses its panel's id
    // without that prefix.
    JSPropDialog dialog = JSPropDialog.over(owner, "JssJobInstance");
    dialog.setTitle(NLS_BASE.getString("JSJobInstanceProperties.TITLE"));
    dialog.addTab(NLS_BASE.getString("GeneralTab"), ivGeneralPage, "JobInstanceGeneral");
    dialog.addTab(NLS_BASE.getString("TimeRestrictionTab"), ivTimePage, "JobInstanceTimeRestrictions");
    dialog.addTab(ivFilesPanel.getCustomizerPresName(), ivFilesPanel, "JobInstance" + ivFilesPanel.getCustomizerHelpMapId());
    dialog.addTab(ivPromptPanel.getCustomizerPresName(), ivPromptPanel, "JobInstance" + ivPromptPanel.getCustomizerHelpMapId());
    dialog.addTab(NLS_BASE.getString("ResourcesTab"), ivResourcesPanel, "JobInstanceResources");
    dialog.addTab(NLS_BASE.getString("PredecessorsTab"), ivPredecessorsPanel, "JobInstancePredecessors");
    dialog.addTab(ivInetPredecessorsPanel.getCustomizerPresName(), ivInetPredecessorsPanel,
        ivInetPredecessorsPanel.getCustomizerHelpMapId());
    dialog.addTab(NLS_BASE.getString("SuccessorsTab"), ivSuccessorsPanel, "JobInstanceSuccessors");
    dialog.addCancelButton();
    // Packing comes after every tab is added, so the dialog is sized to fit all pages.
    dialog.pack();
    return dialog;
  }

  // ****************************************************************************
  // * Description : Ends the editing of the tables, so that their last cell is in the job's
  // * lists.
  // ****************************************************************************
  public void updateBean() {
    // Stops editing in the five tables, all but the successors panel.
    ivFilesPanel.stopEditing();
    ivPromptPanel.stopEditing();
    ivResourcesPanel.stopEditing();
    ivPredecessorsPanel.stopEditing();
    ivInetPredecessorsPanel.stopEditing();
  }
}
