package com.syrerio.jsc.tws.extensions.editors;

import com.syrerio.console.jc.wam.PropertiesDialog;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.jsc.plugins.JSEnginePlugInRegistry;
import com.syrerio.jsc.plugins.JSPropertiesEditor;
import com.syrerio.jsc.tws.editors.PromptDependencyEditorDialog;
import com.syrerio.jsc.tws.extensions.JSResourceDependencyEditor;
import com.syrerio.jsc.util.JSGenericCustomizer;

import java.awt.Component;
import java.awt.Window;
import java.beans.BeanInfo;
import java.beans.Customizer;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The properties editor of a job of a job stream: its general values, its task, its time
 * restrictions, the files, prompts and resources it waits for, one page each. The pages write into
 * the job as they are edited; the job plug-in reads the file, prompt and resource pages when the
 * dialog is closed with OK.
 */
public class JssJobPropertiesEditor implements JSPropertiesEditor {

  // The kinds of resource dependency, by their shown names in the engine's list of them.
  private static final String FILES = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources").getString("FileDependency");
  private static final String RESOURCES = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources").getString("LogicalResources");

  private static final ResourceBundle NLS_BASE = ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");
  private static final ResourceBundle NLS_MAESTRO = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  private JssAJob ivJob = null;
  private JSGenericCustomizer ivGeneralPage = null;
  private Component ivTaskPage = null;
  private JSGenericCustomizer ivTimePage = null;
  private JSResourceDependencyEditor ivFilesPanel = null;
  private PromptDependencyEditorDialog ivPromptPanel = null;
  private JSResourceDependencyEditor ivResourcesPanel = null;

  // ****************************************************************************
  // * Description : Builds the pages of the job.
  // ****************************************************************************
  public void init(Object job) {
    ivJob = (JssAJob) job;
    JSEngine engine = ivJob.getJSEngine();
    ivGeneralPage = new JSGenericCustomizer();
    ivGeneralPage.setObject(ivJob);
    ivTaskPage = createTaskPage();
    ivTimePage = new JSGenericCustomizer();
    ivTimePage.setObject(ivJob.getTimeRestriction());
    // Maps a shown kind name, such as FILES, to the class name of the dependency beans of that
    // kind.
    Hashtable kinds = engine.getExtension().getResourceDependencyTypeList();
    Vector files = new Vector();
    Vector resources = new Vector();
    Vector all = ivJob.getResourceDependencies();
    // A null list of dependencies leaves both lists empty.
    for (int i = 0; all != null && i < all.size(); i++) {
      Object dependency = all.elementAt(i);
      // A dependency counts as a file only when its class name equals the one listed under FILES;
      // every other one, and all of them when FILES is not listed, goes to resources.
      if (dependency.getClass().getName().equals(kinds.get(FILES)))
        files.addElement(dependency);
      else
        resources.addElement(dependency);
    }
    ivFilesPanel = createDependencyPanel(files, kinds, FILES, "Files", engine);
    ivPromptPanel = new PromptDependencyEditorDialog();
    ivPromptPanel.setObject(ivJob);
    // Without engine support the resources list is still filled but no panel is made; getDialog,
    // updateBean and getResouceDependencies all allow for the null panel.
    if (engine.getExtension().supportsResourceDependency())
      ivResourcesPanel = createDependencyPanel(resources, kinds, RESOURCES, "Resources", engine);
  }

  // ****************************************************************************
  // * Description : The customizer that the BeanInfo of the task names, else a generic one.
  // ****************************************************************************
  private Component createTaskPage() {
    // A job without a task gets no task page, and getDialog then adds no task tab.
    if (ivJob.getTask() == null)
      return null;
    Customizer customizer = null;
    BeanInfo info = JSEnginePlugInRegistry.getTaskOptionsBeanInfo(ivJob.getTask().getTaskType());
    try {
      // Any failure to make or cast the customizer named by the BeanInfo, as well as a missing
      // BeanInfo or customizer class, falls back to a generic customizer.
      if (info != null && info.getBeanDescriptor().getCustomizerClass() != null)
        customizer = (Customizer) info.getBeanDescriptor().getCustomizerClass().newInstance();
    } catch (Exception e) {
      customizer = null;
    }
    if (customizer == null)
      customizer = new JSGenericCustomizer();
    customizer.setObject(ivJob.getTask());
    // The customizer must also be a Component; this cast is outside the try.
    return (Component) customizer;
  }

  // ****************************************************************************
  // * Description : A table of the dependencies of one kind.
  // ****************************************************************************
  private JSResourceDependencyEditor createDependencyPanel(Vector dependencies, Hashtable kinds, String kind,
      String type, JSEngine engine) {
    JSResourceDependencyEditor panel = new JSResourceDependencyEditor();
    // Holds at most one entry, the kind of this panel; it stays empty when the engine does not
    // list that kind.
    Hashtable types = new Hashtable();
    if (kinds.get(kind) != null)
      types.put(kind, kinds.get(kind));
    // The panel edits the vector split off in init, not the job's own list; its changes reach the
    // job only through whoever reads the panel back.
    panel.setObject(dependencies, types, engine);
    panel.setType(type);
    return panel;
  }

  // ****************************************************************************
  // * Description : The dialog of the pages; its owner may be null.
  // ****************************************************************************
  public PropertiesDialog getDialog(Window owner) {
    // init must have run first; the pages are null before it.
    JSPropDialog dialog = JSPropDialog.over(owner, "JssJob");
    dialog.setTitle(NLS_BASE.getString("JSJobProperties.TITLE"));
    dialog.addTab(NLS_BASE.getString("GeneralTab"), ivGeneralPage, "JobGeneral");
    if (ivTaskPage != null)
      dialog.addTab(NLS_MAESTRO.getString("Task.LABEL"), ivTaskPage, "JobTask");
    dialog.addTab(NLS_BASE.getString("TimeRestrictionTab"), ivTimePage, "JobTimeRestrictions");
    dialog.addTab(NLS_MAESTRO.getString("Files.TAB"), ivFilesPanel, "JobFiles");
    dialog.addTab(ivPromptPanel.getCustomizerPresName(), ivPromptPanel, "JobPrompts");
    if (ivResourcesPanel != null)
      dialog.addTab(NLS_BASE.getString("ResourcesTab"), ivResourcesPanel, "JobResources");
    dialog.addCancelButton();
    dialog.pack();
    return dialog;
  }

  // ****************************************************************************
  // * Description : Ends the editing of the tables, so that their last cell is in the job's
  // * lists.
  // ****************************************************************************
  public void updateBean() {
    // The files and prompt panels always exist after init; only the resources panel can be null.
    ivFilesPanel.stopEditing();
    ivPromptPanel.stopEditing();
    if (ivResourcesPanel != null)
      ivResourcesPanel.stopEditing();
  }

  // ****************************************************************************
  // * Description : The page of the files the job waits for.
  // ****************************************************************************
  public JSResourceDependencyEditor getFilesPanel() {
    return ivFilesPanel;
  }

  // ****************************************************************************
  // * Description : The page of the prompts the job waits for.
  // ****************************************************************************
  public PromptDependencyEditorDialog getPromptPanel() {
    return ivPromptPanel;
  }

  // ****************************************************************************
  // * Description : The resource dependencies edited: element 0 is the list of the resources
  // * page, null when the engine has no resource dependencies.
  // ****************************************************************************
  public Vector getResouceDependencies() {
    Vector result = new Vector();
    // The result always has exactly one element; it is null when no resources panel was made.
    result.addElement(ivResourcesPanel == null ? null : ivResourcesPanel.getDependencies());
    return result;
  }
}
