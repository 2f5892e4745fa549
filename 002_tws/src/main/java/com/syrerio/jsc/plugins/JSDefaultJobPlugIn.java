package com.syrerio.jsc.plugins;

import com.syrerio.console.jc.wam.PropertiesDialog;
import com.syrerio.jsc.beans.JSComponentFactory;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.beans.JssDepSource;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.graph.GraphObject;
import com.syrerio.jsc.util.widgets.JSGraphNode;
import com.syrerio.uif.core.UFEventListener;
import com.syrerio.uif.core.beancontext.BeanContext;
import com.syrerio.uif.core.beancontext.BeanContextChild;
import com.syrerio.uif.core.beancontext.ChildStateEvent;
import com.syrerio.uif.core.beancontext.ChildVetoException;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Base of the job plug-ins. A plug-in is a child of the job stream editor it works in; the
 * editor's requests reach it as JSEditorPlugInEvents, and it acts on those about the jobs it
 * handles.
 */
public class JSDefaultJobPlugIn implements JSJobPlugIn, BeanContextChild, UFEventListener {
	/** The messages of the generic console. */
	protected static final ListResourceBundle ERROR_BUNDLE = (ListResourceBundle) ResourceBundle
			.getBundle("com.syrerio.jsc.resources.JSBaseMessages");

	/** The editor the plug-in works in. */
	public BeanContext ivContext;
	/** Whether the last check of the job edited failed. */
	public boolean ivIsInError = false;
	/** The page of the job's resource dependencies. */
	public JComponent resourceDependencyEditor;
	/** The properties editor of the job definition last opened. */
	public JSPropertiesEditor ivJobEditor;
	/** The properties editor of the job instance last opened. */
	public JSPropertiesEditor ivJobInstanceEditor;
	/** Whether the jobs are locked, so that their instance editors open read only. */
	protected boolean isLocked = false;

	/** The task type handled; none by default. */
	public String getSupportedTaskType() {
		// With no task type, editorPlugInEvent matches a new-job request on the presentation name
		// instead.
		return null;
	}

	/** The task type, as the user sees it. */
	public String getPresentationName() {
		return getSupportedTaskType();
	}

	public BeanContext getBeanContext() {
		return ivContext;
	}

	/** Keeps the editor the plug-in is added to, and forgets it when removed. */
	public void childStateChanged(ChildStateEvent event) throws ChildVetoException {
		// Only events about this plug-in itself are acted on.
		if (event.getSource() != this)
			return;
		// Other type names leave the context as it is.
		if ("Added".equals(event.getTypeName()))
			ivContext = event.getBeanContext();
		else if ("Removed".equals(event.getTypeName()))
			ivContext = null;
	}

	/**
	 * Acts on an editor request: a new job of the task type it handles (a plug-in of no task type,
	 * such as a dependency's, is asked by its presentation name), or a request about a job it
	 * handles.
	 */
	public void editorPlugInEvent(JSEditorPlugInEvent event) {
		long type = event.getType();
		if (type == JSEditorPlugInEvent.ADD_JOB) {
			// By default both names are null, so the base never takes a new-job request.
			String taskType = getSupportedTaskType() == null ? getPresentationName() : getSupportedTaskType();
			if (taskType != null && taskType.equals(event.getDescription()))
				addJob(event);
			// An add request stops here whether or not this plug-in took it; the other kinds need
			// a job.
			return;
		}
		Object node = event.getTopic();
		Object job = node instanceof GraphObject ? ((GraphObject) node).getUserData() : null;
		// Topics that are not graph objects, data that is not a JssDepSource, and jobs
		// mustHandleJob refuses are ignored.
		if (!(job instanceof JssDepSource) || !mustHandleJob((JssDepSource) job))
			return;
		// Request types other than these three are ignored.
		if (type == JSEditorPlugInEvent.OPEN_JOB)
			openJob(event);
		else if (type == JSEditorPlugInEvent.CREATE_ANOTHER_JOB)
			createAnotherJob(event);
		else if (type == JSEditorPlugInEvent.SHOW_INSTANCE_OUTPUT)
			showInstanceOutput(event);
	}

	/** Whether the plug-in handles the given job: jobs of the job stream, by default. */
	protected boolean mustHandleJob(JssDepSource source) {
		return !source.isExternal();
	}

	/** Gives a new job its defaults. */
	protected void initJob(JssAJob job) {
		job.initDefault();
	}

	/** Gives a job's graph node the look of the job; nothing by default. */
	protected void customizeNode(JSGraphNode node) {
	}

	/**
	 * Makes the properties dialog of a job: the engine plug-in's editor of job instances for an
	 * instance, of job definitions otherwise. The caller shows it.
	 */
	protected PropertiesDialog createDefaultPropertyDialog(Object job) {
		return createDefaultPropertyDialog(job, false);
	}

	/**
	 * As createDefaultPropertyDialog(Object); visible tells that the caller shows the dialog
	 * right away, which the base does not use.
	 */
	protected PropertiesDialog createDefaultPropertyDialog(Object job, boolean visible) {
		// A job with no engine of its own uses the current engine. The editor comes from that
		// engine's factory.
		JSEngine engine = job instanceof JssModelComp && ((JssModelComp) job).getJSEngine() != null
				? ((JssModelComp) job).getJSEngine() : JSEngine.getCurrentEngine();
		JSComponentFactory factory = engine.getEditorsComponentFactory();
		JSPropertiesEditor editor;
		// The editor made is also kept in ivJobInstanceEditor or ivJobEditor, replacing the one
		// before.
		if (job instanceof JssAJob && ((JssAJob) job).isInstance())
			editor = ivJobInstanceEditor = (JSPropertiesEditor) factory.createJobInstancePropEditor();
		else
			editor = ivJobEditor = (JSPropertiesEditor) factory.createJobPropEditor();
		editor.init(job);
		return editor.getDialog(null);
	}

	/** Makes the edits of the job's resource dependencies final. */
	public void saveResources(JssAJob job) {
		java.util.Vector dependencies = job.getResourceDependencies();
		// A null list does nothing; entries that are not JssModelComp are skipped.
		for (int i = 0; dependencies != null && i < dependencies.size(); i++)
			if (dependencies.elementAt(i) instanceof JssModelComp)
				((JssModelComp) dependencies.elementAt(i)).commitSettings();
	}

	/** Puts a new job on its node once the editor is done with the request. */
	protected void asyncAddJob(final JssAJob job, final JSGraphNode node) {
		// This runs later on the event thread, after the current request returns. The node gets
		// its job before customizeNode reads it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				node.setUserData(job);
				customizeNode(node);
			}
		});
	}

	/** Shows a job's changed settings on its node once the editor is done with the request. */
	protected void asyncChangeJobSettings(final JssAJob job, final JSGraphNode node) {
		// This runs later on the event thread, after the current request returns.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				customizeNode(node);
			}
		});
	}

	/** The requests of the editor; a new job is nothing by default. */
	protected void addJob(JSEditorPlugInEvent event) {
	}

	/** Shows the properties of the job of the event's node. */
	protected void openJob(JSEditorPlugInEvent event) {
		Object node = event.getTopic();
		// A topic that is not a graph object opens nothing.
		if (node instanceof GraphObject)
			createDefaultPropertyDialog(((GraphObject) node).getUserData()).setVisible(true);
	}

	protected void createAnotherJob(JSEditorPlugInEvent event) {
	}

	protected void showInstanceOutput(JSEditorPlugInEvent event) {
	}
}
