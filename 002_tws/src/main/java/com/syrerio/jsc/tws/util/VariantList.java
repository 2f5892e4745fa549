/*
 * Lists the variants of an R/3 step's program in a modal dialog and copies the chosen name into a
 * text field. The setters pass the engine, workstation, step, user name and task bean to a
 * VariantSearchEngine. They must all be called before initDialog, which runs the search, fills the
 * list, adds the buttons and shows the dialog. actionPerformed writes back the selection and
 * disposes the dialog.
 */
package com.syrerio.jsc.tws.util;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.tws.beans.R3Step;
import com.syrerio.jsc.tws.beans.VariantSearchEngine;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.util.widgets.FormattedText;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Dialog that lists the variants of the program of an R/3 step, as the R/3 system gives them,
 * and writes the chosen one into the text field of the variant name.
 */
public class VariantList extends JDialog implements ActionListener {

	/**
	 * Collects the JS engine, workstation and step from the setters; engineSearch then reads the
	 * rows with the user name and task bean.
	 */
	private final VariantSearchEngine ivSearchEngine = new VariantSearchEngine();

	private R3BATCH ivSAPTaskBean;

	private String ivSapUserName;

	private FormattedText ivTextField;

	private final JList ivList = new JList();

	private final JButton ivOkButton = new JButton("OK");

	private final JButton ivCancelButton = new JButton("Cancel");

	public VariantList() {
		super();
		// Being modal, setVisible(true) in initDialog blocks until actionPerformed hides the
		// dialog, so the caller reads the text field after initDialog returns.
		setModal(true);
	}

	public void setJSEngine(JSEngine engine) {
		ivSearchEngine.setJSEngine(engine);
	}

	public void setSAPTaskBean(R3BATCH task) {
		ivSAPTaskBean = task;
	}

	public void setCpuName(String cpuName) {
		ivSearchEngine.setCpuName(cpuName);
	}

	public void setCpuId(String cpuId) {
		ivSearchEngine.setCpuId(cpuId);
	}

	public void setViewStep(R3Step step) {
		ivSearchEngine.setViewStep(step);
	}

	public void setSapUserName(String userName) {
		ivSapUserName = userName;
	}

	public void setTextField(FormattedText textField) {
		ivTextField = textField;
	}

	/**
	 * Reads the variants and shows them; a failed read is reported and shows nothing.
	 */
	public void initDialog() {
		Vector names = new Vector();
		try {
			// Rows are read only after the search, by index up to getRowCount.
			ivSearchEngine.engineSearch(ivSapUserName, ivSAPTaskBean);
			for (int i = 0; i < ivSearchEngine.getRowCount(); i++) {
				names.addElement(ivSearchEngine.getResultAt(i));
			}
		} catch (JSException e) {
			JOptionPane.showMessageDialog(ivTextField, e.getMessage());
			return;
		}
		ivList.setListData(names);
		// One selection only, so OK copies a single variant name.
		ivList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getContentPane().add(new JScrollPane(ivList), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		ivOkButton.addActionListener(this);
		ivCancelButton.addActionListener(this);
		buttons.add(ivOkButton);
		buttons.add(ivCancelButton);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(ivTextField);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		// Cancel, or OK with nothing selected or no text field set, closes the dialog and leaves
		// the field unchanged.
		if (e.getSource() == ivOkButton && ivList.getSelectedValue() != null && ivTextField != null) {
			ivTextField.setText(ivList.getSelectedValue().toString());
		}
		setVisible(false);
		dispose();
	}
}
