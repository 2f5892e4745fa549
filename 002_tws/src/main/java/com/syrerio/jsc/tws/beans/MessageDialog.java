package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.editors.JSMessageDialog;

import java.awt.Dialog;

import javax.swing.JFrame;

/**
 * This class is used to conveniently display simple modal messages to the user.
 * A message has a specified severity level in accordance with the Maestro message
 * model.
 * <p>
 * 
 */
public class MessageDialog {

	/**
	 * Creates a new MessageDialog object which displays the specified message 
	 * and which has the specified owner.
	 * 
	 * @param owner The Frame from which the message dialog is displayed.
	 * @param messageId The ID of the message to be displayed to the user.
	 * @param severity The severity level of the message.
	 * @param buttonType The set of buttons to display in the message.
	 */
	public MessageDialog(JFrame owner, String messageId, int severity, int buttonType) {
		//Use the dialog constructor with a single empty substitution
		String[] noSubstitutions = {""};
		// The JSMessageDialog constructor is expected to block while the message is shown, since
		// this constructor disposes the dialog right afterwards and keeps no reference to it.
		JSMessageDialog aDialog = new JSMessageDialog(
			owner,
			messageId,
			severity,
			buttonType,
			noSubstitutions,
			"com.syrerio.jsc.tws.resources.JSMaestroMessages"
		);

		((Dialog)aDialog).dispose();
	}

	/**
	 * Creates a new MessageDialog object which displays the specified message 
	 * with specified substitutions included and which has the specified owner.
	 * 
	 * @param owner The Frame from which the message dialog is displayed.
	 * @param messageId The ID of the message to be displayed to the user.
	 * @param messageSubs Substitutions that shall be performed.
	 * @param severity The severity level of the message.
	 * @param buttonType The set of buttons to display in the message.
	 */
	public MessageDialog(JFrame owner, String messageId, String[] messageSubs, int severity, int buttonType) {
		// Same show-then-dispose pattern; messageSubs is passed through unchanged.
		JSMessageDialog aDialog = new JSMessageDialog(
			owner,
			messageId,
				severity,
				buttonType,
				messageSubs,
				"com.syrerio.jsc.tws.resources.JSMaestroMessages"
			);

		((Dialog)aDialog).dispose();
	}
	
}
