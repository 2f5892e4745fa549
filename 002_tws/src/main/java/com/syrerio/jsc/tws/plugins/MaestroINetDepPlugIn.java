/*
 * Provides a job-stream graph editor plug-in that creates and edits internetwork dependency
 * objects through a property dialog. addJob builds a fresh InetDependency with default settings
 * and opens a dialog whose OK handler validates and commits it, marks the model modified,
 * registers it as a pending external job and adds its graph node. openJob edits the dependency
 * already attached to a node, saving its settings first so Cancel can roll them back. Both dialog
 * methods set the shared ivFrame field, which their callbacks use as the parent for error
 * messages, and both read titles from nlsResources.
 */
package com.syrerio.jsc.tws.plugins;

import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.jsc.beans.JssAExtJob;
import com.syrerio.jsc.beans.JssDepSource;
import com.syrerio.jsc.editors.JSEditorConsole;
import com.syrerio.jsc.editors.JSJobStreamEditorModel;
import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.jsc.plugins.JSEditorPlugInEvent;
import com.syrerio.jsc.plugins.JSExternalJobPlugIn;
import com.syrerio.jsc.tws.editors.MaestroInetDepEditor;
import com.syrerio.jsc.tws.extensions.GraphicService;
import com.syrerio.jsc.tws.extensions.InetDependency;
import com.syrerio.jsc.editors.JSJobStreamModel;
import com.syrerio.jsc.util.widgets.JSGraphNode;
import com.syrerio.uif.controls.UFFrame;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class MaestroINetDepPlugIn extends JSExternalJobPlugIn {
	/**
	 * The graph node comes from the event topic. All real work after the dialog opens happens in
	 * the close callback, not in this method.
	 */
	protected void addJob(JSEditorPlugInEvent e) {
		final JSGraphNode aNode = (JSGraphNode) e.getTopic();

		try {
			// Stored in the field so the callback can later parent its error message on the same
			// frame.
			ivFrame = (UFFrame) UFFrame
					.getTopLevelParent(((JSEditorConsole) getBeanContext())
							.getView());
			ivFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			final JSJobStreamEditorModel model = ((JSEditorConsole) ivContext).getModel();

			MaestroInetDepEditor jobDef = new MaestroInetDepEditor();
			final InetDependency aJob = new InetDependency(model.getJSEngine());
			// Defaults are set before the editor receives the object, so the dialog opens showing
			// them.
			initJob(aJob);
			jobDef.setEngine(model.getJSEngine());
			jobDef.setObject(aJob);

			final JSPropDialog jsPropDlg = new JSPropDialog(ivFrame, false,
					"INet");
			jsPropDlg.setSimulatedModality();
			jsPropDlg.addCancelButton();
			jsPropDlg.add(jobDef);
			// On OK the new dependency is validated, registered with the model and shown in the graph
			jsPropDlg.setCloseActionCallback(new JSPropDialog.ActionCallback(
					new Object[] { jobDef, aNode, model, aJob }) {
				// The arguments are read back by their index in the array passed above: 1 is the
				// node, 2 the model and 3 the dependency.
				public void actionPerformed(ActionEvent e) {
					JSGraphNode aNode = (JSGraphNode) this.getArgument(1);
					JSJobStreamEditorModel model = (JSJobStreamEditorModel) this
							.getArgument(2);
					InetDependency aJob = (InetDependency) this.getArgument(3);

					if (e.getActionCommand() == "Ok") {
						try {
							aJob.validate();
							aJob.commitSettings();							
							((JSJobStreamModel) model).setwasModified(true);
							model.addPendingExtJob(aJob);
						} catch (PropertyVetoException e1) {
							new JcMessageService()
							.showMessage(
									"GJS0030E",
									"com.syrerio.jsc.resources.JSBaseMessages",
									ivFrame,
									true,
									e1.getMessage());
							// Throwing here leaves the callback before the node lines below, so a
							// vetoed dependency is never attached to the node or added to the
							// graph.
							throw new RuntimeException(
							"MaestroINetDepPlugIn::throwing runtime exception");
						} catch (Exception e2) {
						}
						// The node keeps the dependency as user data, which is where openJob and
						// mustHandleJob-based handling later find it. The node is styled before it
						// is added.
						aNode.setUserData(aJob);
						customizeNode(aNode);
						aNode.addToGraph();
					}
				}
			});
			jsPropDlg
			.setTitle(nlsResources
					.getString("Internetwork.TITLE"));
			final String className = this.getClass().getName();
			final String nomePlugIn = className.substring(className.lastIndexOf(".") + 1);
			final String tabAgain = nomePlugIn.concat("Properties");
			// The wait cursor covers only the building of the dialog and is reset before the
			// dialog is shown.
			ivFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			jsPropDlg.setVisible(true);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Expects the node's user data to be an InetDependency; any other type fails the cast.
	 */
	protected void openJob(JSEditorPlugInEvent e) {
		ivFrame = (UFFrame) UFFrame
		.getTopLevelParent(((JSEditorConsole) getBeanContext())
				.getView());
		ivFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		JSJobStreamEditorModel model = ((JSEditorConsole) ivContext).getModel();
		final JSGraphNode aNode = (JSGraphNode) e.getTopic();
		InetDependency dep = (InetDependency) aNode.getUserData();
		final InetDependency aJob = dep;

		MaestroInetDepEditor jobDef = new MaestroInetDepEditor();
		jobDef.setEngine(model.getJSEngine());
		jobDef.setObject(aJob);
		// The editor works on aJob directly, so this snapshot is what rollbackSettings restores on
		// Cancel.
		aJob.saveSettings();
		final JSPropDialog jsPropDlg = new JSPropDialog(ivFrame, false, "Job");
		jsPropDlg.setSimulatedModality();
		jsPropDlg.setTitle(nlsResources
				.getString("InternetworkProp.TITLE"));
		jsPropDlg.addCancelButton();
		jsPropDlg.add(jobDef);
		// Cancel restores the settings saved above, OK validates and commits them
		jsPropDlg.setCloseActionCallback(new JSPropDialog.ActionCallback(
				new Object[] { aNode, aJob }) {
			public void actionPerformed(ActionEvent e) {
				JSGraphNode aNode = (JSGraphNode) this.getArgument(0);
				InetDependency aJob = (InetDependency) this.getArgument(1);
				if (e.getActionCommand() == "Cancel") {
					aJob.rollbackSettings();
				} else if (e.getActionCommand() == "Ok") {
					try {
						// validate runs before commitSettings, so a vetoed value is never
						// committed. The message is shown and the exception then leaves the
						// callback.
						aJob.validate();
						aJob.commitSettings();
					} catch (PropertyVetoException e1) {
						new JcMessageService()
						.showMessage(
								"GJS0030E",
								"com.syrerio.jsc.resources.JSBaseMessages",
								ivFrame,
								true,
								e1.getMessage());
						throw new RuntimeException(
						"MaestroINetDepPlugIn::throwing runtime exception");
					} catch (Exception e2) {
						e2.printStackTrace();
					}
					aNode.setUserData(aJob);
				}
			}});
		final String className = this.getClass().getName();
		final String nomePlugIn = className.substring(className.lastIndexOf(".") + 1);
		final String tabAgain = nomePlugIn.concat("Properties");
		ivFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		jsPropDlg.setVisible(true);
	}

	protected void initJob(JssAExtJob aJob) {
		aJob.initDefault();
	}

	protected boolean mustHandleJob(JssDepSource dep) {
		// Both conditions are needed: an external source of another type, or an InetDependency
		// that is not external, returns false.
		if (dep.isExternal() && dep instanceof InetDependency)
			return true;
		return false;
	}

	protected boolean mustInitJob(JssDepSource dep) {
		return mustHandleJob(dep);
	}

	/**
	 * JssDepSource is tested first, so an object of both types is decided by mustHandleJob. Any
	 * other JssAExtJob is accepted whatever its subtype.
	 */
	protected boolean mustHandleCopy(Object obj) {
		if (obj instanceof JssDepSource)
			return mustHandleJob((JssDepSource) obj);
		else if (obj instanceof JssAExtJob)
			return true;

		return false;
	}

	protected void customizeNode(JSGraphNode aNode) {
		aNode.setImage(GraphicService
				.getImage(GraphicService.ICON_INETDEP_M_P));
		aNode.setNodeColor(Color.green);
	}

	public String getPresentationShortName() {
		return nlsResources.getString("INETPresentationShortName");
	}

	public String getPresentationName() {
		return nlsResources.getString("Internetwork.TOOL_TIP");
	}

	public Image getPresentationIcon() {
		// Unlike the sized variant, this takes its constant from the GraphicService class in the
		// util package.
		return GraphicService
				.getImage(com.syrerio.jsc.util.GraphicService.ICON_EXTJOB_S_P);
	}

	public Image getPresentationIcon(int size) {

		// Size 2 gives the M icon and 1 the T icon. Every other value, for example 0 or 3, falls
		// through to the S icon.
		if (size == 2)
			return GraphicService
					.getImage(GraphicService.ICON_INETDEP_M_P);
		else if (size == 1)
			return GraphicService
					.getImage(GraphicService.ICON_INETDEP_T_P);

		return GraphicService
		.getImage(GraphicService.ICON_INETDEP_S_P);

	}

	public String getPresentationMnemonic() {
		return nlsResources.getString("INETPresentationShortName.MNEMONIC");
	}

	/**
	 * Loaded once per plug-in instance. getString throws MissingResourceException for a key the
	 * bundle lacks.
	 */
	private ListResourceBundle nlsResources = (ListResourceBundle) ResourceBundle.
	getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	UFFrame ivFrame = null;

}
