package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JssScheduledInstance;
import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.jsc.tws.extensions.submit.Submit;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;

/**
 * The first window of a submission: it shows what is to be submitted, and its OK button hands on
 * to {@link Submit#submitOK(SubmitDialog)}, which opens the properties of the submission.
 */
public class SubmitDialog extends JSPropDialog {

	private final Frame ivOwner;
	private final Submit ivSubmit;
	private final Component ivPage;

	/**
	 * @param owner the window the dialogs open over
	 * @param submit what is submitted
	 * @param page the page that chooses what is submitted
	 * @param title the title of the dialog
	 */
	public SubmitDialog(Frame owner, Submit submit, Component page, String title) {
		super(owner, true, "SubmitDialog");
		ivOwner = owner;
		ivSubmit = submit;
		ivPage = page;
		setTitle(title);
		addSingleTab(title, page);
		addCancelButton();
		pack();
	}

	public Submit getSubmit() {
		return ivSubmit;
	}

	public void actionPerformed(ActionEvent event) {
		super.actionPerformed(event);
		// Only OK of this dialog submits, and only with no field in error.
		if (event.getSource() == this && "Ok".equals(event.getActionCommand()) && !isInError()) {
			// The ad hoc choices go into the job before submitOK reads it.
			if (ivPage instanceof SubmitAdHocJobPage)
				((SubmitAdHocJobPage) ivPage).apply();
			ivSubmit.submitOK(this);
		}
	}

	/** Opens the properties of what is submitted. */
	public void createSubmitProperties() {
		// The submission must also be a JssScheduledInstance for its properties to open.
		ScheduledInstanceEditorDialog properties =
				new ScheduledInstanceEditorDialog(ivOwner, (JssScheduledInstance) ivSubmit);
		properties.setVisible(true);
	}

	/** Closes this dialog. */
	public void closeDialog() {
		setVisible(false);
		dispose();
	}
}
