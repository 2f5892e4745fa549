package com.syrerio.jsc.tws.extensions.editors;

import com.syrerio.console.jc.session.JcUserSession;
import com.syrerio.console.jc.wam.IJcWorkAreaManagerServices;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.editors.JSAbstractEditor;
import com.syrerio.jsc.tws.beans.ParameterHeader;
import com.syrerio.jsc.tws.editors.ParameterEditor;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Opens the {@link ParameterEditor} of a parameter over the console window, once per parameter:
 * it is kept as the open editor of the engine, the parameter id and this class until its window
 * closes. The parameter editor saves the parameter on OK.
 */
public class ParameterHeaderPropertiesEditor extends JSAbstractEditor {

	private JSEngine ivEngine = null;
	private ParameterHeader ivBean = null;
	private ParameterEditor ivEditor = null;
	private JFrame ivFrame = null;
	private String ivKey = null;

	public void setEngine(JSEngine engine) {
		ivEngine = engine;
	}

	/** The parameter to edit. */
	public void init(ParameterHeader bean) {
		ivBean = bean;
	}

	protected void createUI() {
		ivFrame = ((IJcWorkAreaManagerServices) JcUserSession.getContext()
				.getService(com.syrerio.console.jc.external.IJcWorkAreaManager.class)).getJcFrameManager().getJFrame();
	}

	public void realLaunch() {
		realLaunch(false);
	}

	/** Opens the editor; isNew for a parameter made as a copy of another, not yet saved. */
	public void realLaunch(boolean isNew) {
		createUI();
		ivEditor = isNew ? new ParameterEditor(ivFrame, ivEngine, ivBean, true, this)
				: new ParameterEditor(ivFrame, ivEngine, ivBean, this);
		ivEditor.addWindowListener(this);
		ivKey = ivEngine.getName() + ivBean.getId() + getClass().getName();
		addActiveInstance(ivKey);
		ivEditor.initialize();
	}

	public void toFront() {
		if (ivEditor != null)
			ivEditor.toFront();
	}

	/** Saves the parameter as the OK button of the editor does. */
	public void saveBean() throws Exception {
		if (ivEditor != null)
			ivEditor.actionPerformed(new ActionEvent(ivEditor, ActionEvent.ACTION_PERFORMED, "Ok"));
	}

	public void windowClosed(WindowEvent event) {
		event.getWindow().removeWindowListener(this);
		removeActiveInstance(ivKey);
	}
}
