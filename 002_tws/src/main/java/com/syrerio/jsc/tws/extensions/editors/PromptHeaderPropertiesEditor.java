package com.syrerio.jsc.tws.extensions.editors;

import com.syrerio.console.jc.session.JcUserSession;
import com.syrerio.console.jc.wam.IJcWorkAreaManagerServices;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.editors.JSAbstractEditor;
import com.syrerio.jsc.tws.beans.PromptHeader;
import com.syrerio.jsc.tws.editors.PromptEditor;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Opens the {@link PromptEditor} of a prompt over the console window, once per prompt:
 * it is kept as the open editor of the engine, the prompt id and this class until its window
 * closes. The prompt editor saves the prompt on OK.
 */
public class PromptHeaderPropertiesEditor extends JSAbstractEditor {

	private JSEngine ivEngine = null;
	private PromptHeader ivBean = null;
	private PromptEditor ivEditor = null;
	private JFrame ivFrame = null;
	private String ivKey = null;

	public void setEngine(JSEngine engine) {
		ivEngine = engine;
	}

	/** The prompt to edit. */
	public void init(PromptHeader bean) {
		ivBean = bean;
	}

	protected void createUI() {
		ivFrame = ((IJcWorkAreaManagerServices) JcUserSession.getContext()
				.getService(com.syrerio.console.jc.external.IJcWorkAreaManager.class)).getJcFrameManager().getJFrame();
	}

	public void realLaunch() {
		realLaunch(false);
	}

	/** Opens the editor; isNew for a prompt made as a copy of another, not yet saved. */
	public void realLaunch(boolean isNew) {
		createUI();
		ivEditor = isNew ? new PromptEditor(ivFrame, ivEngine, ivBean, true, this)
				: new PromptEditor(ivFrame, ivEngine, ivBean, this);
		ivEditor.addWindowListener(this);
		ivKey = ivEngine.getName() + ivBean.getId() + getClass().getName();
		addActiveInstance(ivKey);
		ivEditor.initialize();
	}

	public void toFront() {
		if (ivEditor != null)
			ivEditor.toFront();
	}

	/** Saves the prompt as the OK button of the editor does. */
	public void saveBean() throws Exception {
		if (ivEditor != null)
			ivEditor.actionPerformed(new ActionEvent(ivEditor, ActionEvent.ACTION_PERFORMED, "Ok"));
	}

	public void windowClosed(WindowEvent event) {
		event.getWindow().removeWindowListener(this);
		removeActiveInstance(ivKey);
	}
}
