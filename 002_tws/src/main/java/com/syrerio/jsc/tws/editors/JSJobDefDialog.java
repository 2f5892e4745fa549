package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.tws.beans.JobDefDialogHeader;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.JSUtil;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;

import javax.swing.JList;

/**
 * GUI class meant to allow the user to choose between the job types available
 * in the product, in order to then display the right editor.
 * 
 */
public class JSJobDefDialog extends JSPropDialog implements ActionListener, MouseListener {
	private JSEngine ivEngine = null;
	private JSJobDefEditor jobDefEditor;
	// for internationalization
	private ResourceBundle nlsResources;
	private Dimension dimDialog = null;
	private JobDefDialogHeader ivJobDefDialogHeader = null;
	private Object ivCaller;

	/**
	 * 
	 * Constructor to be used when there is a parent frame.
	 * 
	 */
	public JSJobDefDialog(JSPropDialog deps, JSEngine pEngine) {
		// The dialog is non-modal; the parent is re-enabled only by the Cancel path in
		// actionPerformed.
		super(deps, false, "JobDefDialog");
		nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
		this.ivEngine = pEngine;
		// create a form
		JSGenericCustomizer typeProSheet = new JSGenericCustomizer();
		ivJobDefDialogHeader = new JobDefDialogHeader();
		ivJobDefDialogHeader.setJSEngine(ivEngine);
		typeProSheet.setObject(ivJobDefDialogHeader);
		// just want to add a panel, no ok cancel
		addSingleTab(nlsResources.getString("General.TAB"), typeProSheet);
		setTitle(nlsResources.getString("JobDefDialog.TITLE"));
		addCancelButton();
		String helpId = getClass().getName();
		int idx = helpId.lastIndexOf(".");
		// For this class the help id becomes "JSJobDefDialogPropertiesNew".
		helpId = helpId.substring(idx + 1) + "PropertiesNew";
		addHelpButton(helpId);
		setCloseActionCallback(this);
		// Shown before the list lookup below, so a double click can arrive only after the listener
		// is attached; pack() runs after setVisible here.
		setVisible(true);
		pack();
		try {
			// The list is located by class inside the generated customizer; if none is found,
			// double click does nothing and only Ok or Cancel can close the dialog.
			JList list = (JList) JSUtil.findComponentOfClass(typeProSheet, Class.forName("javax.swing.JList"));
			if (list != null) {
				list.addMouseListener(this);
			}
		} catch (ClassNotFoundException cnfex) {
			System.err.println(cnfex);
		}
	}

	public void setJobDefEditor(JSJobDefEditor pJobDefEditor) {
		jobDefEditor = pJobDefEditor;
	}

	public void setCaller(Object pCaller) {
		this.ivCaller = pCaller;
	}

	public void actionPerformed(ActionEvent ae) {
		// Events not coming from a JSPropDialog, such as button clicks, go to the superclass; only
		// the close callback raised by the dialog itself is handled here.
		if (!(ae.getSource() instanceof JSPropDialog)) {
			super.actionPerformed(ae);
		} else if (ae.getActionCommand().equals("Ok")) {
			doOk();
		} else if (ae.getActionCommand().equals("Cancel")) {
			// A caller was registered only for editing an existing definition of unknown type, so
			// it is dropped from the frame registry before closing.
			if (ivCaller != null) {
				JSPropFrame frame = JSPropFrame.getInstance();
				frame.remove(ivCaller);
			}
			this.getParent().setEnabled(true);
			super.actionPerformed(ae);
		}

	}

	public void doOk() {
		// With no editor attached, choosing a type has no effect.
		if (jobDefEditor != null) {
			jobDefEditor.initialize(ivJobDefDialogHeader.getTaskType());
		}

	}

	public void mouseClicked(MouseEvent e) {
		//listhandled here is the only component listened on so don't check props again
		if (e.getClickCount() == 2) {
			//the second click validates the result
			doOk();
			confirmClose();
		}

	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	// end mouse listener members
}
