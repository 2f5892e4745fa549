/*
 * Shows a JssJobFilter's job, job stream and workstation patterns in three text fields and writes
 * every edit straight back to the filter. setObject builds the layout on its first call and then
 * loads the filter's values. All three document listener methods go through updateFilter, which
 * copies every field at once. hideNameField needs setObject to have run first, because the job
 * name item is created there.
 */
package com.syrerio.jsc.tws.beans;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.syrerio.jsc.editors.JssFilterEditor;

import java.util.ResourceBundle;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Editor of a job search filter: the job, job stream and workstation name patterns.
 */
public class JssJobFilterEditor extends JssFilterEditor implements DocumentListener {

	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private final boolean ivEditable;

	private JssJobFilter ivFilter;

	private final JTextField ivJobName = new JTextField(16);

	private final JTextField ivJobStreamName = new JTextField(16);

	private final JTextField ivCpuName = new JTextField(16);

	/**
	 * Also marks that the layout has been built.
	 */
	private UilLabelledComponentBean ivJobNameItem;

	public JssJobFilterEditor(boolean editable) {
		ivEditable = editable;
	}

	public void setObject(JssJobFilter filter) {
		// Each setText below fires document events. With ivFilter already set to the new filter,
		// loading the job name would write that name, plus the old stream and workstation texts,
		// into the new filter.
		ivFilter = null;
		// Only the first call builds and lays out the fields. Later calls reuse them, so listeners
		// are never added twice.
		if (ivJobNameItem == null) {
			layoutCustomizer();
			ivJobNameItem = new UilLabelledComponentBean(NLS.getString("JOBNAME.LABEL"), ivJobName);
			gridBagHelper.addItem(ivJobNameItem, IUilConstants.LEFT_ITEM_BORDER);
			gridBagHelper.addItem(new UilLabelledComponentBean(NLS.getString("JobStreamName.LABEL"), ivJobStreamName),
					IUilConstants.LEFT_ITEM_BORDER);
			gridBagHelper.addItem(new UilLabelledComponentBean(NLS.getString("Workstation.LABEL"), ivCpuName),
					IUilConstants.LEFT_ITEM_BORDER);
			JTextField[] fields = { ivJobName, ivJobStreamName, ivCpuName };
			for (int i = 0; i < fields.length; i++) {
				// Read-only editors still show the values.
				fields[i].setEditable(ivEditable);
				fields[i].getDocument().addDocumentListener(this);
			}
		}
		ivJobName.setText(filter.getJobName());
		ivJobStreamName.setText(filter.getJobStreamName());
		ivCpuName.setText(filter.getCpuName());
		// From here on, edits reach this filter.
		ivFilter = filter;
	}

	/**
	 * Hides the job name, for searches where the name is typed elsewhere.
	 */
	public void hideNameField() {
		ivJobNameItem.setVisible(false);
	}

	/**
	 * Copies all three texts whichever one changed, so the filter always matches the fields.
	 */
	private void updateFilter() {
		if (ivFilter != null) {
			ivFilter.setJobName(ivJobName.getText());
			ivFilter.setJobStreamName(ivJobStreamName.getText());
			ivFilter.setCpuName(ivCpuName.getText());
		}
	}

	public void insertUpdate(DocumentEvent e) {
		updateFilter();
	}

	public void removeUpdate(DocumentEvent e) {
		updateFilter();
	}

	public void changedUpdate(DocumentEvent e) {
		updateFilter();
	}
}
