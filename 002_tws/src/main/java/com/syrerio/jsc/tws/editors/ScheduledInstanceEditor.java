package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSEngineServices;
import com.syrerio.jsc.beans.JssAbsTimeRestriction;
import com.syrerio.jsc.beans.JssAbsTimeRestrictionValidator;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.beans.JssScheduledInstance;
import com.syrerio.jsc.beans.JssTimeRestriction;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.editors.JSPropertySheet;
import com.syrerio.jsc.editors.JSResourceDependencyEditor;
import com.syrerio.jsc.plugins.JSEnginePlugInRegistry;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader;
import com.syrerio.jsc.tws.extensions.submit.Submit;
import com.syrerio.jsc.tws.extensions.submit.SubmitJob;
import com.syrerio.jsc.tws.extensions.submit.SubmitJobStream;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.core.UFView;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.BeanInfo;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ListResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * JS scheduled element instance editor.<br>
 * This class is really just a wrapper for JSPropFrame.<br>
 * The main purpose it has is to provide conveniently all the parameters needed for the JSPropFrame's constructor.
 * 
 */
public class ScheduledInstanceEditor extends JSPropFrame implements
		VetoableChangeListener, ActionListener {
	private JSEngine ivEngine = null;
	private JFrame ivFrame = null;
	private UFView ivView = null;
	private JssScheduledInstance ivScheduledInstance, ivInto;
	private Object ivTaskEditor;
	private String ivName = "ScheduledInstanceEditor";
	private static ListResourceBundle nlsResources = UFResourceLoader
			.getBundle("com.syrerio.jsc.resources.JSBaseResources");

	private static ListResourceBundle nlsMaestro = UFResourceLoader
			.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");


	/**
	 * 
	 * @param parent
	 *            parent JFrame
	 * @param engine
	 *            JSEngine
	 * @param view
	 *            UFView
	 * @param schedInstance
	 *            JssScheduledInstance
	 */
	public ScheduledInstanceEditor(JFrame parent, JSEngine engine, UFView view,
			JssScheduledInstance schedInstance) {
		this(parent, engine, view, schedInstance, null);
	}

	/**
	 * 
	 * @param parent
	 *            parent JSPropFrame
	 * @param engine
	 *            JSEngine
	 * @param view
	 *            UFView
	 * @param schedInstance
	 *            JssScheduledInstance
	 */
	public ScheduledInstanceEditor(JSPropFrame parent, JSEngine engine,
			UFView view, JssScheduledInstance schedInstance) {
		this(parent, engine, view, schedInstance, null);
	}

	/**
	 * @param parent
	 *            parent JFrame
	 * @param engine
	 *            JSEngine
	 * @param view
	 *            UFView
	 * @param schedInstance
	 *            JssScheduledInstance used only for introspection
	 * @param into
	 *            JssScheduledInstance target for the actual customization
	 */
	public ScheduledInstanceEditor(JFrame parent, JSEngine engine, UFView view,
			JssScheduledInstance schedInstance, JssScheduledInstance into) {
		// The two-argument constructors pass null here, so only `schedInstance` is ever edited.
		super(parent, false, "JssJobInstance"); //$NON-NLS-1$
		ivFrame = parent;
		ivEngine = engine;
		ivView = view;
		ivScheduledInstance = schedInstance;
		ivInto = into;
		initializeEditor();
	}

	/**
	 * @param parent
	 *            parent JSPropFrame
	 * @param engine
	 *            JSEngine
	 * @param view
	 *            UFView
	 * @param schedInstance
	 *            JssScheduledInstance used only for introspection
	 * @param into
	 *            JssScheduledInstance target for the actual customization
	 */
	public ScheduledInstanceEditor(JSPropFrame parent, JSEngine engine,
			UFView view, JssScheduledInstance schedInstance,
			JssScheduledInstance into) {
		super(parent, false, "JssJobInstance"); //$NON-NLS-1$
		// Message dialogs raised from actionPerformed need a JFrame owner, so it is taken from the
		// parent property frame.
		ivFrame = parent.getJFrame();
		ivEngine = engine;
		ivView = view;
		ivScheduledInstance = schedInstance;
		ivInto = into;
		initializeEditor();
	}

	/**
	 * Initialize the editor.
	 * 
	 */
	protected void initializeEditor() {
		Vector ivEdittedPropertiesList = new Vector();
		// Assumes the view's top-level parent is a UFFrame. The wait cursor stays on until the
		// tabs are built and is reset before showing.
		UFFrame topLevelParent = (UFFrame) UFFrame.getTopLevelParent(ivView);
		topLevelParent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// Give the time restriction a fresh validator and snapshot the
		// current settings so that Cancel can roll them back
		JssAbsTimeRestriction restriction = (JssAbsTimeRestriction) ivScheduledInstance
				.getTimeRestriction();
		((JssModelComp) restriction)
				.setValidator(new JssAbsTimeRestrictionValidator());
		((JssTimeRestriction) restriction).saveSettings();
		((Submit) ivScheduledInstance).saveSettings();
		// `rc` edits the time restriction and `propsEditor` edits the instance itself, so each tab
		// works on a different object.
		JSGenericCustomizer rc = new JSGenericCustomizer();
		JSGenericCustomizer propsEditor = new JSGenericCustomizer();
		rc.setObject(restriction);
		propsEditor.setObject(ivScheduledInstance);
		// Anything that is neither a SubmitJob nor a SubmitJobStream gets the ad hoc suffix. This
		// method appends to ivName, so it must run only once per instance. For example, a
		// SubmitJob gives help ids such as ScheduledInstanceEditorSubmitJobGeneral.
		if (ivScheduledInstance instanceof SubmitJob)
			ivName += "SubmitJob"; //$NON-NLS-1$
		else if (ivScheduledInstance instanceof SubmitJobStream)
			ivName += "SubmitJobStream"; //$NON-NLS-1$
		else
			ivName += "SubmitAdHocJob"; //$NON-NLS-1$
		
		// The General tab must stay at index 0, because the OK handler selects tab 0 for general
		// validation errors.
		addTab(
				nlsResources.getString("GeneralTab"), //$NON-NLS-1$ comment
				propsEditor, ivName + "General", true); //$NON-NLS-1$
		// Only job instances get a Task tab. It is added second, at index 1, which the OK handler
		// relies on for TaskString vetoes.
		if (ivScheduledInstance instanceof JssJobInstance) {
			ivTaskEditor = null;
			BeanInfo task = JSEnginePlugInRegistry.getTaskOptionsBeanInfo(
						((JssJobInstance) ivScheduledInstance).getTask()
							.getTaskType());
			if (task != null) {
				try {
					// If the task BeanInfo names no customizer, a generic one is used. If
					// instantiation throws, ivTaskEditor stays null and the fallback below is
					// used.
					Class c = task.getBeanDescriptor().getCustomizerClass();
					if (c != null)
						ivTaskEditor = (Customizer) c.newInstance();
					else
						ivTaskEditor = new JSGenericCustomizer();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (ivTaskEditor != null) {
				// A SubmitJob shows its task read-only. This cast assumes the customizer is a
				// JSPropertySheet.
				if (ivScheduledInstance instanceof SubmitJob) {
					((JSPropertySheet) ivTaskEditor).setEditable(false);
				}
				((Customizer) ivTaskEditor)
						.setObject(((JssJobInstance) ivScheduledInstance)
								.getTask());
			}
			else {
				// This fallback customizer is never given the task object.
				ivTaskEditor = new JSGenericCustomizer();
			}
			addTab(
					nlsMaestro.getString("Task.LABEL"), //$NON-NLS-1$ comment
					(Component) ivTaskEditor, ivName + "Details"); //$NON-NLS-1$
		}
		addTab(
				nlsResources.getString("TimeRestrictionTab"), //$NON-NLS-1$ comment
				rc, ivName + "TimeRestrictions", false); //$NON-NLS-1$
		ivEngine.getExtension();

		final FileDependencyEditorDialog fileDependencyEditor = new FileDependencyEditorDialog();
		fileDependencyEditor.setObject(ivScheduledInstance);
		addTab(fileDependencyEditor.getCustomizerPresName(),
				fileDependencyEditor,
				ivName + (fileDependencyEditor).getCustomizerHelpMapId(),
				false);


		PromptDependencyEditorDialog promptDependencyEditor = new PromptDependencyEditorDialog();
		promptDependencyEditor.setObject(ivScheduledInstance);
		addTab(promptDependencyEditor.getCustomizerPresName(),
				promptDependencyEditor,
				ivName + (promptDependencyEditor).getCustomizerHelpMapId(),
				false);

		// Create the resource customizer
		JSResourceDependencyEditor resourceDependencyEditor = new JSResourceDependencyEditor();
		resourceDependencyEditor.setObject(ivScheduledInstance);
		resourceDependencyEditor.setPreferredSize(new Dimension(600, 400));
		//Set the tab for this page
		addTab( nlsResources.getString("ResourcesTab"), resourceDependencyEditor, ivName + "Resources" );

		// Non-job instances are cast to JssJobStreamInstanceHeader, so any other type fails here
		// with ClassCastException.
		JssJobDependencyInstanceEditor jp = new JssJobDependencyInstanceEditor();
		/*
		 * Invoked properly depending on the type of the scheduled instance
		 */
		if (ivScheduledInstance instanceof JssJobInstance)
			jp.setObject((JssJobInstance) ivScheduledInstance);
		else
			jp.setObject((JssJobStreamInstanceHeader) ivScheduledInstance);
		addTab(
				nlsResources.getString("PredecessorsTab"), //$NON-NLS-1$ comment
				jp, ivName + "Predecessors");
		if (ivScheduledInstance instanceof SubmitJobStream)
			setTitle(nlsResources.getString("JSJobStreamInstanceProperties.TITLE")); //$NON-NLS-1$ comment
		else
			setTitle(nlsResources.getString("JSJobInstanceProperties.TITLE")); //$NON-NLS-1$ comment
		topLevelParent.setCursor(Cursor.getDefaultCursor());
		addCancelButton();
		addHelpButton(ivName);
		// The veto hook runs vetoableChange, which validates the time restriction before the frame
		// may close.
		setCloseActionVetoer(this);
		// Frame button callbacks arrive in actionPerformed with the frame as source.
		setCloseActionCallback(this);
		/*
		 * Make the dialog modal and wait will not work in the case of embedded
		 * editor under border layout. Below is the some other way to make the
		 * dialog modal without messing up with the layout. Anyhow, this is not
		 * a good way to show the modal dialogs. Other options are to embedd the
		 * editor into panel under GridLayout / FlowLayout which can retain the
		 * modal feature.
		 */
		setSimulatedModality();
		pack();
		setVisible(true);
	}

	/**
	 * Get the UFView
	 * @return UFView
	 */
	public UFView getView() {
		return ivView;
	}

	/**
	 * Null for non-job instances; for job instances it is always set once construction finishes.
	 */
	public Object getTaskEditor() {
		return ivTaskEditor;
	}

	/**
	 * Handle cannot close
	 * @param e PropertyVetoException
	 */
	protected void cannotClose(PropertyVetoException e) {
		super.cannotClose(e);
	}

	/**
	 * Vetoable change
	 * @param e PropertyChangeEvent
	 * @throws PropertyVetoException
	 */
	public void vetoableChange(PropertyChangeEvent e)
			throws PropertyVetoException {
		((JssAbsTimeRestriction)ivScheduledInstance.getTimeRestriction()).validate();
	}

	/**
	 * Handle ActionEvent
	 * @param ev ActionEvent
	 */
	public void actionPerformed(ActionEvent ev) {
		// Only events from a JSPropFrame are OK/Cancel callbacks. Cancel rolls back both snapshots
		// taken in initializeEditor.
		if (!(ev.getSource() instanceof JSPropFrame))
			super.actionPerformed(ev);
		else if (ev.getActionCommand().equals("Ok")) { //$NON-NLS-1$
			// The time restriction and the instance are committed only once submitPropertiesOK
			// has passed, so a veto leaves both for Cancel to roll back.
			try {
				((Submit) ivScheduledInstance).submitPropertiesOK(this);
				((JssAbsTimeRestriction)ivScheduledInstance.getTimeRestriction()).commitSettings();
				((Submit) ivScheduledInstance).commitSettings();
			} catch (PropertyVetoException pve) {
				// A TaskString veto selects the Task tab at index 1 and uses the Maestro message
				// bundle. Every other veto selects the General tab.
				if (pve.getPropertyChangeEvent().getPropertyName().equals(
						"TaskString")) { //$NON-NLS-1$
					setSelectionIndex(1);
					new JSMessageDialog(ivFrame, "GJS2109E", //$NON-NLS-1$ comment
							3, 6,
							new String[] { pve.getMessage() },
							"com.syrerio.jsc.tws.resources.JSMaestroMessages"); //$NON-NLS-1$ comment
				} else {
					setSelectionIndex(0);
					new JSMessageDialog((UFFrame) UFFrame
							.getTopLevelParent(ivView), "GJS0053E", //$NON-NLS-1$ comment
							new String[] { pve.getMessage() });
				}
				// Rethrown unchecked because actionPerformed cannot declare PropertyVetoException.
				// The sibling catch below does not see it.
				throw new RuntimeException("Action on OK failed. Cause: " + pve.getMessage()); //$NON-NLS-1$
			} catch (Exception pve) {
				// Exception handling loses the simulated modality, so it is restored and the frame
				// shown again.
				try {
					JSEngineServices.handleException(pve);
					/*
					 * Make the PropertyFrame modal again, because the
					 * exception handling loses the dialog modality.
					 */
					setSimulatedModality();
					setVisible(true);
				} catch (Exception e) {
					// Reached only when handleException or re-showing fails; the failure is
					// reported, then rethrown unchecked.
					new JSMessageDialog((UFFrame) UFFrame
							.getTopLevelParent(ivView), "GJS0053E", //$NON-NLS-1$ comment
							new String[] { e.getMessage() });
					throw new RuntimeException("Action on OK failed. Cause: " + e.getMessage()); //$NON-NLS-1$
				}
			}
		} else if (ev.getActionCommand().equals("Cancel")) { //$NON-NLS-1$
			((JssAbsTimeRestriction)ivScheduledInstance.getTimeRestriction()).rollbackSettings();
			((Submit) ivScheduledInstance).rollbackSettings();
		}
	}

}
